/*
 * Flat data object describing one push event: its group and date, the hive, source and target
 * users, the conversation, a chat item, a document and its version, a conference, and a followup
 * with its assigner and assignee. Each person comes as the same block of fields: ID, name, display
 * name, scaled and profile image IDs, and an outsider flag. Nothing nests, so a sender fills only
 * the fields that its event needs.
 */
package welvatec.common.modules.push.payloads.gcm;

import java.util.Date;

import welvatec.common.modules.followup.enums.XFollowupType;
import welvatec.common.modules.notification.enums.XNotificationEvent;
import welvatec.common.modules.notification.enums.XNotificationGroup;
import welvatec.core.id.XObjectID;
import welvatec.core.info.XSocialDTO;

public class XPushGCMPayloadInfo extends XSocialDTO
{
	/**
	 * The push kind is a notification group value.
	 */
	public XNotificationGroup PushType;
	public Date               PushDate;
	public String             HiveHash;
	public String             HiveName;
	public XObjectID          HiveScaledImageID;
	public XObjectID          HiveProfileImageID;
	public XObjectID          SourceUserID;
	public String             SourceUserName;
	public String             SourceUserDisplayName;
	public XObjectID          SourceUserScaledImageID;
	public XObjectID          SourceUserProfileImageID;
	/**
	 * A primitive boolean, so it reads false when not set, while the boxed Integer, Long and
	 * object fields stay null.
	 */
	public boolean            SourceUserIsOutsider;
	public XObjectID          TargetUserID;
	public String             TargetUserName;
	public String             TargetUserDisplayName;
	public XObjectID          TargetUserScaledImageID;
	public XObjectID          TargetUserProfileImageID;
	public boolean            TargetUserIsOutsider;
	public XObjectID          ConversationID;
	public String             ConversationType;
	public String             ConversationName;
	public XObjectID          ConversationScaledImageID;
	public XObjectID          ConversationProfileImageID;
	/**
	 * Boxed Integer, so it is null when no count is given rather than 0.
	 */
	public Integer            ConversationUnreadCount;
	public XObjectID          SocialDefinitionID;
	public String             SocialDefinitionName;
	/**
	 * The definition name comes in four forms: singular and plural, each as given and in
	 * lowercase.
	 */
	public String             SocialDefinitionNameLowercase;
	public String             SocialDefinitionNamePlural;
	public String             SocialDefinitionNamePluralLowercase;
	public XObjectID          ChatID;
	/**
	 * A parent ID and the ID of the chat being commented on, both kept alongside ChatID.
	 */
	public XObjectID          ChatParentID;
	public XObjectID          ChatCommentOnChatID;
	/**
	 * The chat kind uses the notification event enum, not a type of its own.
	 */
	public XNotificationEvent ChatType;
	public Date               ChatDate;
	public String             ChatText;
	public XObjectID          ChatCreatorID;
	public String             ChatCreatorName;
	public String             ChatCreatorDisplayName;
	public XObjectID          ChatCreatorScaledImageID;
	public XObjectID          ChatCreatorProfileImageID;
	public boolean            ChatCreatorIsOutsider;
	public XObjectID          DocumentID;
	public String             DocumentType;
	public String             DocumentName;
	public XObjectID          VersionID;
	public XObjectID          VersionCreatorID;
	public String             VersionCreatorName;
	public String             VersionCreatorDisplayName;
	public XObjectID          VersionCreatorScaledImageID;
	public XObjectID          VersionCreatorProfileImageID;
	public boolean            VersionCreatorIsOutsider;
	public Integer            VersionNumber;
	public String             VersionContentMimeType;
	/**
	 * Long rather than Integer, so lengths above Integer.MAX_VALUE (2,147,483,647 bytes, about 2
	 * GB) still fit.
	 */
	public Long               VersionContentLength;
	public Integer            VersionPageCount;
	public XObjectID          ConferenceID;
	public XFollowupType      FollowupType;
	public Date               FollowupDate;
	/**
	 * Boxed Integer, so it is null when unset.
	 */
	public Integer            FollowupBadge;
	public XObjectID          FollowupAssignerID;
	public String             FollowupAssignerName;
	public String             FollowupAssignerDisplayName;
	public XObjectID          FollowupAssignerScaledImageID;
	public XObjectID          FollowupAssignerProfileImageID;
	public boolean            FollowupAssignerIsOutsider;
	public XObjectID          FollowupAssigneeID;
	public String             FollowupAssigneeName;
	public String             FollowupAssigneeDisplayName;
	public XObjectID          FollowupAssigneeScaledImageID;
	public XObjectID          FollowupAssigneeProfileImageID;
	public boolean            FollowupAssigneeIsOutsider;
}
