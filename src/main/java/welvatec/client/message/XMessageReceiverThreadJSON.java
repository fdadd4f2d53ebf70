package welvatec.client.message;

import welvatec.core.api.XAPI;
import welvatec.core.events.XEventsRegistry;

/**
 * This class is responsible for making a persistent HTTP connection to the welvatec server using JSON so that it can receive messages from it even if
 * the client didn't initiate a dialogue with the server.
 *
 */
public class XMessageReceiverThreadJSON extends XMessageReceiverThread {
  public XMessageReceiverThreadJSON() {
    // A null API selects the shared XAPIManager instance, and no events registry is installed.
    super(null, "/RemoteJSON", null);
  }
  
  
  public XMessageReceiverThreadJSON(XAPI aAPI) {
    super(aAPI, "/RemoteJSON", null);
  }
  
  
  public XMessageReceiverThreadJSON(XAPI aAPI, XEventsRegistry aEventsRegistry) {
    super(aAPI, "/RemoteJSON", aEventsRegistry);
  }
  
  
  /**
   * Executes the response obtained from the server depending on the transfer format used by the messages.
   */
  @Override
  public void executeResponse(String aResponse) {
    // Parsing failures propagate to the receiver loop, where they count as a connection failure.
    XMessageReceiverUtils.executeJSON(aResponse);
  }
}
