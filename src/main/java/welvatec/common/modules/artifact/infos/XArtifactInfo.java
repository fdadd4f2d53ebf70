/*
 * Data holder that adds to XTagableInfo an artifact state, chat links, a group ID and lock flags,
 * all as public fields set directly.
 */
package welvatec.common.modules.artifact.infos;

import java.util.EnumSet;
import java.util.List;

import welvatec.common.modules.artifact.enums.XArtifactLockStatus;
import welvatec.common.modules.artifact.enums.XArtifactState;
import welvatec.common.modules.tag.infos.XTagableInfo;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;

public class XArtifactInfo extends XTagableInfo {
    
    public XArtifactState State;
    public XObjectID AssociatedWithChatID;

    /**
     * The annotation names the element type, XObjectID, which generic erasure hides from
     * reflection.
     */
    @XAPIList(XObjectID.class)
    public List<XObjectID> AnnotatedByChatIDs;

    public XObjectID GroupID;

    /**
     * As an EnumSet, LockStatus holds each flag at most once, so duplicates collapse.
     */
    @XAPIList(XArtifactLockStatus.class)
    public EnumSet<XArtifactLockStatus> LockStatus;

}
