/*
 * Declares the group part of a remote API as two nested interfaces. Server lists the calls a
 * caller makes to create groups, read them one at a time, in bulk or in pages, and search them. It
 * also covers changing names, flags and members, reading referencing groups and conversations, and
 * managing profile data and pictures. Client lists void callbacks that each carry an XGroupInfo.
 * Every List parameter and result is tagged with @XAPIList, which names its element class, because
 * erasure drops that type from List at runtime.
 */
package welvatec.common.modules.group;

import java.io.InputStream;
import java.util.List;

import welvatec.common.modules.conversation.infos.XConversationInfo;
import welvatec.common.modules.group.infos.XGroupDetailsInfo;
import welvatec.common.modules.group.infos.XGroupInfo;
import welvatec.common.modules.group.infos.XGroupMemberChangeInfo;
import welvatec.common.modules.group.infos.XGroupProfileInfo;
import welvatec.common.modules.group.infos.XGroupReferencingConversationsFilterInfo;
import welvatec.common.modules.group.infos.XGroupReferencingConversationsInfo;
import welvatec.common.modules.group.infos.XGroupReferencingGroupsFilterInfo;
import welvatec.common.modules.group.infos.XGroupReferencingGroupsInfo;
import welvatec.common.modules.group.infos.XGroupSearchInfo;
import welvatec.common.modules.group.infos.XGroupUpdateInfo;
import welvatec.common.modules.member.infos.XMemberInfo;
import welvatec.common.modules.user.infos.XUserInfo;
import welvatec.core.api.XAPIInputStream;
import welvatec.core.api.XAPIInterface;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;
import welvatec.core.info.XUpdater;

public interface XGroupModule {

    /**
     * Most deprecated list methods here have a paged counterpart that takes an offset and a size,
     * called limit or count. The two deprecated referencing-list methods sit beside calls that
     * take a filter instead.
     */
    interface Server extends XAPIInterface.Server {

        XGroupInfo createGroup(String groupName);

        /**
         * Takes the same XGroupMemberChangeInfo entries as changeGroupMembers and
         * XGroupUpdateInfo.MemberChangeInfos, so one entry type describes members both at creation
         * and on later change.
         */
        XGroupInfo createGroupWithMembers(String groupName, @XAPIList(XGroupMemberChangeInfo.class) List<XGroupMemberChangeInfo> memberChangeInfos);

        XGroupInfo getGroup(XObjectID objectID);

        XGroupDetailsInfo getGroupDetails(XObjectID objectID);

        @XAPIList(XGroupInfo.class)
        List<XGroupInfo> getGroups(@XAPIList(XObjectID.class) List<XObjectID> objectIDs);

        /**
         * For paged loading use getManagedGroupsPaged
         */
        @Deprecated
        @XAPIList(XGroupInfo.class)
        List<XGroupInfo> getManagedGroups();

        @XAPIList(XGroupInfo.class)
        List<XGroupInfo> getManagedGroupsPaged(int offset, int limit);

        /**
         * For paged loading use getMembershipGroupsPaged
         */
        @Deprecated
        @XAPIList(XGroupInfo.class)
        List<XGroupInfo> getMembershipGroups();

        @XAPIList(XGroupInfo.class)
        List<XGroupInfo> getMembershipGroupsPaged(int offset, int limit);

        /**
         * For paged loading use findGroupsPaged
         */
        @Deprecated
        @XAPIList(XGroupInfo.class)
        List<XGroupInfo> findGroups(String filter);

        @XAPIList(XGroupInfo.class)
        List<XGroupInfo> findGroupsPaged(String filter, int offset, int limit);

        /**
         * Unlike the other find methods, this returns XGroupSearchInfo rather than XGroupInfo. It
         * bounds the result by groupLimit instead of offset and limit, and takes a flag to exclude
         * hidden groups.
         */
        @XAPIList(XGroupSearchInfo.class)
        List<XGroupSearchInfo> findGroupsWithLimit(String filter, int groupLimit, boolean excludeHiddenGroups);

        void changeGroupMembers(XObjectID objectID, @XAPIList(XGroupMemberChangeInfo.class) List<XGroupMemberChangeInfo> memberChangeInfos);

        void setGroupName(XObjectID objectID, String newGroupName);

        /**
         * setGroupEnabled and setGroupDeleted each change one flag, while updateGroup can change
         * name, members and both flags in one call through XGroupUpdateInfo.
         */
        void setGroupEnabled(XObjectID groupID, boolean enabled);

        void setGroupDeleted(XObjectID groupID, boolean deleted);

        void updateGroup(XObjectID objectID, XGroupUpdateInfo updateInfo);

        @Deprecated
        @XAPIList(XMemberInfo.class)
        List<XMemberInfo> getGroupMembers(XObjectID objectID);

        @XAPIList(XMemberInfo.class)
        List<XMemberInfo> getGroupMembersPaged(XObjectID objectID, int offset, int count);

        /**
         * Returns only member IDs, a lighter form of getGroupMembersPaged with the same offset and
         * count parameters.
         */
        @XAPIList(XObjectID.class)
        List<XObjectID> getGroupMemberIDsPaged(XObjectID groupID, int offset, int count);

        @Deprecated
        @XAPIList(XMemberInfo.class)
        List<XMemberInfo> getGroupMembership(XObjectID objectID);

        @XAPIList(XMemberInfo.class)
        List<XMemberInfo> getGroupMembershipPaged(XObjectID objectID, int offset, int count);

        @Deprecated
        @XAPIList(XUserInfo.class)
        List<XUserInfo> getAllGroupUsers(XObjectID objectID);

        @XAPIList(XUserInfo.class)
        List<XUserInfo> getAllGroupUsersPaged(XObjectID objectID, int offset, int count);

        @Deprecated
        @XAPIList(XGroupInfo.class)
        List<XGroupInfo> getAllReferencingGroups(XObjectID objectID);

        @Deprecated
        @XAPIList(XConversationInfo.class)
        List<XConversationInfo> getAllReferencingConversations(XObjectID objectID);

        /**
         * Returns a count with no list, and is not deprecated, unlike
         * getAllReferencingConversations beside it.
         */
        int getAllReferencingConversationsCount(XObjectID objectID);

        /**
         * The filter is an XFilterInfo subtype, and the result wraps the list in
         * XGroupReferencingGroupsInfo instead of returning a bare List.
         */
        XGroupReferencingGroupsInfo getReferencingGroups(XObjectID objectID, XGroupReferencingGroupsFilterInfo referencingGroupsFilter);

        XGroupReferencingConversationsInfo getReferencingConversations(XObjectID objectID, XGroupReferencingConversationsFilterInfo referencingConversationsFilter);

        XGroupProfileInfo getProfile(XObjectID objectID);

        XGroupProfileInfo updateProfile(XObjectID objectID, XUpdater updater);

        /**
         * Takes an XAPIInputStream with its file name and length as separate arguments; the Ex
         * variant adds four ints x, y, width and height.
         */
        void uploadProfilePictureForGroup(XObjectID groupID, XAPIInputStream inputStream, String fileName, long fileLength);

        void uploadProfilePictureForGroupEx(XObjectID groupID, XAPIInputStream inputStream, String fileName, long fileLength, int x, int y, int width, int height);

        /**
         * Takes no group ID, so its arguments do not tie the returned data URI string to any
         * group.
         */
        String uploadProfilePictureToDataUri(XAPIInputStream inputStream, String fileName, long fileLength);

        /**
         * The three picture readers return streams and the two DataUri readers return strings.
         * XGroupProfileInfo holds OriginalPictureID, ProfilePictureID and ScaledPictureID, named
         * for the same three kinds.
         */
        InputStream getOriginalProfilePicture(XObjectID userID);

        InputStream getProfileProfilePicture(XObjectID userID);

        InputStream getScaledProfilePicture(XObjectID userID);

        String getProfileProfilePictureDataUri(XObjectID userID);

        String getScaledProfilePictureDataUri(XObjectID userID);

        void deleteProfilePictureForGroup(XObjectID groupID);


        /**
         * Updates all information regarding this group from the server.
         */
        void synchronizeGroup(XObjectID groupID);


    }

    /**
     * Every callback returns void and takes the affected group's XGroupInfo as its first argument.
     */
    interface Client extends XAPIInterface.Client {

        void groupCreated(XGroupInfo groupInfo);

        void groupNameChanged(XGroupInfo groupInfo);

        void groupUpdated(XGroupInfo groupInfo);

        void groupDeleted(XGroupInfo groupInfo);

        /**
         * Reports members as XMemberInfo, while groupMembershipChanged reports users as XUserInfo.
         * Both pass the added and removed entries as separate lists.
         */
        void groupMembersChanged(XGroupInfo groupInfo, @XAPIList(XMemberInfo.class) List<XMemberInfo> addedMemberInfos, @XAPIList(XMemberInfo.class) List<XMemberInfo> removedMemberInfos);

        void groupAccessible(XGroupInfo groupInfo);

        void groupInaccessible(XGroupInfo groupInfo);

        void groupMembershipChanged(XGroupInfo groupInfo, @XAPIList(XUserInfo.class) List<XUserInfo> addedUserInfos, @XAPIList(XUserInfo.class) List<XUserInfo> removedUserInfos);

    }

}
