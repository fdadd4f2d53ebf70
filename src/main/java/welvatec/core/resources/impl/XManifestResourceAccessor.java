package welvatec.core.resources.impl;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Pattern;

import welvatec.core.exceptions.XRuntimeException;
import welvatec.core.io.XStreams;
import welvatec.core.resources.XResource;
import welvatec.core.resources.XResourceAccessor;
import welvatec.core.utils.XCharset;

/**
 * Manifest resource accessor.
 *
 */
public final class XManifestResourceAccessor implements XResourceAccessor
{
    // The name of the manifest resource.
    private String fManifestResource;

    /**
     * Initializes a new instance.
     *
     * @param manifestResource Name of the manifest resource.
     */
    public XManifestResourceAccessor(String manifestResource)
    {
        fManifestResource = manifestResource;
    }

    /**
     * Returns an input stream to read specified resource.
     *
     * @param resource Resource to be read, e.g. "/com/company/config.txt"
     *
     * @return Input stream.
     */
    public InputStream getResourceAsStream(XResource resource)
    {
        // The path is resolved against this class, so only a path starting with "/" names a
        // classpath root resource; a relative path is looked up beside this class's package.
        return(getClass().getResourceAsStream(resource.getResourcePath()));
    }

    /**
     * Returns a set of resources.
     *
     * @param resource Resource path; not used, every entry of the manifest is filtered.
     * @param filter Regular expression for filtering resources by their name.
     *
     * @return Matching resources.
     */
    public Set<XResource> getResources(XResource resource, Pattern filter)
    {
        InputStream is = null;
        InputStreamReader isr = null;
        BufferedReader br = null;

        try
        {
            is = getClass().getResourceAsStream(fManifestResource);
            isr = new InputStreamReader(is, XCharset.UTF_8);
            br = new BufferedReader(isr, 4096);

            Set<XResource> retval = new TreeSet<XResource>();
            String name;

            // Each manifest line is one resource name, and the whole line must match the filter;
            // the directory argument is ignored.
            while((name = br.readLine()) != null)
            {
                if(filter.matcher(name).matches())
                    retval.add(new XResource(name));
            }

            return(retval);
        } catch(Throwable ex)
        {
            // Every failure, including I/O errors and a missing manifest, is wrapped in one
            // runtime exception so callers see a single error kind.
            throw new XRuntimeException("welvatec.resources.CouldNotAccessResourceManifest", ex);
        } finally
        {
            // Closing runs outermost to innermost; all three are closed because any of them may be
            // null if construction stopped early.
            XStreams.close(br);
            XStreams.close(isr);
            XStreams.close(is);
        }
    }
}
