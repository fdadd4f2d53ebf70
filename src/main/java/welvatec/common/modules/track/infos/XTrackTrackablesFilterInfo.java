/*
 * Extends the shared XFilterInfo with a sort key, an optional gadget ID and a flag, all public
 * fields set directly by the caller; the ID defaults to null and the flag to false.
 */
package welvatec.common.modules.track.infos;

import welvatec.common.modules.track.enums.XTrackTrackablesSortField;
import welvatec.common.utils.infos.XFilterInfo;
import welvatec.core.id.XObjectID;

public class XTrackTrackablesFilterInfo extends XFilterInfo {

  public XTrackTrackablesSortField SortField;
  public XObjectID LimitToGadgetID;
  public boolean ExcludeGadgetedConversations;

}
