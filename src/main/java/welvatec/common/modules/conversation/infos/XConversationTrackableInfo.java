/*
 * Wraps a single conversation info, typed as the abstract base so that any subclass fits.
 */
package welvatec.common.modules.conversation.infos;

import welvatec.core.info.XDTO;

//---------------------------------------------------------------------------------
// XConversationTrackableInfo
//---------------------------------------------------------------------------------
public class XConversationTrackableInfo extends XDTO
  {
  public XConversationInfo TrackableInfo;
  }
