/*
 * Identifies one track by its ID, name and gadget ID, and by the external IDs of the track and its
 * widget.
 */
package welvatec.common.modules.conversation.infos;

import welvatec.core.id.XObjectID;
import welvatec.core.info.XDTO;

// Track in a conversation
public class XConversationTrackInfo extends XDTO
  {
  public XObjectID TrackID;

  public String TrackName;

  public XObjectID TrackGadgetID;

  public String TrackExternalID;

  public String TrackWidgetExternalID;

  }
