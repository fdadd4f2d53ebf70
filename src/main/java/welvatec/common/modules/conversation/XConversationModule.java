/*
 * Declares the conversation API as two nested interfaces, each extending the matching side of
 * XAPIInterface. Server holds the requests: creation and lookups returning XConversationInfo,
 * XConversationGetInfo or XConversationDetailConversationInfo, access and membership checks,
 * setters and change calls keyed by a conversation XObjectID, picture upload and download, and
 * search. Client holds void callbacks. The enter and exit callbacks take an
 * XConversationEnterExitInfo, and every other callback begins with the XConversationInfo
 * concerned. Most deprecated list calls sit beside a paged form that takes offset and limit, and
 * @XAPIList on each list names its element class, which erasure hides at run time.
 */
package welvatec.common.modules.conversation;

import java.io.InputStream;
import java.util.Date;
import java.util.List;

import welvatec.common.modules.artifact.infos.XArtifactInfo;
import welvatec.common.modules.conversation.enums.XConversationRole;
import welvatec.common.modules.conversation.enums.XConversationState;
import welvatec.common.modules.conversation.infos.XConversationCountsInfo;
import welvatec.common.modules.conversation.infos.XConversationCreateInfo;
import welvatec.common.modules.conversation.infos.XConversationDetailConversationInfo;
import welvatec.common.modules.conversation.infos.XConversationDetailFilterInfo;
import welvatec.common.modules.conversation.infos.XConversationDetailInfo;
import welvatec.common.modules.conversation.infos.XConversationDocumentInfo;
import welvatec.common.modules.conversation.infos.XConversationDocumentOptionsInfo;
import welvatec.common.modules.conversation.infos.XConversationEnterExitInfo;
import welvatec.common.modules.conversation.infos.XConversationForkInfo;
import welvatec.common.modules.conversation.infos.XConversationGetInfo;
import welvatec.common.modules.conversation.infos.XConversationInfo;
import welvatec.common.modules.conversation.infos.XConversationMapFilterInfo;
import welvatec.common.modules.conversation.infos.XConversationMapInfo;
import welvatec.common.modules.conversation.infos.XConversationMemberChangeInfo;
import welvatec.common.modules.conversation.infos.XConversationMemberInfo;
import welvatec.common.modules.conversation.infos.XConversationMembersFilterInfo;
import welvatec.common.modules.conversation.infos.XConversationMembersSortedPagedInfo;
import welvatec.common.modules.conversation.infos.XConversationSearchInfo;
import welvatec.common.modules.conversation.infos.XConversationTrackInfo;
import welvatec.common.modules.conversation.infos.XConversationUserStatisticsInfo;
import welvatec.common.modules.document.infos.XSearchResultsInfo;
import welvatec.common.modules.member.infos.XMemberInfo;
import welvatec.common.modules.object.infos.XObjectInfo;
import welvatec.common.modules.rtc.infos.XRTCConferenceInfo;
import welvatec.common.modules.user.infos.XUserInfo;
import welvatec.core.api.XAPIInputStream;
import welvatec.core.api.XAPIInterface;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;
import welvatec.core.info.XUpdater;

public interface XConversationModule {

    /**
     * Calls about one conversation take its XObjectID first. getConversationByPrimaryExternalID
     * and the secondary-ID lookups find conversations by an external string instead.
     */
    interface Server extends XAPIInterface.Server {

        /**
         * Creates from a realm ID and a name. The next method creates from a full
         * XConversationCreateInfo, and both return XConversationInfo, the type forkConversation
         * also returns.
         */
        XConversationInfo createConversation(XObjectID realmID, String name);

        XConversationInfo createConversationFromInfo(XConversationCreateInfo createInfo);

        XConversationGetInfo getConversation(XObjectID conversationID);

        XConversationGetInfo getConversationIfAccessible(XObjectID conversationID);

        /**
         * This is the batch form of getConversationIfAccessible: a list of IDs goes in and a list
         * of XConversationGetInfo comes out. The signature does not tie output positions to input
         * positions.
         */
        @XAPIList(XConversationGetInfo.class)
        List<XConversationGetInfo> getConversationsIfAccessible(
                @XAPIList(XObjectID.class) List<XObjectID> conversationIDs);

        /**
         * offset and limit select a window of the results. The same pair recurs in the other Paged
         * calls, except the two getNew ones.
         */
        @XAPIList(XConversationGetInfo.class)
        List<XConversationGetInfo> getConversationsPaged(int offset, int limit);

        /**
         * Both this method and getConversationsDetail take an XConversationDetailFilterInfo, so
         * one filter object can drive the unread total and the detail listing.
         */
        int getTotalUnreadCount(XConversationDetailFilterInfo filterInfo);

        XConversationDetailInfo getConversationsDetail(XConversationDetailFilterInfo filterInfo);

        /**
         * This is the single-conversation counterpart of getConversationsDetail. Its return type
         * is also the element type of the two discoverable lists.
         */
        XConversationDetailConversationInfo getConversationDetail(XObjectID conversationID);

        @Deprecated
        @XAPIList(XConversationGetInfo.class)
        List<XConversationGetInfo> getAllActiveConversations();

        @XAPIList(XConversationGetInfo.class)
        List<XConversationGetInfo> getAllActiveConversationsPaged(int offset, int limit);

        /**
         * The Ex forms of the active-conversation calls return XConversationInfo, where the plain
         * forms return XConversationGetInfo. Each pair also has a deprecated unpaged version.
         */
        @Deprecated
        @XAPIList(XConversationInfo.class)
        List<XConversationInfo> getAllActiveConversationsEx();

        @XAPIList(XConversationInfo.class)
        List<XConversationInfo> getAllActiveConversationsPagedEx(int offset, int limit);

        XRTCConferenceInfo getRTCConferenceIfInProgress(XObjectID conversationID);

        /**
         * Takes withinMinutes and a limit but no offset, unlike the other paged calls. The Ex form
         * below differs only in returning XConversationInfo.
         */
        @XAPIList(XConversationGetInfo.class)
        List<XConversationGetInfo> getNewConversationsPaged(int withinMinutes, int limit);

        @XAPIList(XConversationInfo.class)
        List<XConversationInfo> getNewConversationsPagedEx(int withinMinutes, int limit);

        XConversationCountsInfo getConversationCounts();

        @XAPIList(XConversationDetailConversationInfo.class)
        List<XConversationDetailConversationInfo> getDiscoverableConversationsPaged(int offset, int limit);

        /**
         * The plain discoverable call names no user, while this form takes a user ID along with
         * the same offset and limit.
         */
        @XAPIList(XConversationDetailConversationInfo.class)
        List<XConversationDetailConversationInfo> getDiscoverableConversationsForUserPaged(XObjectID userID, int offset, int limit);

        /**
         * A primary external ID yields a single conversation, while a secondary one yields a list,
         * so several conversations can share a secondary ID.
         */
        XConversationGetInfo getConversationByPrimaryExternalID(String externalID);

        @Deprecated
        @XAPIList(XConversationGetInfo.class)
        List<XConversationGetInfo> getConversationsBySecondaryExternalID(String externalID);

        @XAPIList(XConversationGetInfo.class)
        List<XConversationGetInfo> getConversationsBySecondaryExternalIDPaged(String externalID, int offset, int limit);

        // Conversation artifacts

        @Deprecated
        @XAPIList(XArtifactInfo.class)
        List<XArtifactInfo> getConversationArtifacts(XObjectID conversationID);

        @XAPIList(XArtifactInfo.class)
        List<XArtifactInfo> getConversationArtifactsPaged(XObjectID conversationID, int offset, int limit);

        // Conversation documents

        @Deprecated
        @XAPIList(XConversationDocumentInfo.class)
        List<XConversationDocumentInfo> getConversationDocuments(XObjectID conversationID, XConversationDocumentOptionsInfo optionsInfo);

        /**
         * Takes the same XConversationDocumentOptionsInfo as the deprecated form, plus offset and
         * limit.
         */
        @XAPIList(XConversationDocumentInfo.class)
        List<XConversationDocumentInfo> getConversationDocumentsPaged(XObjectID conversationID, XConversationDocumentOptionsInfo optionsInfo, int offset, int limit);

        // Conversations user entered

        @Deprecated
        @XAPIList(XConversationGetInfo.class)
        List<XConversationGetInfo> getConversationsUserEntered(XObjectID userID);

        @XAPIList(XConversationGetInfo.class)
        List<XConversationGetInfo> getConversationsUserEnteredPaged(XObjectID userID, int offset, int limit);

        // Conversations entered

        @Deprecated
        @XAPIList(XObjectID.class)
        List<XObjectID> getConversationEntered(XObjectID userID);

        /**
         * The user-entered calls return full XConversationGetInfo items, while these entered calls
         * return only conversation IDs. Both take an explicit user ID.
         */
        @XAPIList(XObjectID.class)
        List<XObjectID> getConversationEnteredPaged(XObjectID userID, int offset, int limit);

        /**
         * Takes no user ID, unlike isConversationAccessible, isMember and isDirectMember, which
         * each take one.
         */
        XConversationRole getConversationRole(XObjectID conversationID);

        @XAPIList(XObjectID.class)
        List<XObjectID> getConversationDirectMemberIDsPaged(XObjectID conversationID, int offset, int limit);

        @Deprecated
        @XAPIList(XConversationMemberInfo.class)
        List<XConversationMemberInfo> getConversationMembershipAndDirectGroups(XObjectID conversationID);

        /**
         * This is the paged call next to the deprecated membership-and-groups list. It returns one
         * XConversationMembersSortedPagedInfo rather than a bare list.
         */
        XConversationMembersSortedPagedInfo getConversationMembershipSortedPaged(XObjectID conversationID, int offset, int limit);

        boolean isConversationAccessible(XObjectID conversationID, XObjectID userID);

        /**
         * Membership can be checked by member name here or by user ID in isMember. isDirectMember
         * takes the same arguments as isMember.
         */
        boolean isMemberByName(XObjectID conversationID, String memberName);

        boolean isMember(XObjectID conversationID, XObjectID userID);

        boolean isDirectMember(XObjectID conversationID, XObjectID userID);

        @Deprecated
        @XAPIList(XUserInfo.class)
        List<XUserInfo> getConversationContributors(XObjectID conversationID);

        @XAPIList(XUserInfo.class)
        List<XUserInfo> getConversationContributorsPaged(XObjectID conversationID, int offset, int limit);

        void setConversationName(XObjectID conversationID, String name);

        /**
         * A reason string travels with each state change. joinDiscoverableConversationEx likewise
         * adds only a reason to its plain form.
         */
        void setConversationState(XObjectID conversationID, XConversationState state, String reason);

        /**
         * Discoverability is set either as a flag here or by a group ID in the next method.
         */
        void setConversationDiscoverable(XObjectID conversationID, boolean discoverable);

        void setConversationDiscoverableByGroup(XObjectID conversationID, XObjectID groupID);

        void changeConversationExternalID(XObjectID conversationID, String externalID);

        /**
         * The separate added and removed lists match the two lists that
         * conversationExternalIDsChanged delivers to clients.
         */
        void changeConversationExternalIDs(XObjectID conversationID,
                                           @XAPIList(String.class) List<String> addedIDs,
                                           @XAPIList(String.class) List<String> removedIDs);

        /**
         * Applies a whole list of XConversationMemberChangeInfo in one call, with notify chosen by
         * the caller on each call.
         */
        void changeConversationMembers(XObjectID conversationID,
                                       @XAPIList(XConversationMemberChangeInfo.class) List<XConversationMemberChangeInfo> changes,
                                       boolean notify);

        /**
         * Takes a list of user IDs alongside the conversation. removeSelfFromConversation is the
         * form that names no user at all.
         */
        void removeAllMembersFromConversation(XObjectID conversationID, @XAPIList(XObjectID.class) List<XObjectID> userIDsWhiteList);

        void removeSelfFromConversation(XObjectID conversationID);

        /**
         * The XUpdater carries the changes, while the dedicated setters above each change only the
         * name, state or discoverability.
         */
        void updateConversation(XObjectID conversationID, XUpdater updater);

        /**
         * Searches within one conversation and returns the document module's XSearchResultsInfo
         * type.
         */
        XSearchResultsInfo searchConversation(XObjectID conversationID, XConversationSearchInfo searchInfo);

        void deleteConversation(XObjectID conversationID);

        /**
         * Enter and exit take no user ID. The matching conversationEntered and conversationExited
         * callbacks carry an XConversationEnterExitInfo.
         */
        void enterConversation(XObjectID conversationID);

        void exitConversation(XObjectID conversationID);

        void addConversationToRecents(XObjectID conversationID);

        void joinDiscoverableConversation(XObjectID conversationID);

        void joinDiscoverableConversationEx(XObjectID conversationID, String reason);

        @Deprecated
        @XAPIList(XConversationGetInfo.class)
        List<XConversationGetInfo> getConversationsInCommon(XObjectID otherUserID);

        @XAPIList(XConversationGetInfo.class)
        List<XConversationGetInfo> getConversationsInCommonPaged(XObjectID otherUserID, int offset, int limit);

        /**
         * Both geolocated calls take minimum and maximum latitude and longitude, plus a separate
         * latitude and longitude pair. Neither has a paged form in this interface.
         */
        @Deprecated
        @XAPIList(XConversationGetInfo.class)
        List<XConversationGetInfo> getGeolocatedConversations(double minLatitude, double minLongitude,
                                                              double maxLatitude, double maxLongitude,
                                                              double latitude, double longitude);

        @Deprecated
        @XAPIList(XObjectInfo.class)
        List<XObjectInfo> getGeolocatedObjects(XObjectID conversationID, double minLatitude, double minLongitude,
                                               double maxLatitude, double maxLongitude,
                                               double latitude, double longitude);

        /**
         * The non-deprecated map query takes a single XConversationMapFilterInfo instead of raw
         * coordinates.
         */
        XConversationMapInfo getConversationMap(XConversationMapFilterInfo filterInfo);

        /**
         * The caller supplies the content type and byte size along with the XAPIInputStream.
         */
        void uploadConversationPicture(XObjectID conversationID, XAPIInputStream input, String type, long size);

        /**
         * Performs the same upload with four extra ints, x, y, width and height, which are named
         * for a rectangle within the picture.
         */
        void uploadConversationPictureEx(XObjectID conversationID, XAPIInputStream input, String type, long size, int x, int y, int width, int height);

        /**
         * Takes no conversation ID and returns its result as a String.
         */
        String uploadConversationPictureToDataUri(XAPIInputStream input, String type, long size);

        /**
         * The original, profile and scaled reads each return an InputStream, which the caller
         * closes when done.
         */
        InputStream getOriginalConversationPicture(XObjectID conversationID);

        InputStream getProfileConversationPicture(XObjectID conversationID);

        InputStream getScaledConversationPicture(XObjectID conversationID);

        /**
         * Data-URI forms exist for the profile and scaled pictures only, not for the original.
         */
        String getProfileConversationPictureDataUri(XObjectID conversationID);

        String getScaledConversationPictureDataUri(XObjectID conversationID);

        void deleteConversationPicture(XObjectID conversationID);

        /**
         * Takes an XConversationForkInfo plus the same XConversationCreateInfo that
         * createConversationFromInfo uses, and returns an XConversationInfo.
         */
        XConversationInfo forkConversation(XConversationForkInfo forkInfo, XConversationCreateInfo createInfo);

        void muteConversation(XObjectID conversationID, boolean muted);

        boolean isConversationMuted(XObjectID conversationID);

        /**
         * show is a boxed Boolean, unlike the primitive flag in muteConversation, so null can be
         * passed. The matching callback also carries a Boolean.
         */
        void showMembershipMessages(XObjectID conversationID, Boolean show);

        /**
         * The statistics request is bounded by two java.util.Date values, startTime and endTime.
         */
        XConversationUserStatisticsInfo getConversationUserStatistics(XObjectID conversationID, Date startTime, Date endTime);

        void changeConversationScopingSame(XObjectID conversationID, boolean same);

        boolean isConversationOnLegalHold(XObjectID conversationID);

        boolean isConversationUsingExtendedRetentionPolicy(XObjectID conversationID);

        // Conversation members

        @XAPIList(XConversationMemberInfo.class)
        List<XConversationMemberInfo> getConversationMembers(XConversationMembersFilterInfo filterInfo);

    }

    /**
     * Every callback returns void, so a Client implementation hands nothing back through these
     * methods.
     */
    interface Client extends XAPIInterface.Client {

        void conversationEntered(XConversationEnterExitInfo enterExitInfo);

        void conversationExited(XConversationEnterExitInfo enterExitInfo);

        void conversationCreated(XConversationInfo conversationInfo);

        void conversationUpdated(XConversationInfo conversationInfo);

        void conversationNameChanged(XConversationInfo conversationInfo);

        void conversationStateChanged(XConversationInfo conversationInfo);

        void conversationDiscoverableChanged(XConversationInfo conversationInfo);

        /**
         * The added and removed lists mirror the arguments of changeConversationExternalIDs.
         */
        void conversationExternalIDsChanged(XConversationInfo conversationInfo,
                                            @XAPIList(String.class) List<String> addedIDs,
                                            @XAPIList(String.class) List<String> removedIDs);

        void conversationMutedChanged(XConversationInfo conversationInfo, boolean muted);

        void conversationShowMembershipMessagesChanged(XConversationInfo conversationInfo, Boolean show);

        /**
         * conversationMembersChanged lists XMemberInfo entries, while
         * conversationMembershipChanged lists XUserInfo. Each keeps one list for additions and one
         * for removals.
         */
        void conversationMembersChanged(XConversationInfo conversationInfo,
                                        @XAPIList(XMemberInfo.class) List<XMemberInfo> addedMembers,
                                        @XAPIList(XMemberInfo.class) List<XMemberInfo> removedMembers);

        void conversationMembershipChanged(XConversationInfo conversationInfo,
                                           @XAPIList(XUserInfo.class) List<XUserInfo> addedUsers,
                                           @XAPIList(XUserInfo.class) List<XUserInfo> removedUsers);


        /**
         * This callback carries the role and a list of XConversationTrackInfo. The changed form
         * carries only the role, and the inaccessible form carries only the conversation.
         */
        void conversationAccessible(XConversationInfo conversationInfo, XConversationRole role, @XAPIList(XConversationTrackInfo.class) List<XConversationTrackInfo> trackInfos);

        void conversationAccessibleChanged(XConversationInfo conversationInfo, XConversationRole role);

        void conversationInaccessible(XConversationInfo conversationInfo);

    }

}
