package welvatec.core.resources.impl;

import java.io.InputStream;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Pattern;

import javax.servlet.ServletContext;

import welvatec.core.resources.XResource;
import welvatec.core.resources.XResourceAccessor;

/**
 * Servlet context resource accessor.
 *
 */
public class XServletContextResourceAccessor implements XResourceAccessor
{
    // Servlet context.
    private ServletContext fServletContext;
    // The prefix for resource paths.
    private String fResourcePrefix;

    /**
     * Initializes a new instance.
     *
     * @param servletContext Servlet context.
     */
    public XServletContextResourceAccessor(ServletContext servletContext)
    {
        fServletContext = servletContext;
        // Resources are read from the web application's class directory, and returned resource
        // paths have this prefix removed.
        fResourcePrefix = "/WEB-INF/classes";
    }

    /**
     * Returns an input stream to read specified resource.
     *
     * @param resource Resource to be read.
     *
     * @return Input stream.
     */
    public InputStream getResourceAsStream(XResource resource)
    {
        return(fServletContext.getResourceAsStream(getAbsolutePathname(resource)));
    }

    /**
     * Returns a set of resources.
     *
     * @param resource Resource path, which denotes a directory.
     * @param filter Regular expression for filtering resources by their absolute path in the classpath.
     *
     * @return Matching resources.
     */
    public Set<XResource> getResources(XResource resource, Pattern filter)
    {
        Set<XResource> retval = getResourcesUtil(resource, filter, new TreeSet<XResource>());

        return(retval);
    }

    /**
     * Returns a set of resources.
     *
     * @param resource Resource path, which denotes a directory.
     * @param filter Regular expression for filtering resources by their absolute path in the classpath.
     * @param retval Set to which matching resources are added.
     *
     * @return Matching resources.
     */
    private Set<XResource> getResourcesUtil(XResource resource, Pattern filter, Set<XResource> retval)
    {
        String pathName = getAbsolutePathname(resource);
        // The servlet container returns directory entries with a trailing "/" and returns null
        // when the path holds no entries.
        Set resourcePaths = fServletContext.getResourcePaths(pathName);

        if(resourcePaths != null)
        {
            for(Object resourcePath : resourcePaths)
            {
                // Stripping the prefix turns "/WEB-INF/classes/a/b.txt" into "/a/b.txt", so
                // results use the same form as the paths passed in; this assumes every returned
                // path starts with the prefix.
                String temp = resourcePath.toString().substring(fResourcePrefix.length());

                // Entries ending in "/" are directories and are walked recursively instead of
                // being filtered or added.
                if(temp.endsWith("/"))
                    getResourcesUtil(new XResource(temp), filter, retval);
                else
                if(filter.matcher(temp).matches())
                    retval.add(new XResource(temp));
            }
        }

        return(retval);
    }

    // Returns an absolute pathname in the servlet context.
    private String getAbsolutePathname(XResource resource)
    {
        String pathName = resource.getResourcePath();

        // A leading "/" is added when absent, so "a.txt" and "/a.txt" both map to
        // "/WEB-INF/classes/a.txt".
        return(fResourcePrefix + (pathName.startsWith("/") ? pathName : "/" + pathName));
    }
}
