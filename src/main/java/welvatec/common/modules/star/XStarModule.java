package welvatec.common.modules.star;

import java.util.List;

import welvatec.common.modules.star.infos.XStarSummaryFilterInfo;
import welvatec.common.modules.star.infos.XStarSummaryInfo;
import welvatec.common.modules.star.infos.XStarSummaryInfoEx;
import welvatec.common.modules.tag.infos.XTagableInfo;
import welvatec.core.api.XAPIInterface;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;

/**
 * Interface for the Star Module
 * 
 */
public interface XStarModule {
    /**
     * Star Module Server interface
     * 
     */
    public interface Server extends XAPIInterface.Server {
        /**
         * Stars an object
         * 
         * @param inID The ID of the object to star
         */
        void star(XObjectID inID);

        /**
         * Removes a star from an object
         * 
         * @param inID The ID of the object to unstar
         */
        void unstar(XObjectID inID);

        /**
         * Returns a list of object IDs that belong to stars, ordered by name from A-Z.
         * 
         * @return List of object IDs that belong to stars, or <code>null</code> if there are no stars.
         * @deprecated Please use {@link #getStarIDsPaged(int, int)} instead.
         */
        @Deprecated
        public @XAPIList(XObjectID.class)
        List<XObjectID> getStarIDs();

        /**
         * Returns a list of object IDs that belong to stars, ordered by name from A-Z.
         * 
         * @param offset Display search results starting from this offset.
         * @param limit Maximum number of search results to display. Must be above 0.
         * @return List of object IDs that belong to stars, or <code>null</code> if there have
         * been no search results for the specified range.
         */
        public @XAPIList(XObjectID.class)
        List<XObjectID> getStarIDsPaged(int offset, int limit);

        /**
         * Returns a list of object IDs that belong to a conversation's stars, ordered by name from A-Z.
         * 
         * @param inConversationID The ID of the conversation to retrieve stars for
         * @return List of object IDs that belong to a conversation's stars, or
         * <code>null</code> if the conversation has no stars or the user doesn't have permission to
         * access the conversation.
         */
        public @XAPIList(XObjectID.class)
        List<XObjectID> getConversationStarIDs(
                XObjectID inConversationID);

        /**
         * Returns a summary of all the stars.
         * 
         * @param inFilter Filtering options
         * @return Summary of all the stars.
         */
        XStarSummaryInfo getStars(XStarSummaryFilterInfo inFilter);

        /**
         * Returns a summary of all the stars. This call is similar to
         * {@link #getStars(XStarSummaryFilterInfo)} but returns more detailed
         * information.
         * 
         * @param inFilter Filtering options
         * @return Summary of all the stars.
         */
        XStarSummaryInfoEx getStarsEx(XStarSummaryFilterInfo inFilter);

        /**
         * Returns <code>true</code> if an object is starred, or else returns <code>false</code>.
         * 
         * @param inID The ID of the object to check for a star
         * @return <code>true</code> if the specified object was starred, or else <code>false</code>.
         */
        boolean isStarred(XObjectID inID);
    }

    /**
     * Star Module Client interface
     * 
     */
    public interface Client extends XAPIInterface.Client {
        /**
         * Notifies the user that a star has been added to an object
         * 
         * @param inParticipantInfo Contains information about the object that was starred
         */
        void starAdded(XTagableInfo inParticipantInfo);

        /**
         * Notifies the user that a star has been removed from an object
         * 
         * @param inParticipantInfo Contains information about the object that was unstarred
         */
        void starRemoved(XTagableInfo inParticipantInfo);
    }
}
