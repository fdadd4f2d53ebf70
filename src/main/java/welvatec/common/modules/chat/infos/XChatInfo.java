package welvatec.common.modules.chat.infos;

import java.util.List;

import welvatec.common.modules.annotation.infos.XAnnotationMarkupInfo;
import welvatec.common.modules.artifact.infos.XArtifactInfo;
import welvatec.common.modules.connect.enums.XConnectClient;
import welvatec.common.modules.document.infos.XDocumentInfo;
import welvatec.common.modules.followup.infos.XFollowupInfo;
import welvatec.common.modules.hashtag.infos.XHashTagInfo;
import welvatec.common.modules.notification.enums.XNotificationEvent;
import welvatec.common.modules.widget.infos.XWidgetInfo;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;

/**
 * XChatInfo defines a posted information or idea. A Chat persists until its author removes it. XChatInfo includes its
 * plain text and optional XAnnotationMarkupInfo. See welvatec.common.modules.annotation.infos.XAnnotationMarkupInfo.
 */
@SuppressWarnings("unused")
public class XChatInfo extends XDocumentInfo
{
   /**
    * Specifies the type of Chat, which determines things like how it is displayed in a montage (see XTypeInfo), how it
    * is managed (editable, removable, statable, actionable).
    */
   public XNotificationEvent Type;
   
   /**
    * Specifies the position of a system Chat in it's grouping or -1 if not a system chat.
    */
   public int Ordinal;

   /**
    * Specifies the current text of the Chat.
    */
   public String Text;

   /**
    * Specifies the current plain text of the Chat.
    */
   public String PlainText;

   /**
    * Specifies the current text version of the Chat.
    */
   public int TextVersion;

   /**
    * Specifies whether the Chat is a system chat.
    */
   public boolean System;
   
   /**
    * Specifies the formatted, localized system Chat text.
    */
   public String FormattedLocale;
   
   /**
    * Specifies the XConnectClient that created the Chat.
    */
   public XConnectClient Client;
   
   /**
    * Specifies whether the user is allowed to remove the Chat.
    */
   public boolean RemovableType;

   /**
    * Specifies whether the user is allowed to edit the Chat.
    */
   public boolean EditableType;
   /**
    * Specifies the associated artifact (if any) like a file, Conversation, or Workspace with which this Chat is
    * associated.
    */
   public XArtifactInfo AssociatedArtifactInfo;

   /**
    * Specifies the annotated artifact (if any) like a File, Conversation, or Workspace that is being annotated by this
    * Chat.
    */
   public XArtifactInfo AnnotatedArtifactInfo;

   /**
    * Specifies the top-level Chat for this Chat (could be this Chat if the same). The top-level Chat is a comment,
    * top-level follow-up, or top-level mark on an annotated XObjectID. The field is always populated, but cleared if it
    * matches the Chat for this Chat.
    */
   public XObjectID TopLevelChatID;
   
   /**
    * Specifies the Chat on which this Chat comments or null.
    */
   public XObjectID CommentOnID;
   
   /**
    * Specifies the count of Chats that comment on this Chat or null.
    */
   public Integer CommentByTotal;
   
   /**
    * Specifies the infos that comment on this Chat or null.
    */
   @XAPIList(XChatInfo.class)
   public List<XChatInfo> CommentByInfos;
   
   /**
    * Specifies the infos that follow-up this Chat or null.
    */
   @XAPIList(XFollowupInfo.class)
   public List<XFollowupInfo> FollowupInfos;
   
   /**
    * Specifies the userIDs of users that like this Chat or null.
    */
   @XAPIList(XObjectID.class)
   public List<XObjectID> LikeUserIDs;
   
   /**
    * Specifies the HashTags for this Chat.
    */
   @XAPIList(XHashTagInfo.class)
   public List<XHashTagInfo> HashTagInfos;
               
   /**
    * Specifies the AnnotationMarkupInfo as derived from the Text of the Chat (if not null).
    */
   public XAnnotationMarkupInfo AnnotationMarkupInfo;
   
   /**
    * Specifies a widget if the Chat includes it or null if not.
    */
   public XWidgetInfo WidgetInfo;
   
   /**
    * Specifies the externally defined ExternalID (see welvatec.common.modules.annotation.infos.XAnnotationMarkupInfo.ExternalID).
    */
   public String ExternalID;
}
