/*
 * Kinds of follow-up request, ordered from plain information to an urgent reply.
 */
package welvatec.common.modules.social.v1.enums.followups;

/** Follow up types */
public enum XV1FollowupType {
	FOR_YOUR_INFORMATION,
	PLEASE_REPLY,
	PLEASE_REPLY_URGENT,
}
