package welvatec.core.resources.impl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Pattern;

import welvatec.core.resources.XResource;
import welvatec.core.resources.XResourceAccessor;

/**
 * File system resource accessor.
 *
 */
public class XFileSystemResourceAccessor implements XResourceAccessor
{
    // The base path in file system for class files.
    private File fBasePath;

    /**
     * Initializes a new instance.
     *
     * @param basePath Base path for the file system.
     */
    public XFileSystemResourceAccessor(File basePath)
    {
        // Resources are resolved under a "classes" subdirectory of the given base path, so a base
        // of "/app" reads "/app/classes/config.txt" for resource path "config.txt".
        fBasePath = new File(basePath, "classes");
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
        InputStream retval;

        try
        {
            // A missing or unreadable file yields null rather than an exception, so callers must
            // check the result for null.
            retval = new FileInputStream(getFile(resource));
        } catch(FileNotFoundException ex)
        {
            retval = null;
        }

        return(retval);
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
        // A TreeSet keeps results sorted and free of duplicates, which relies on XResource being
        // comparable.
        return(getResourcesUtil(resource, filter, new TreeSet<XResource>()));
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
        File path = getFile(resource);
        // listFiles returns null when the path is not a directory or cannot be read, which leaves
        // the result set unchanged.
        File[] files = path.listFiles();

        if(files != null)
        {
            for(File file : files)
            {
                // The child name is appended directly to the parent resource path, so directory
                // resource paths must end with "/" for names to join correctly; the recursive call
                // below keeps that rule by adding "/".
                String temp = resource.getResourcePath() + file.getName();

                // Directories are never added themselves and never tested against the filter; only
                // regular files whose full resource path matches the whole pattern are collected.
                if(file.isDirectory())
                    getResourcesUtil(new XResource(temp + "/"), filter, retval);
                else
                if(filter.matcher(temp).matches())
                    retval.add(new XResource(temp));
            }
        }

        return(retval);
    }

    // Returns a file for the given resource.
    private File getFile(XResource resource)
    {
        // The resource path is taken relative to the base even when it starts with "/", because
        // File joins parent and child rather than treating the child as absolute.
        return(new File(fBasePath, resource.getResourcePath()));
    }
}
