/*
 * Holds one group membership record as public fields: a direct-membership flag and links to the
 * members list and to the group.
 */
package welvatec.common.modules.social.v1.infos.groups;

import java.net.URL;

import welvatec.common.modules.social.v1.utils.XV1ObjectInfo;

@SuppressWarnings("unused")
public class XV1GroupMemberInfo extends XV1ObjectInfo
{
    public boolean isDirect;
    public URL membersURL;
    public URL groupURL;
}
