package welvatec.core.multipart.impl;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.RequestContext;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.commons.fileupload.servlet.ServletRequestContext;

import welvatec.core.http.XHTTPMethod;
import welvatec.core.multipart.XMultipartFileItem;
import welvatec.core.multipart.XMultipartRequest;
import welvatec.core.utils.XClass;

/**
 * An implementation of {@link XMultipartRequest} that parses a standard HTTP
 * request or the response of an HTTP method.
 */
public final class XMultipartRequestImpl implements XMultipartRequest
{
  // The multipart associated with this request.
  private XMultipartImpl fMultipart;

  // The files associated with this request.
  private List <FileItem> fFileItems;

  // Map used to hold the parameters.
  private Map <String, List <String>> fParameters = new HashMap <String, List <String>>();

  // Map used to reference the file items by field name.
  private Map <String, FileItem> fFileMap = new HashMap <String, FileItem>();

  // List used to hold the parsed file-items.
  private List <FileItem> fFiles = new LinkedList <FileItem>();

  /**
   * Constructor for a created multipart. 
   * @param multipart The multipart service used to create the request.
   */
  public XMultipartRequestImpl(XMultipartImpl multipart)
  {
    fMultipart = multipart;
  }

  /**
   * Return <code>true</code> if, and only if, the content type of the request
   * is <code>multipart/form-data</code>.
   *
   * @param httpRequest
   *          The servlet request to be evaluated. Must be non-null.
   *
   * @return <code>true</code> if the request is multipart;
   *         <code>false</code> otherwise.
   */
  public static boolean isMultipartContent(HttpServletRequest httpRequest)
  {
    return ServletFileUpload.isMultipartContent(httpRequest);
  }

  /**
   * Return <code>true</code> if, and only if, the content type of the response
   * starts with <code>multipart/</code>.
   *
   * @param httpMethod
   *          The HTTP method to be evaluated. Must be non-null.
   *
   * @return <code>true</code> if the response is multipart;
   *         <code>false</code> otherwise.
   */
  public static boolean isMultipartContent(XHTTPMethod httpMethod)
  {
    // A response with no content type will fail here rather than return false.
    return httpMethod.getResponseContentType().startsWith("multipart/");
  }

  /* (non-Javadoc)
   * @see welvatec.core.multipart.XMultipartRequest#parseRequest(javax.servlet.http.HttpServletRequest)
   */
  public void parseRequest(HttpServletRequest req) throws FileUploadException
  {
    // Parse the request passed to me.
    processFileItems(getServletFileUpload().parseRequest(new ServletRequestContext(req)));
  }

  /* (non-Javadoc)
   * @see welvatec.core.multipart.XMultipartRequest#parseResponse(welvatec.core.http.XHTTPMethod)
   */
  public void parseResponse(XHTTPMethod httpMethod) throws FileUploadException
  {
    // Parse the response of the method passed to me.
    processFileItems(getServletFileUpload().parseRequest(new LocalResponseContext(httpMethod)));
  }

  /**
   * Return the servlet file upload to use to parse the uploaded file.
   *
   * @return The servlet file upload to use to parse the uploaded file.
   */
  private ServletFileUpload getServletFileUpload()
  {
    // A new parser is built for each parse so current size limits are always applied.
    ServletFileUpload retval = new ServletFileUpload(fMultipart.getDiskFileItemFactory());

    // Get the max request size.
    retval.setSizeMax(fMultipart.isMaximumRequestSizeEnabled() ? fMultipart.getMaximumRequestSize() : -1);

    // Get the max file-size for any individual file.
    retval.setFileSizeMax(fMultipart.isMaximumFileSizeEnabled() ? fMultipart.getMaximumFileSize() : -1);

    // Decode the headers with UTF-8.
    retval.setHeaderEncoding("UTF-8");

    return retval;
  }

  /**
   * Process the items that were sent in the response.
   *
   * @param items
   *          The file items that were returned by parsing the request.
   */
  private void processFileItems(List items)
  {
    // Save the file items (needed to make sure we close them).
    fFileItems = XClass.uncheckedCast(null, items);

    // Incrementally process all of the fields.
    List <String> values;

    // Process all the file items.
    for (FileItem item : fFileItems)
    {
      // Get the name of the item.
      String name = item.getFieldName();

      if (item.isFormField())
      {
        values = fParameters.get(name);

        if (values == null)
        {
          // A field may repeat; values are appended in arrival order, so getParameterString
          // returns the first.
          fParameters.put(name, values = new LinkedList <String>());
        }

        try
        {
          values.add(item.getString("UTF-8"));
        }
        catch (UnsupportedEncodingException ex)
        {
          // This is unlikely to happen.
          values.add(item.getString());
        }
      }
      else
      {
        fFiles.add(item);
        // When several files share a field name, the map keeps the last one, while fFiles keeps
        // them all.
        fFileMap.put(item.getFieldName(), item);
      }
    }
  }

  /**
   * Any internal cleanup that needs to happen (ie, deleting all the temporary
   * files used when parsing the multi-part response).
   */
  public void close()
  {
    // close() before any parse does nothing; each item is deleted once per call.
    if (fFileItems != null)
    {
      // Make sure we clean up the file items.
      for (FileItem fileItem : fFileItems)
      {
        fileItem.delete();
      }
    }
  }

  // ///////////////////////////////////////////////////////////////////////////
  // The following methods just expose the parsed content.                    //
  // ///////////////////////////////////////////////////////////////////////////

  /* (non-Javadoc)
   * @see welvatec.core.multipart.XMultipartRequest#getNFileItems()
   */
  public int getNFileItems()
  {
    // Counts form fields and files together, and throws if called before a parse.
    return fFileItems.size();
  }
  
  /* (non-Javadoc)
   * @see welvatec.core.multipart.XMultipartRequest#getParameterNames()
   */
  public Set <String> getParameterNames()
  {
    return fParameters.keySet();
  }

  /* (non-Javadoc)
   * @see welvatec.core.multipart.XMultipartRequest#getParameterString(java.lang.String)
   */
  public String getParameterString(String name)
  {
    List <String> values = fParameters.get(name);

    // A stored list always has at least one value, so get(0) cannot fail here.
    return values == null ? null : values.get(0);
  }

  /* (non-Javadoc)
   * @see welvatec.core.multipart.XMultipartRequest#getParameterStrings(java.lang.String)
   */
  public String[] getParameterStrings(String name)
  {
    List <String> values = fParameters.get(name);

    if (values == null)
    {
      return new String[0];
    }

    return values.toArray(new String[values.size()]);
  }

  /* (non-Javadoc)
   * @see welvatec.core.multipart.XMultipartRequest#getParameterFile(java.lang.String)
   */
  public XMultipartFileItem getParameterFile(String name)
  {
    FileItem item = fFileMap.get(name);
    
    // Each call returns a new wrapper around the same underlying item.
    return item == null ? null : new XMultipartFileItemImpl(item);
  }
  
  /* (non-Javadoc)
   * @see welvatec.core.multipart.XMultipartRequest#getParameterFile(int)
   */
  public XMultipartFileItem getParameterFile(int index)
  {
    // Out-of-range indexes return null rather than throwing.
    return index >= 0 && index < fFiles.size() ? new XMultipartFileItemImpl(fFiles.get(index)) : null;
  }

  /* (non-Javadoc)
   * @see welvatec.core.multipart.XMultipartRequest#getParameterFiles()
   */
  public XMultipartFileItem[] getParameterFiles()
  {
    XMultipartFileItem[] retval = new XMultipartFileItem[fFiles.size()];
    
    for (int i = 0; i < fFiles.size(); i++)
    {
      retval[i] = new XMultipartFileItemImpl(fFiles.get(i));
    }
    
    return retval;
  }
  
  /* (non-Javadoc)
   * @see welvatec.core.multipart.XMultipartRequest#getNParameterFiles()
   */
  public int getNParameterFiles()
  {
    return fFiles.size();
  }

  /**
   * Internal class used to expose the result of making a request as a
   * "request context" (i.e. the interface implemented by both the servlet and
   * portlet request).
   */
  private final static class LocalResponseContext implements RequestContext
  {
    // HTTP method we are associated with.
    private XHTTPMethod fMethod;

    /**
     * Constructor associating us with an HTTP response.
     *
     * @param httpMethod
     *          The HTTP method that we represent.
     */
    public LocalResponseContext(XHTTPMethod httpMethod)
    {
      fMethod = httpMethod;
    }

    /* (non-Javadoc)
     * @see org.apache.commons.fileupload.RequestContext#getCharacterEncoding()
     */
    public String getCharacterEncoding()
    {
      // The parser reads the response's own encoding, length and type through this adapter instead
      // of a servlet request.
      return fMethod.getResponseContentEncoding();
    }

    /* (non-Javadoc)
     * @see org.apache.commons.fileupload.RequestContext#getContentLength()
     */
    public int getContentLength()
    {
      return fMethod.getResponseContentLength();
    }

    /* (non-Javadoc)
     * @see org.apache.commons.fileupload.RequestContext#getContentType()
     */
    public String getContentType()
    {
      return fMethod.getResponseContentType();
    }

    /* (non-Javadoc)
     * @see org.apache.commons.fileupload.RequestContext#getInputStream()
     */
    public InputStream getInputStream() throws IOException
    {
      return fMethod.getResponseBodyAsStream();
    }

  }

}
