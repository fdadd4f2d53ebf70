package welvatec.core.multipart.impl;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.fileupload.disk.DiskFileItemFactory;

import welvatec.core.exceptions.XRuntimeException;
import welvatec.core.http.XHTTPMethod;
import welvatec.core.io.XFile;
import welvatec.core.lifecycle.XLifeCycle;
import welvatec.core.log.XLog;
import welvatec.core.multipart.XMultipart;
import welvatec.core.multipart.XMultipartRequest;
import welvatec.core.properties.XPersistentPropertiesManager;
import welvatec.core.properties.XPropertiesManager;

/**
 * Implementation of the multipart request service. The multipart
 * request service allows you to parse and inspect the results of a
 * multipart request.
 */
public final class XMultipartImpl implements XMultipart, XLifeCycle
{

  // Local log.
  private static final XLog sLogger = XLog.getLogger();

  // The factory used to create file items.
  private DiskFileItemFactory fDiskFileItemFactory;

  /**
   * Default constructor.
   */
  public XMultipartImpl()
  {
  }

  /* (non-Javadoc)
   * @see welvatec.core.lifecycle.XLifeCycle#init(java.lang.String)
   */
  public void init(String propertiesPrefix) throws Exception
  {
    // Initialize the disk file item factory.
    int maxMemorySize = XPropertiesManager.getInstance().getSize("welvatec.multipart.max.memory.size");

    // Items up to maxMemorySize bytes stay in memory; larger ones are spooled to files in the temp
    // directory, which close() later deletes.
    fDiskFileItemFactory = new DiskFileItemFactory(maxMemorySize, XFile.getTempDir());

    sLogger.info("Multipart Request Processor ...");
    sLogger.info("-      Max Memory Size: {0,number,#}", maxMemorySize);
  }

  /* (non-Javadoc)
   * @see welvatec.core.lifecycle.XLifeCycle#shutdown()
   */
  public void shutdown() throws Exception
  {
    // Nothing to do.
  }

  /* (non-Javadoc)
   * @see welvatec.core.multipart.XMultipart#isMultipartContent(javax.servlet.http.HttpServletRequest)
   */
  public boolean isMultipartContent(HttpServletRequest httpRequest)
  {
    return XMultipartRequestImpl.isMultipartContent(httpRequest);
  }

  /* (non-Javadoc)
   * @see welvatec.core.multipart.XMultipart#parseRequest(javax.servlet.http.HttpServletRequest)
   */
  public XMultipartRequest parseRequest(HttpServletRequest httpRequest)
  {
    // Every failure, including runtime errors, is wrapped so callers see one exception type
    // carrying the parse-failure key.
    try
    {
      // A new request object is made per call because it holds the parsed fields and files of one
      // request only.
      XMultipartRequest retval = new XMultipartRequestImpl(this);

      retval.parseRequest(httpRequest);

      return retval;
    }
    catch (Throwable ex)
    {
      throw new XRuntimeException("welvatec.multipart.CouldNotParseMultipartRequest", ex);
    }
  }

  /* (non-Javadoc)
   * @see welvatec.core.multipart.XMultipart#isMultipartContent(welvatec.core.http.XHTTPMethod)
   */
  public boolean isMultipartContent(XHTTPMethod httpMethod)
  {
    return XMultipartRequestImpl.isMultipartContent(httpMethod);
  }

  /* (non-Javadoc)
   * @see welvatec.core.multipart.XMultipart#parseResponse(welvatec.core.http.XHTTPMethod)
   */
  public XMultipartRequest parseResponse(XHTTPMethod httpMethod)
  {
    // Same wrapping as parseRequest, with a separate key so logs show that a response, not a
    // request, failed.
    try
    {
      XMultipartRequest retval = new XMultipartRequestImpl(this);

      retval.parseResponse(httpMethod);

      return retval;
    }
    catch (Throwable ex)
    {
      throw new XRuntimeException("welvatec.multipart.CouldNotParseMultipartResponse", ex);
    }
  }

  /* (non-Javadoc)
   * @see welvatec.core.multipart.XMultipart#isMaximumRequestSizeEnabled()
   */
  public boolean isMaximumRequestSizeEnabled()
  {
    // These limits are read from persistent properties on every call, so a change applies to the
    // next parse without a restart.
    return XPersistentPropertiesManager.getInstance().getBoolean( "welvatec.multipart.max.request.size.enabled" );
  }

  /* (non-Javadoc)
   * @see welvatec.core.multipart.XMultipart#getMaximumRequestSize()
   */
  public long getMaximumRequestSize()
  {
    return XPersistentPropertiesManager.getInstance().getLength( "welvatec.multipart.max.request.size" );
  }

  /* (non-Javadoc)
   * @see welvatec.core.multipart.XMultipart#isMaximumFileSizeEnabled()
   */
  public boolean isMaximumFileSizeEnabled()
  {
    return XPersistentPropertiesManager.getInstance().getBoolean( "welvatec.multipart.max.file.size.enabled" );
  }

  /* (non-Javadoc)
   * @see welvatec.core.multipart.XMultipart#getMaximumFileSize()
   */
  public long getMaximumFileSize()
  {
    return XPersistentPropertiesManager.getInstance().getLength( "welvatec.multipart.max.file.size" );
  }

  /**
   * Return the disk file item factory.
   *
   * @return The disk file item factory.
   */
  DiskFileItemFactory getDiskFileItemFactory()
  {
    return fDiskFileItemFactory;
  }
}
