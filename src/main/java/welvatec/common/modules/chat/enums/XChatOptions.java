package welvatec.common.modules.chat.enums;

/**
 * XChatOptions specifies the options for ChatType enum's.
 */
public enum XChatOptions
{
   /**
    * Allow Chats of the same ChatType to be grouped together in the user client. 
    */
   GROUPING, 
   /**
    * Allow XMarkInfo records to be attached to Chats of the ChatType. 
    */
   MARKABLE,
   /**
    * Allow the user to remove the Chat (and XPropertyArtifactInfo records that have this Chat as an external object). 
    */
   REMOVABLE, 
   /**
    * Allow the user to edit the Chat's ChatText. 
    */
   EDITABLE,
   /**
    * Allow the user to comment on this Chat. 
    */
   COMMENTABLE,
   /**
    * Allow the user to create new topics that are categorized as this Chat. 
    */
   FOLLOWUPABLE,
   /**
    * Allow the user to show that they like the Chat. 
    */
   LIKEABLE,
   /**
    * Allow the user to show that they think the Chat is important. 
    */
   STARABLE,
}
