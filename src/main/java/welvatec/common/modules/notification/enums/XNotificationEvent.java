/*
 * Defines the kinds of chat notification events, each pairing a fixed integer code with the set of
 * chat options that apply to it. The constructor copies the option arguments into a per-constant
 * EnumSet, and each is* predicate answers by testing that set for one XChatOptions value, so that
 * set is the only source for every predicate. Codes are given explicitly rather than taken from
 * ordinal(), so getValue stays stable if constants are reordered or inserted. The codes are
 * neither contiguous nor sorted, and the enum offers no lookup from a code back to a constant.
 */
package welvatec.common.modules.notification.enums;

import java.util.Arrays;
import java.util.EnumSet;

import welvatec.common.modules.chat.enums.XChatOptions;

public enum XNotificationEvent {
	// User Message
	//
	USER_CHAT (0, XChatOptions.REMOVABLE, XChatOptions.EDITABLE, XChatOptions.COMMENTABLE, XChatOptions.FOLLOWUPABLE, XChatOptions.LIKEABLE, XChatOptions.STARABLE, XChatOptions.MARKABLE),
	// Annotation Group
	//
	USER_ANNOTATION_GROUP (1, XChatOptions.GROUPING),
	// Annotation
	//
	USER_ANNOTATION (2, XChatOptions.REMOVABLE, XChatOptions.EDITABLE, XChatOptions.COMMENTABLE, XChatOptions.FOLLOWUPABLE, XChatOptions.LIKEABLE, XChatOptions.STARABLE, XChatOptions.MARKABLE),
	// Conversation State
	//
	SYSTEM_CONVERSATION_DISCOVERABLE_CHANGED (5, XChatOptions.FOLLOWUPABLE, XChatOptions.STARABLE),
	SYSTEM_CONVERSATION_STATE_OPEN_ACTIVE (6, XChatOptions.MARKABLE),
	/**
	 * Passing no options leaves the set empty, so every predicate from isGrouping through
	 * isMarkable returns false for this constant; the same holds for the other constants here
	 * declared with a code alone.
	 */
	SYSTEM_CONVERSATION_STATE_CLOSED_RESOLVED (8),
	SYSTEM_CONVERSATION_STATE_CLOSED_DISABLED (80),
	SYSTEM_CONVERSATION_STATE_CLOSED_DROPPED (9),
	/**
	 * This constant carries 44 between neighbours with 9 and 10, so the order of codes cannot be
	 * inferred from ordinal() or position.
	 */
	SYSTEM_CONVERSATION_STATE_CLOSED_CHAINED (44),
	// Conversation Name
	//
	SYSTEM_CONVERSATION_NAME_CHANGED (10, XChatOptions.FOLLOWUPABLE, XChatOptions.STARABLE, XChatOptions.MARKABLE),
	// Conversation Details
	//
	SYSTEM_CONVERSATION_ATTRIBUTES_CHANGED (11, XChatOptions.FOLLOWUPABLE, XChatOptions.STARABLE),
	SYSTEM_CONVERSATION_MEMBERSHIP_CHANGED (24),
	// Conversation Fork Previous and Next
	//
	SYSTEM_CONVERSATION_FORKED_PREVIOUS (62, XChatOptions.REMOVABLE, XChatOptions.EDITABLE, XChatOptions.FOLLOWUPABLE, XChatOptions.STARABLE),
	SYSTEM_CONVERSATION_FORKED_NEXT (63, XChatOptions.REMOVABLE, XChatOptions.EDITABLE, XChatOptions.FOLLOWUPABLE, XChatOptions.STARABLE),
	// Conversation Type Fields
	//
	SYSTEM_CONVERSATION_TYPE_FIELDS_CHANGED (74, XChatOptions.COMMENTABLE, XChatOptions.FOLLOWUPABLE, XChatOptions.LIKEABLE, XChatOptions.STARABLE, XChatOptions.MARKABLE),
	// Upload Group
	//
	SYSTEM_UPLOAD_GROUP (75, XChatOptions.GROUPING),
	// Conversation Artifact
	//
	SYSTEM_ARTIFACT_CREATED (32, XChatOptions.REMOVABLE, XChatOptions.EDITABLE, XChatOptions.COMMENTABLE, XChatOptions.FOLLOWUPABLE, XChatOptions.LIKEABLE, XChatOptions.STARABLE, XChatOptions.MARKABLE),
	SYSTEM_ARTIFACT_STATE_CHANGED (33, XChatOptions.COMMENTABLE, XChatOptions.FOLLOWUPABLE, XChatOptions.LIKEABLE, XChatOptions.STARABLE, XChatOptions.MARKABLE),
	SYSTEM_ARTIFACT_NAME_CHANGED (34, XChatOptions.REMOVABLE, XChatOptions.EDITABLE, XChatOptions.COMMENTABLE, XChatOptions.FOLLOWUPABLE, XChatOptions.LIKEABLE, XChatOptions.STARABLE, XChatOptions.MARKABLE),
	SYSTEM_ARTIFACT_COPIED (35, XChatOptions.REMOVABLE, XChatOptions.EDITABLE, XChatOptions.COMMENTABLE, XChatOptions.FOLLOWUPABLE, XChatOptions.LIKEABLE, XChatOptions.STARABLE, XChatOptions.MARKABLE),
	SYSTEM_VERSION_ADDED (36, XChatOptions.REMOVABLE, XChatOptions.EDITABLE, XChatOptions.COMMENTABLE, XChatOptions.FOLLOWUPABLE, XChatOptions.LIKEABLE, XChatOptions.STARABLE, XChatOptions.MARKABLE),
	// Conversation Conference
	//
	SYSTEM_RTC_CONFERENCE (72, XChatOptions.REMOVABLE, XChatOptions.COMMENTABLE, XChatOptions.FOLLOWUPABLE, XChatOptions.LIKEABLE, XChatOptions.STARABLE, XChatOptions.MARKABLE),
	SYSTEM_RTC_CONFERENCE_RECORDING_AVAILABLE (73, XChatOptions.REMOVABLE, XChatOptions.COMMENTABLE, XChatOptions.FOLLOWUPABLE, XChatOptions.LIKEABLE, XChatOptions.STARABLE, XChatOptions.MARKABLE),
	// Widget
	//
	SYSTEM_WIDGET (43, XChatOptions.COMMENTABLE, XChatOptions.FOLLOWUPABLE, XChatOptions.LIKEABLE, XChatOptions.STARABLE, XChatOptions.MARKABLE),
	SYSTEM_WIDGET_CREATED (68, XChatOptions.COMMENTABLE, XChatOptions.FOLLOWUPABLE, XChatOptions.LIKEABLE, XChatOptions.STARABLE, XChatOptions.MARKABLE),
	SYSTEM_WIDGET_REMOVED (69, XChatOptions.COMMENTABLE, XChatOptions.FOLLOWUPABLE, XChatOptions.LIKEABLE, XChatOptions.STARABLE, XChatOptions.MARKABLE),
	// Conversation Annotation
	//
	SYSTEM_ANNOTATION_OPENED (57, XChatOptions.COMMENTABLE, XChatOptions.FOLLOWUPABLE, XChatOptions.LIKEABLE, XChatOptions.STARABLE, XChatOptions.MARKABLE),
	SYSTEM_ANNOTATION_CLOSED (58, XChatOptions.COMMENTABLE, XChatOptions.FOLLOWUPABLE, XChatOptions.LIKEABLE, XChatOptions.STARABLE, XChatOptions.MARKABLE),
	// Unspecified
	//
	SYSTEM_GENERIC (99, XChatOptions.COMMENTABLE, XChatOptions.FOLLOWUPABLE, XChatOptions.LIKEABLE, XChatOptions.STARABLE, XChatOptions.MARKABLE),
	/**
	 * The lone semicolon closes the constant list so that fields and methods can follow; the
	 * trailing comma before it is allowed.
	 */
	;
	
	// Definition Control
	//
	private final int fValue;
	/**
	 * Filled once in the constructor and only read afterwards; it is private and never returned,
	 * so the predicates see the same contents for the life of the constant.
	 */
	private final EnumSet<XChatOptions> fOptions;
	
	
	// Object Support
	//
	private XNotificationEvent (int value, XChatOptions... options)
	{
		fValue = value;
		// EnumSet.noneOf needs the class token because there may be no option to derive the
		// element type from; starting empty lets constants with no options work unchanged.
		fOptions = EnumSet.noneOf(XChatOptions.class);
		// A varargs call with no arguments yields an empty array, not null, so this check only
		// matters for a caller passing an explicit null array, which no constant here does.
		// Repeated options collapse, since the set holds each value at most once.
		if ( null != options )
			fOptions.addAll(Arrays.asList(options));
	}
	
	
	// Value Support
	//
	public final int getValue ()
		{ return fValue; }
	
	
	// Options Support
	//
	public boolean isGrouping ()
		{ return fOptions.contains(XChatOptions.GROUPING); }
	/**
	 * Example: USER_ANNOTATION_GROUP was built with GROUPING only, so isGrouping returns true for
	 * it while this and every other predicate returns false.
	 */
	public boolean isRemovable ()
		{ return fOptions.contains(XChatOptions.REMOVABLE); }
	public boolean isEditable ()
		{ return fOptions.contains(XChatOptions.EDITABLE); }
	public boolean isCommentable ()
		{ return fOptions.contains(XChatOptions.COMMENTABLE); }
	public boolean isFollowupable ()
		{ return fOptions.contains(XChatOptions.FOLLOWUPABLE); }
	public boolean isLikeable ()
		{ return fOptions.contains(XChatOptions.LIKEABLE); }
	public boolean isStarable ()
		{ return fOptions.contains(XChatOptions.STARABLE); }
	public boolean isMarkable ()
		{ return fOptions.contains(XChatOptions.MARKABLE); }

}
