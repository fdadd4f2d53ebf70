package welvatec.core.resources;

import java.io.InputStream;
import java.util.Set;
import java.util.regex.Pattern;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.URIResolver;
import javax.xml.transform.stream.StreamSource;

import welvatec.core.utils.XFormat;

/**
* <p>Represents a resource available through a resource accessor.</p>
*/
public class XResource implements URIResolver, Comparable<XResource> {
	/**
	 * Identity, ordering and hashing all use this path string alone.
	 */
	private String fPath;
	
	/**
	 * <p>Creates a resource from the root package path.</p>
	 */
    public XResource() {
		this.fPath = "/";
	}

    /**
     * <p>Creates a resource from the given absolute path.</p>
     * 
     * @param path The absolute path of the resource starting from the root package root.
     */
	public XResource(String path) {
		this.fPath = path;
	}

	/**
     * <p>Retrieves the name portion of the resource path (i.e. the last segment of the absolute resource path).</p>
     *
     * @return The name of the resource.
     */
    public String getResourceName() {
    	String path = getResourcePath();
    	
    	// With no "/" in the path, lastIndexOf returns -1 and the whole path is returned. For the
    	// root "/", the result is "".
    	return path.substring(path.lastIndexOf("/")+1);
    }
    
	/**
	 * <p>Retrieves the absolute path of the resource starting from the root.</p>
	 * 
	 * @return The absolute path.
	 */
	public String getResourcePath() {
		return this.fPath;
	}

	/**
     * <p>Obtains an <code>InputStream</code> for the contents of the resource
     * (using the current <code>XResourceAccessor</code>). NOTE. It is the callers
     * responsibility to close the stream once they are finished with it.</p>
     * 
     * @return an <code>InputStream</code> for the contents of the resource.
     */
    public InputStream getResourceAsStream() {
        // This uses whatever accessor is current at call time. If none has been set, the call will
        // fail.
        return getResourceAsStream(XResourceManager.getAccessor());
    }
        
    /**
     * <p>Obtains an <code>InputStream</code> for the contents of the resource,
     * given an <code>XResourceAccessor</code>. NOTE. It is the caller's
     * responsibility to close the stream once they are finished with it.</p>
     * 
     * @param accessor A specific <code>XResourceAccessor</code>
     * 
     * @return an <code>InputStream</code> to the contents of the resource.
     */
    public InputStream getResourceAsStream(XResourceAccessor accessor) {
    	return accessor.getResourceAsStream(this);
    }
    
    /**
     * <p>Finds resources that are in a particular package path and match a given pattern.</p>
     * 
     * @param accessor A specific <code>XResourceAccessor</code>
     * @param filter   A pattern that the resource path should match.
     * 
     * @return A set of resources objects that matched the request.
     */
    public Set<XResource> findResources(XResourceAccessor accessor, Pattern filter) {
    	return accessor.getResources(this, filter);
    }

    /* (non-Javadoc)
	 * @see javax.xml.transform.URIResolver#resolve(java.lang.String, java.lang.String)
	 */
	@Override
	public Source resolve(String href, String base) throws TransformerException {
		// href is appended directly to this path with no separator added. For path "/a/" and href
		// "b.xsl", the result is "/a/b.xsl".
		XResource targetResource = new XResource(this.fPath + href);
		// The stream is handed over to the returned StreamSource, so it is not closed here.
		InputStream inputStream = targetResource.getResourceAsStream();
		
		if (inputStream == null) {
            throw new TransformerException(XFormat.formatForThreadNoEx("welvatec.resources.CouldNotResolveResource", targetResource.getResourcePath()));
        }
		
		return new StreamSource(inputStream);
	}

	/* (non-Javadoc)
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	@Override
	public int compareTo(XResource that) {
		// Ordering is plain string ordering of paths. This matches equals, so resources work
		// correctly in TreeSet and HashSet.
		return this.toString().compareTo(that.toString());
	}
	
	@Override
	public boolean equals(Object thatObj) {
		if (this == thatObj) {
			return true;
		}

		// Exact class check, so a subclass instance is never equal to an XResource with the same
		// path.
		if ((thatObj == null) || (this.getClass() != thatObj.getClass())) {
			return false;
		}

		XResource thatResource = (XResource) thatObj;

		return this.toString().equals(thatResource.toString());
    }

	@Override
	public int hashCode() {
		return this.toString().hashCode();
	}

	@Override
	public String toString() {
		return getResourcePath();
	}
	
}
