/*
 * One activity entry: when it happened, its kind, the acting user and the version, plus the IDs of
 * a target version, that version's conversation and a target CS server.
 */
package welvatec.common.modules.document.infos;

import java.util.Date;

import welvatec.common.modules.document.enums.XVersionActivity;
import welvatec.core.id.XObjectID;
import welvatec.core.info.XDTO;

public class XVersionActivityInfo extends XDTO
{
    // Properties

    public Date ActivityDate;
    public XVersionActivity Activity;
    public XObjectID UserID;
    public XObjectID VersionID;
    public XObjectID TargetVersionID;
    public XObjectID TargetVersionConversationID;
    public XObjectID TargetCSServerID;
}
