/*
 * Runs the method calls carried in a backchannel response body, with one entry point for each
 * transfer format. The JSON path parses the body into a list of info maps and builds an API
 * package from each entry's module name, method name, argument list and trace ID, converting the
 * arguments before running it. The XML path deserializes straight into a list of packages. Each
 * package runs between its own tracker setup and release. A failing call is logged and the rest of
 * the list still runs.
 */
package welvatec.client.message;

import java.util.List;

import welvatec.core.annotations.XDisallowInstantiation;
import welvatec.core.api.XAPIPackage;
import welvatec.core.api.exceptions.XAPIMethodNotFoundException;
import welvatec.core.api.exceptions.XAPIModuleNotFoundException;
import welvatec.core.api.impl.XAPIRegistry;
import welvatec.core.api.impl.XAPITracker;
import welvatec.core.exceptions.XRuntimeException;
import welvatec.core.info.XInfo;
import welvatec.core.log.XLog;
import welvatec.core.serializer.XJSONDeserializer;
import welvatec.core.serializer.XXMLDeserializer;
import welvatec.core.utils.XJava;
import welvatec.core.utils.XString;

@XDisallowInstantiation
public final class XMessageReceiverUtils {
  private static final XLog sLogger = XLog.getLogger();

  private XMessageReceiverUtils() {
  }
  
  
  /**
   * Executes the JSON response obtained from the server.
   */
  @SuppressWarnings("rawtypes")
  public static void executeJSON(String aResponse) {
    if( sLogger.isTraceEnabled() ) {
      sLogger.trace("Response JSON: {0}{1}", XJava.getLineSeparator(), XString.jsonPretty(aResponse));
    }

    List responseObjects;

    try {
      // The body must be a JSON array, because anything else fails this cast. The catch below
      // turns any parse or cast failure into a runtime exception, so none of the messages in that
      // body run.
      responseObjects = (List)XJSONDeserializer.deserialize(aResponse, null);
    } catch(Throwable ex) {
      throw new XRuntimeException("welvatec.message.CouldNotParseJSON", ex);
    }

    if( sLogger.isDebugEnabled() ) {
      int numParts = 0;

      sLogger.debug("++BC-JSON-RESPONSE->>----------------------------------------");
      sLogger.debug("-  Result: {0}", responseObjects);
      sLogger.debug("- N Parts: {0}", numParts);
      sLogger.debug("-    JSON: {0}{1}", XJava.getLineSeparator(), XString.jsonPretty(aResponse));
      sLogger.debug("--BC-JSON-RESPONSE->>----------------------------------------");
    }

    for(Object responseObject : responseObjects) {
      // Each array element is read as an info map whose entries are looked up by these fixed key
      // names.
      String moduleName = ((XInfo)responseObject).getString("ModuleName");
      String methodName = ((XInfo)responseObject).getString("MethodName");
      List arguments = (List)((XInfo)responseObject).getObject("Arguments");
      String traceID = ((XInfo)responseObject).getString("TraceID");

      XAPIPackage pkg = new XAPIPackage(moduleName, methodName, arguments.toArray(), traceID);
      
      try {
        // A tracker instance is set up for each message and released in the finally block. Each
        // message therefore starts with its own tracker, even when the previous call threw.
        XAPITracker.newInstance();
        
        // Converted inside the try, so an unknown module or method is logged like in XML and the
        // later messages still run.
        XAPIRegistry.convertParametersJSON(pkg);
        pkg.execute(true);
      } catch(XAPIModuleNotFoundException ex) {
        // Both not-found exceptions are caught before Throwable, so they are logged as warnings at
        // any log level. Other failures are logged only when debug is enabled.
        sLogger.warning("Got a backchannel method invocation for an unregistered module, {0}. Client developers: make sure you''re not using a welvatec jar with a different version than the server to which you''re connecting.", ex.getModuleName(), ex);
      } catch(XAPIMethodNotFoundException ex) {
        sLogger.warning("Got a backchannel method invocation, but could not find a corresponding callback method, {0}. Client developers: make sure you''re not using a welvatec jar with a different version than the server to which you''re connecting.", ex.getMethodName(), ex);
      } catch(Throwable ex) {
        // an error occurred calling the callback method, log it but continue on, there may be other method
        // invocations coming back after this one that are lost if the loop is interrupted.
        if( sLogger.isDebugEnabled() ) {
          sLogger.debug("Could not perform callback function {0}.", ex);
        }
      } finally {
        XAPITracker.freeInstance();
      }
    }
  }
  
  
  /**
   * Executes the XML response obtained from the server.
   */
  @SuppressWarnings("rawtypes")
  public static void executeXML(String aResponse) {
    if( sLogger.isTraceEnabled() ) {
      sLogger.trace("Response XML: {0}{1}{2}", XJava.getLineSeparator(), XJava.getLineSeparator(), aResponse);
    }

    // The deserializer is given "messages" as the root element name and must yield a list whose
    // elements are already API packages, so the XML path needs no conversion step. There is no try
    // here: a parse failure propagates to the caller, and in the receiver thread it reaches the
    // exception handler and counts as one failed poll.
    List responseObjects = (List)XXMLDeserializer.deserialize("messages", aResponse, null);

    if( sLogger.isDebugEnabled() ) {
      int numParts = 0;

      sLogger.debug("++BC-XML-RESPONSE->>----------------------------------------");
      sLogger.debug("-  Result: {0}", responseObjects);
      sLogger.debug("- N Parts: {0}", numParts);
      sLogger.debug("-     XML: {0}{1}{2}", XJava.getLineSeparator(), XJava.getLineSeparator(), aResponse);
      sLogger.debug("--BC-XML-RESPONSE->>----------------------------------------");
    }

    for(Object responseObject : responseObjects) {
      // A package is built per element here, so each one is executed and tracked the same way as
      // in the JSON path.
      XAPIPackage pkg = (XAPIPackage)responseObject;
      
      try {
        XAPITracker.newInstance();
        pkg.execute(true);
      } catch(XAPIModuleNotFoundException ex) {
        sLogger.warning("Got a backchannel method invocation for an unregistered module, {0}. Client developers: make sure you''re not using a welvatec jar with a different version than the server to which you''re connecting.", ex.getModuleName(), ex);
      } catch(XAPIMethodNotFoundException ex) {
        sLogger.warning("Got a backchannel method invocation, but could not find a corresponding callback method, {0}. Client developers: make sure you''re not using a welvatec jar with a different version than the server to which you''re connecting.", ex.getMethodName(), ex);
      } catch(Throwable ex) {
        // an error occurred calling the callback method, log it but continue on, there may be other method
        // invocations coming back after this one that are lost if the loop is interrupted.
        if( sLogger.isDebugEnabled() ) {
          sLogger.debug("Could not perform callback function {0}.", ex);
        }
      } finally {
        XAPITracker.freeInstance();
      }
    }
  }
}
