package welvatec.common.modules.chat.infos;

import java.util.List;

import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;
import welvatec.core.info.XDTO;

/**
 * XChatCreateInfo creates or gets a Chat.
 */
@SuppressWarnings("unused")
public class XChatCreateInfo extends XDTO
{
   /**
    * Specifies which Conversation a new Chat is added.
    */
   public XObjectID ConversationID;

   /**
    * Specifies the existing Chat to be affected.
    */
   public XObjectID ChatID;
   
   /**
    * Specifies any external id for the Chat.
    */
   public String ChatExternalID;

   /**
    * Specifies the text for a new Chat.
    */
   public String ChatText;

   /**
    * Specifies cross-referenced XDocumentArtifact ID's for a new Chat (if there are any).
    */
   @XAPIList(XObjectID.class)
   public List<XObjectID> ReferenceIDs;

   /**
    * Specifies the latitude in degrees for a new Chat.
    */
   public Double Latitude;

   /**
    * Specifies the longitude in degrees for a new Chat.
    */
   public Double Longitude;

   /**
    * Specifies the altitude in meters for a new Chat.
    */
   public Double Altitude;
   
   /**
    * Specifies the externally defined ExternalID (see welvatec.common.modules.annotation.infos.XAnnotationMarkupInfo.ExternalID).
    */
   public String ExternalID;

   /**
    * Specifies the ID of the Widget to attach to the Chat.
    */
   public XObjectID WidgetID;
}
