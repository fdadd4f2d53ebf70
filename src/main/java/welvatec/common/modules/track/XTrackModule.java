package welvatec.common.modules.track;

import java.util.List;

import welvatec.common.modules.conversation.infos.XConversationGetInfo;
import welvatec.common.modules.conversation.infos.XConversationInfo;
import welvatec.common.modules.conversation.infos.XConversationTrackableInfo;
import welvatec.common.modules.track.infos.XTrackTrackablesFilterInfo;
import welvatec.core.api.XAPIInterface;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;

/**
 * Interface for the Track Module.
 * 
 */
public interface XTrackModule {
    /**
     * Track Module Server interface
     * 
     */
    public interface Server extends XAPIInterface.Server {
        /**
         * Adds a trackable to a conversation and notifies all participants.
         * 
         * @param inConversationID The conversation to add the trackable to.
         * @param inTrackableID The ID of the trackable to add to the conversation.
         */
        void addTrackable(XObjectID inConversationID,
                XObjectID inTrackableID);

        /**
         * Removes a trackable from a conversation and notifies all participants.
         * This API call will also remove the trackable relationship to the conversation.
         * 
         * @param inConversationID The conversation to remove the trackable from.
         * @param inTrackableID The ID of the trackable to remove from the conversation.
         */
        void removeTrackable(XObjectID inConversationID,
                XObjectID inTrackableID);

        /**
         * Removes the trackable relationship from a conversation
         * 
         * @param inConversationID The conversation to remove the trackable relationship from.
         * @param inTrackableID The ID of the trackable to remove the relationship for.
         */
        void removeRelationship(XObjectID inConversationID,
                XObjectID inTrackableID);

        /**
         * Returns a list of {@link XConversationTrackableInfo} objects, which
         * contain information about the conversation's trackables.
         * 
         * @param inConversationID The ID of the conversation to retrieve trackable information
         * for.
         * @param inFilter Filtering options
         * @return List of {@link XConversationTrackableInfo} objects, containing
         * information about the conversation's trackables.
         */
        public @XAPIList(XConversationTrackableInfo.class)
        List<XConversationTrackableInfo> getTrackables(
                XObjectID inConversationID,
                XTrackTrackablesFilterInfo inFilter);

        /**
         * Returns a list of {@link XConversationGetInfo} objects, which
         * contain information about the conversation's trackables.
         * It is similar to {@link #getTrackables(XObjectID, XTrackTrackablesFilterInfo)}
         * but returns more detailed information.
         * 
         * @param inConversationID The ID of the conversation to retrieve trackable information
         * for.
         * @param inFilter Filtering options
         * @return List of {@link XConversationGetInfo} objects, containing
         * information about the conversation's trackables.
         */
        public @XAPIList(XConversationGetInfo.class)
        List<XConversationGetInfo> getTrackablesEx(
                XObjectID inConversationID,
                XTrackTrackablesFilterInfo inFilter);

        /**
         * Returns a list of {@link XConversationInfo} objects for the conversations
         * that the specified trackable belongs to.
         * 
         * @param inTrackableID The ID of trackable to get the conversations for.
         * @param inOffset Display search results starting from this offset.
         * @param inLimit Maximum number of search results to display. Must be above 0.
         * @return List of {@link XConversationInfo} objects for the conversations
         * that the specified trackable belongs to.
         */
        public @XAPIList(XConversationInfo.class)
        List<XConversationInfo> getTrackableConversationsPaged(
                XObjectID inTrackableID, int inOffset, int inLimit);
    }

    /**
     * Track Module Client interface
     * 
     */
    public interface Client extends XAPIInterface.Client {
        /**
         * Notifies the user that a trackable has been added to a conversation
         * 
         * @param inConversationInfo Contains information about the conversation that the
         * trackable was added to
         * @param inTrackingTrackableInfo Contains information about the trackable that was added
         */
        void trackTrackableAdded(
                XConversationInfo inConversationInfo,
                XConversationTrackableInfo inTrackingTrackableInfo);

        /**
         * Notifies the user that a trackable has been removed from a conversation
         * 
         * @param inConversationInfo Contains information about the conversation that the
         * trackable was removed from
         * @param inTrackedTrackableInfo Contains information about the trackable that was removed
         */
        void trackTrackableRemoved(
                XConversationInfo inConversationInfo,
                XConversationInfo inTrackedTrackableInfo);
    }
}
