package welvatec.core.resources;

import java.io.InputStream;
import java.util.Set;
import java.util.regex.Pattern;

/**
* <p>
* Used to access resources bundled with the deployed system.
* </p>
* 
* <p>
* Resources are addressed by absolute, package-style paths (e.g. /welvatec/.../config/x.properties).
* </p>
*/
public interface XResourceAccessor {
    /**
     * <p>Opens an input stream for the resource.</p>
     * 
     * @param resource A resource object representing the resource path.
     * 
     * @return An <code>InputStream</code> to the resource or null.
     */
    public InputStream getResourceAsStream(XResource resource);

    /**
     * <p>Lists all the resources in the root matching a regular expression pattern.</p>
     * 
     * @param root The absolute resource path of the root subtree
     * @param filter A pattern that the resource path should match.
     * 
     * @return The set of resource objects that matched the given filter and were bundled with the
     *         deployment.
     */
    public Set<XResource> getResources(XResource root, Pattern filter);
}
