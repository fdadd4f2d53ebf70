/*
 * Describes one message as public fields: its identity and ordering, type, rich and plain text,
 * version and links to related resources. Comments nest as further objects of this same class.
 */
package welvatec.common.modules.social.v1.infos.messages;

import java.net.URL;
import java.util.List;

import welvatec.common.modules.social.v1.enums.messages.XV1MessageType;
import welvatec.common.modules.social.v1.utils.XV1ObjectInfo;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;

public class XV1MessageInfo extends XV1ObjectInfo
{
    public String externalID;
    public int ordinal;
    public XV1MessageType type;
    public String richText;
    public String plainText;
    public int version;
    public boolean isSystem;

    public String formattedLocale;
    /**
     * Stored apart from comments; nothing here ties this count to that list's size.
     */
    public int nComments;
    @XAPIList(XV1MessageInfo.class)
    public List<XV1MessageInfo> comments;
    public XObjectID parentID;
    public URL parentURL;
    public URL followupsURL;
    public URL likesURL;
    public URL starsURL;
    public URL folderURL;
    public URL documentURL;
}
