package welvatec.client.message;

import java.util.ArrayList;
import java.util.List;

import welvatec.core.api.XAPI;
import welvatec.core.api.XAPIManager;
import welvatec.core.build.XBuild;
import welvatec.core.events.XEventsManager;
import welvatec.core.events.XEventsRegistry;
import welvatec.core.exceptions.XException;
import welvatec.core.http.XHTTPHeader;
import welvatec.core.http.XHTTPMethod;
import welvatec.core.http.XHTTPStatus;
import welvatec.core.log.XLog;
import welvatec.core.thread.XThread;

/**
 * This class is responsible for making a persistent HTTP connection to the welvatec server so that it can receive messages from it even if
 * the client didn't initiate a dialogue with the server.
 *
 */
public abstract class XMessageReceiverThread extends XThread {
  private static final XLog sLogger = XLog.getLogger();

  private XAPI fAPI;
  private XHTTPMethod fMethod;
  private XEventsRegistry fEventsRegistry;
  private String fPath;
  private int fRequestSerialNum;
  private long fYieldMS;
  
  /**
   * The number of failed HTTP calls to the server.
   */
  protected int fFailureCount = 0;
  /**
   * The number of failed HTTP calls to the server allowed before giving up.
   */
  protected int fFailureCountMax = 3;
  /**
   * The number of milliseconds to wait between failed HTTP calls before trying again.
   */
  protected int fFailureCountWaitMS = 100;
  
  
  protected XMessageReceiverThread(XAPI aAPI, String aPath, XEventsRegistry aEventsRegistry) {
    super();
    
    // A null API means the shared XAPIManager instance is used.
    fAPI = (aAPI != null) ? aAPI : XAPIManager.getInstance();
    
    // The full path is the API context, then the back-channel servlet name, then the subclass path
    // such as "/RemoteJSON".
    fPath = fAPI.getContext() + XBuild.getServletBackChannelName() + aPath;
    fEventsRegistry = aEventsRegistry;
  }
  
  
  /**
   * Aborts the pending HTTP method when the thread is stopped.
   */
  @Override
  protected void stopThreadSubclass() {
    if( fMethod != null ) {
      // Aborting unblocks a post that is still waiting on the server, so the loop can reach its
      // isRunning check and exit.
      fMethod.abort();
      fMethod = null;
    }
  }

  
  /**
   * Runs the loop that polls the server for messages.
   */
  @Override
  public void execute() {
    if( sLogger.isInfoEnabled() ) {
      sLogger.info("XMessageReceiverThread starting ...");
      sLogger.info("- Path: {0}", fPath);
      sLogger.info("- Name: {0}", getName());
    }
    
    // The counters are reset on each start, so a restarted thread begins with serial 0 and no
    // recorded failures.
    fFailureCount = 0;
    fRequestSerialNum = 0;
    fYieldMS = 0;

    // while the message receiver is supposed to be running ...
    while( isRunning(fYieldMS) ) {
      // the caller's events registry, if any, receives what this request brings; it is cleared
      // again after the request
      if( fEventsRegistry != null ) {
        XEventsManager.setEventsRegistry(fEventsRegistry);
      }

      // get a method that can post the request
      fMethod = fAPI.getSession().getMethod(fPath);

      // Clears any yield left from the previous response, so the next wait uses only a value the
      // server sends this time.
      fYieldMS = 0;
      
      // post to the server requesting messages
      try {
        List<XHTTPHeader> headers = new ArrayList<XHTTPHeader>();

        // tell the servlet container that this client accepts gzipped responses
        headers.add(new XHTTPHeader("Accept-Encoding", "gzip"));
        // provide a serial number for the request
        headers.add(new XHTTPHeader("X-Welvatec-BCSerial", fRequestSerialNum++));
        // set the client id so that the server can tell which application is being talked to.
        if( fAPI.getClientID() != null ) {
          headers.add(new XHTTPHeader("X-Welvatec-ClientID", fAPI.getClientID().toString()));
        }
        // set the random id of this client.
        if( fAPI.getRandomID() != null ) {
          headers.add(new XHTTPHeader("X-Welvatec-RandomID", fAPI.getRandomID()));
        }
        // set the accept language so that the response will be language localized
        if( fAPI.getAcceptLanguage() != null ) {
          headers.add(new XHTTPHeader("Accept-Language", fAPI.getAcceptLanguage()));
        }
        // set the information about the specific instance of the application that's talking to the server.
        if( fAPI.getWelvatecAgent() != null ) {
          headers.add(new XHTTPHeader("X-Welvatec-Agent", fAPI.getWelvatecAgent()));
        }
        
        String requestDetails = "";
        if( sLogger.isDebugEnabled() ) {
          StringBuilder buf = new StringBuilder();
          String sep = "";
          
          buf.append(" [");
          for( XHTTPHeader header : headers ) {
            buf.append(sep).append(header.getName()).append(": ").append(header.getValue());
            sep = ", ";
          }
          buf.append("]");
          
          requestDetails = buf.toString();
          
          sLogger.debug("sending backchannel GET: {0}", requestDetails);
        }
        XHTTPStatus status = fMethod.post(headers, "", "text/plain");
        if( sLogger.isTraceEnabled() ) {
          sLogger.trace("Response Status: {0} ({1})", status, requestDetails);
        }
        if( status == XHTTPStatus.SC_NO_CONTENT ) {
          // 204 (No Content): the message servlet has no messages for us.
          if( sLogger.isDebugEnabled() ) {
            sLogger.debug("welvatec message servlet responded with SC_NO_CONTENT ({0}).", requestDetails);
          }
          // A 204 is a successful poll, so it resets the failure count.
          fFailureCount = 0;
        }
        else if( status == XHTTPStatus.SC_OK ) {
          // the response is either empty (a timeout on the server) or contains some messages
          String responseString = fMethod.getResponseBodyAsString();
          // Any SC_OK response, empty or not, resets the failure count.
          fFailureCount = 0;

          if( responseString.isEmpty() ) {
            // there were no messages
            if( sLogger.isDebugEnabled() ) {
              sLogger.debug("welvatec message servlet responded with SC_OK and empty content (a timeout) ({0}).", requestDetails);
            }
          }
          else {
            if( sLogger.isDebugEnabled() ) {
              sLogger.debug("welvatec message servlet responded with SC_OK and some content ({0}).", requestDetails);
            }
            executeResponse(responseString);
          }

          // get the yield time, if the server sent one, to wait before the next request.
          String yieldMSString = fMethod.getResponseHeader("X-Welvatec-BCYield");
          if( yieldMSString != null ) {
            // A non-numeric header throws NumberFormatException. That is caught below and counted
            // as a failure.
            fYieldMS = Long.parseLong(yieldMSString);
          }
        }
        else {
          // any other status is unexpected
          if( sLogger.isDebugEnabled() ) {
            sLogger.debug("welvatec message servlet responded with unexpected status: {0} ({1}).", status, requestDetails);
          }
          // Thrown into the catch below so that an unexpected status is counted toward
          // fFailureCountMax like any I/O error.
          throw new XException("welvatec.message.UnexpectedStatusFromMessageServlet", status);
        }
      }
      catch(Throwable ex) {
        handleException(ex);
      } finally {
        if( fMethod != null ) {
          try {
            fMethod.close();
          } catch(Throwable ex) {
            if( sLogger.isWarningEnabled() ) {
              sLogger.warning("Exception closing method.", ex);
            }
          }
        }
        XEventsManager.setEventsRegistry(null);
      }
    }
    
    if( sLogger.isInfoEnabled() ) {
      sLogger.info("XMessageReceiverThread ended.");
    }
  }

  
  /**
   * If there is an exception talking to the server then handle it appropriately, such as knowing when to give up.
   * @param ex the exception experienced while trying to communicate with the server.
   */
  protected void handleException(Throwable ex) {
    // Counts even while stopping, but waits or gives up only while the thread is running. With the
    // defaults (3 and 100 ms), the first two failures each wait 100 ms and the third stops the
    // thread.
    ++fFailureCount;
    if( isRunning() ) {
      if( sLogger.isDebugEnabled() ) {
        sLogger.debug("HTTP exception (failure {0,number,#} of {1,number,#})", fFailureCount, fFailureCountMax, ex);
      }
      if( fFailureCount < fFailureCountMax ) {
        // try talking to the server again!
        if( sLogger.isDebugEnabled() ) {
          sLogger.debug("Continue trying to connect.");
        }
        sleep(fFailureCountWaitMS);
      }
      else {
        onConnectionException(ex);
      }
    }
  }
  
  
  /**
   * If connecting to the server continually fails then the connection is lost, so handle that in this method.
   * By default this method is called once the failure count reaches fFailureCountMax.
   * @param ex the exception experienced while trying to communicate with the server.
   */
  protected void onConnectionException(Throwable ex) {
    if( sLogger.isDebugEnabled() ) {
      sLogger.debug("The connection appears to be lost.");
      sLogger.debug("Stopping message thread.");
    }
    // Stops the thread itself, which ends the polling loop.
    stopAndJoin();
  }
  
  
  /**
   * Executes the response obtained from the server depending on the transfer format used by the messages.
   */
  protected abstract void executeResponse(String aResponse);
}
