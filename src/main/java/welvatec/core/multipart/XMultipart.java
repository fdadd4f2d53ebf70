package welvatec.core.multipart;

import javax.servlet.http.HttpServletRequest;

import welvatec.core.http.XHTTPMethod;

/**
 * This interface defines a service that provides access to the multi-part
 * content access.
 */
public interface XMultipart
{

  /**
   * Return <code>true</code> if, and only if, the content type of the request
   * is <code>multipart/form-data</code>.
   *
   * @param httpRequest The servlet request to be evaluated. Must be non-null.
   *
   * @return <code>true</code> if the request is multipart;
   *         <code>false</code> otherwise.
   */
  boolean isMultipartContent(HttpServletRequest httpRequest);
  
  /**
   * Process the request supplied to us as a multi-part request.
   *
   * @param httpRequest An HTTP request.
   * 
   * @return The multi-part request.
   */
  XMultipartRequest parseRequest(HttpServletRequest httpRequest);

  /**
   * Return <code>true</code> if, and only if, the content type of the response
   * is a <code>multipart/</code> type.
   *
   * @param httpMethod The HTTP method to be evaluated. Must be non-null.
   *
   * @return <code>true</code> if the response is multipart;
   *         <code>false</code> otherwise.
   */
  boolean isMultipartContent(XHTTPMethod httpMethod);

  /**
   * Process the result of the HTTP request as a multi-part response.
   *
   * @param httpMethod The actual HTTP method used to make the request.
   * 
   * @return The multi-part response.
   */
  XMultipartRequest parseResponse(XHTTPMethod httpMethod);

  /**
   * Return boolean indicating the maximum request size is enabled.
   * @return Boolean indicating the maximum request size is enabled.
   */
  boolean isMaximumRequestSizeEnabled();
  
  /**
   * Returns the maximum request size allowed in bytes.
   * @return The maximum request size allowed in bytes.
   */
  long getMaximumRequestSize();
  
  /**
   * Return boolean indicating the maximum file size is enabled.
   * @return Boolean indicating the maximum file size is enabled.
   */
  boolean isMaximumFileSizeEnabled();

  /**
   * Returns the maximum file size allowed in bytes.
   * @return The maximum file size allowed in bytes.
   */
  long getMaximumFileSize();
}
