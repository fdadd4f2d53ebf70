/*
 * Input for uploading a document: the target parent, a name, the content stream with its type and
 * length, optional coordinates, how to handle a name conflict, an optional chat message, and a
 * flag that blocks downloads.
 */
package welvatec.common.modules.document.infos;

import welvatec.common.modules.artifact.enums.XArtifactConflict;
import welvatec.core.api.XAPIInputStream;
import welvatec.core.id.XObjectID;
import welvatec.core.info.XDTO;

public class XDocumentUploadInfo extends XDTO
{
    // Properties

    public XObjectID ParentID; // Upload into this parent
    public String Name;
    public XAPIInputStream ContentStream;
    public String ContentType;
    public boolean ContentTypeFromName;
    public long ContentLength;
    /**
     * Boxed Doubles, so each coordinate can be null when it is not known.
     */
    public Double Latitude;
    public Double Longitude;
    public Double Altitude;
    public XArtifactConflict HandleConflict;
    public String ChatMessage;
    public boolean NotDownloadable;
}
