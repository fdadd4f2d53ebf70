/*
 * Carries the stored description of one object as public fields and declares no methods of its
 * own: identity and parentage, the owning conversation, a name and optional coordinates, and who
 * removed, created and modified it. Each actor appears twice, as the acting user and as the user
 * acted on behalf of, each with an ID, a name, two picture IDs and an outsider flag.
 */
package welvatec.common.modules.object.infos;

import java.util.Date;

import welvatec.core.id.XObjectID;
import welvatec.core.info.XDTO;

public class XObjectInfo
	extends XDTO {
	// Base
	//
	public XObjectID ID;
	public String ObjectType;
	public XObjectID ParentID;
	public String ParentObjectType;
	public XObjectID ConversationID;
	public String ConversationObjectType;
	public boolean ConversationDiscoverable;
	public String ConversationName;
	public XObjectID ConversationGadgetID;
	public String Name;
	/**
	 * Boxed Double rather than double, so a missing coordinate can be null instead of defaulting
	 * to 0.0; the boolean fields, being primitives, default to false.
	 */
	public Double Latitude;
	public Double Longitude;
	public Double Altitude;
	public boolean Removed;
	public Date RemovedTimestamp;
	public XObjectID RemovedByUserID;
	public String RemovedByUserName;
	public XObjectID RemovedByProfilePictureID;
	public XObjectID RemovedByScaledPictureID;
	public boolean RemovedByIsOutsider;
	public XObjectID RemovedOnBehalfOfUserID;
	public String RemovedOnBehalfOfUserName;
	public XObjectID RemovedOnBehalfOfProfilePictureID;
	public XObjectID RemovedOnBehalfOfScaledPictureID;
	public boolean RemovedOnBehalfOfIsOutsider;
	// Created
	//
	public Date CreatedTimestamp;
	/**
	 * Within the Created group the on-behalf-of fields come before the by fields, the reverse of
	 * the Removed and Modified groups.
	 */
	public XObjectID CreatedOnBehalfOfUserID;
	public String CreatedOnBehalfOfUserName;
	public XObjectID CreatedOnBehalfOfProfilePictureID;
	public XObjectID CreatedOnBehalfOfScaledPictureID;
	public boolean CreatedOnBehalfOfIsOutsider;
	public XObjectID CreatedByUserID;
	public String CreatedByUserName;
	public XObjectID CreatedByProfilePictureID;
	public XObjectID CreatedByScaledPictureID;
	public boolean CreatedByIsOutsider;
	// Modified
	//
	public Date ModifiedTimestamp;
	public XObjectID ModifiedByUserID;
	public String ModifiedByUserName;
	public XObjectID ModifiedByProfilePictureID;
	public XObjectID ModifiedByScaledPictureID;
	public boolean ModifiedByIsOutsider;
	public XObjectID ModifiedOnBehalfOfUserID;
	public String ModifiedOnBehalfOfUserName;
	public XObjectID ModifiedOnBehalfOfProfilePictureID;
	public XObjectID ModifiedOnBehalfOfScaledPictureID;
	public boolean ModifiedOnBehalfOfIsOutsider;
}
