/*
 * Adds nothing to its parent; it only gives message followups a type of their own.
 */
package welvatec.common.modules.social.v1.infos.messages;

import welvatec.common.modules.social.v1.infos.followups.XV1FollowupInfo;

public class XV1MessageFollowupInfo extends XV1FollowupInfo
{
}
