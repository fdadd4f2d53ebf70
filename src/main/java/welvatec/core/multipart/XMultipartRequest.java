package welvatec.core.multipart;

import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.fileupload.FileUploadException;

import welvatec.core.http.XHTTPMethod;

/**
 * An interface that allows you to parse and access the results of
 * processing a multi-part request or response.
 */
public interface XMultipartRequest
{

  /**
   * Process the request supplied to us as a multi-part request.
   *
   * @param httpRequest
   *          An HTTP request.
   *
   * @exception FileUploadException
   *              Thrown if an error occurs parsing the file.
   */
  void parseRequest(HttpServletRequest httpRequest) throws FileUploadException;

  /**
   * Process the result of the HTTP request as a multi-part response.
   *
   * @param httpMethod
   *          An HTTP method on which a request has already been made (i.e. the
   *          result of the request may be accessed via it's input stream).
   * @exception FileUploadException
   *              Thrown if an error occurs parsing the file.
   */
  void parseResponse(XHTTPMethod httpMethod) throws FileUploadException;

  /**
   * Return the number of file items that were uploaded.
   *
   * @return the number of file items that were uploaded.
   */
  int getNFileItems();

  /**
   * Return the set of names of the simple form fields that were uploaded to
   * this processor.
   *
   * @return The set of form field names.
   */
  Set <String> getParameterNames();

  /**
   * Return the first value for a given parameter.
   *
   * @param name
   *          The name of the parameter for which the value is desired.
   *
   * @return The value of the requested parameter. If no such parameter
   *         is present, this method returns <code>null</code>.
   */
  String getParameterString(String name);

  /**
   * Return the value(s) associated with the specified field name.
   *
   * @param name
   *          The name of the desired field.
   *
   * @return An array of field values. If no field values exist, this method
   *         returns a zero length array.
   */
  String[] getParameterStrings(String name);

  /**
   * Returns the {@link XMultipartFileItem} with the corresponding name. The field
   * name is the field name in the form and not necessarily the file name. 
   * If no such file item exists, <code>null</code> is returned.
   * 
   * @param name
   *          The field name corresponding to the file item.
   *
   * @return The {@link XMultipartFileItem} with the corresponding name or 
   *         <code>null</code> if no such item exists.
   */
  XMultipartFileItem getParameterFile(String name);
  
  /**
   * Return the file-item associated with the specified index. Note that there is no significance
   * to the index or the sequence of the indexes that are associated with
   * all the files that are sent as parameters of a request. Valid indexes
   * are any value between <code>0</code> and <code>{@link #getNParameterFiles} - 1</code>, inclusive.
   *
   * @param index
   *          The index of the file-item whose value is to be returned.
   *
   * @return The {@link XMultipartFileItem} associated with the specified index,
   *         or <code>null</code> if the index is out of range.
   */
  XMultipartFileItem getParameterFile(int index);

  /**
   * Returns an array of {@link XMultipartFileItem}s for all the file parameters.
   *
   * @return The array of {@link XMultipartFileItem}s for all the file parameters. 
   */
  XMultipartFileItem[] getParameterFiles();
  
  /**
   * Return the number of file items that were not form fields.
   *
   * @return The count of file items that were not form fields.
   */
  int getNParameterFiles();

  /**
   * Closes this multipart request.
   */
  void close();
}
