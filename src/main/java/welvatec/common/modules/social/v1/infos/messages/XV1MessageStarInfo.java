/*
 * Holds one star state; the Boolean wrapper lets null stand apart from true and false.
 */
package welvatec.common.modules.social.v1.infos.messages;

import welvatec.common.modules.social.v1.utils.XV1ObjectInfo;

@SuppressWarnings("unused")
public class XV1MessageStarInfo extends XV1ObjectInfo
{
    public Boolean isStarred;
}
