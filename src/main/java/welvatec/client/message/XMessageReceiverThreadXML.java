package welvatec.client.message;

import welvatec.core.api.XAPI;
import welvatec.core.events.XEventsRegistry;

/**
 * This class is responsible for making a persistent HTTP connection to the welvatec server using XML so that it can receive messages from it even if
 * the client didn't initiate a dialogue with the server.
 *
 */
public class XMessageReceiverThreadXML extends XMessageReceiverThread {
  public XMessageReceiverThreadXML() {
    // A null API selects the shared XAPIManager instance, and no events registry is installed.
    super(null, "/RemoteXML", null);
  }
  
  
  public XMessageReceiverThreadXML(XAPI aAPI) {
    super(aAPI, "/RemoteXML", null);
  }
  
  
  public XMessageReceiverThreadXML(XAPI aAPI, XEventsRegistry aEventsRegistry) {
    super(aAPI, "/RemoteXML", aEventsRegistry);
  }
  
  
  /**
   * Executes the response obtained from the server depending on the transfer format used by the messages.
   */
  @Override
  public void executeResponse(String aResponse) {
    // Deserialization errors propagate to the receiver loop and count as a failure.
    XMessageReceiverUtils.executeXML(aResponse);
  }
}
