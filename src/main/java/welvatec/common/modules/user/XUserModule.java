/*
 * Declares the user module's remote API as two nested interfaces. Server lists the calls: lookups
 * by ID, name or filter, creation singly or in bulk, realm synchronization, profile reads and
 * updates, notification settings, and profile picture upload and download. Client, extending
 * XAPIInterface.Client, lists three void methods that receive user infos. List parameters and
 * results carry @XAPIList with their element class, which a generic List loses at runtime through
 * erasure.
 */
package welvatec.common.modules.user;

import java.io.InputStream;
import java.util.List;

import welvatec.common.modules.artifact.infos.XArtifactInfo;
import welvatec.common.modules.conversation.infos.XConversationGetInfo;
import welvatec.common.modules.user.infos.XUserCreateInfo;
import welvatec.common.modules.user.infos.XUserCreateStatusInfo;
import welvatec.common.modules.user.infos.XUserDetailsInfo;
import welvatec.common.modules.user.infos.XUserInfo;
import welvatec.common.modules.user.infos.XUserInviteInfo;
import welvatec.common.modules.user.infos.XUserPhoneNumberInfo;
import welvatec.common.modules.user.infos.XUserProfileFieldsInfo;
import welvatec.common.modules.user.infos.XUserProfileInfo;
import welvatec.common.modules.user.infos.XUserProfileNotificationInfo;
import welvatec.common.modules.user.infos.XUserSearchInfo;
import welvatec.common.modules.user.infos.XUserTypeFilterInfo;
import welvatec.core.api.XAPIInputStream;
import welvatec.core.api.XAPIInterface;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;
import welvatec.core.info.XUpdater;

public interface XUserModule {

  /**
   * Server calls are grouped by block comments into user and user profile methods; users are
   * addressed by XObjectID, and changes go through an XUpdater rather than a full info object.
   */
  public interface Server extends XAPIInterface.Server {

    /* ************************************************************************
    User methods
    **************************************************************************/
    XUserInfo getMe();

    /**
     * Ex variant of getMe: returns XUserSearchInfo, which beyond XMemberSearchInfo carries title,
     * address, phone numbers, session infos, entered conversations and versions, and contact,
     * guest and outsider flags; the other Ex lookups follow the same pattern.
     */
    XUserSearchInfo getMeEx();

    XUserInfo getUser(XObjectID userID);

    XUserSearchInfo getUserEx(XObjectID userID);

    @XAPIList(XUserInfo.class)
    List<XUserInfo> getUsers(@XAPIList(XObjectID.class) List<XObjectID> userIDs);

    @XAPIList(XUserSearchInfo.class)
    List<XUserSearchInfo> getUsersEx(@XAPIList(XObjectID.class) List<XObjectID> userIDs);

    XUserInfo getUserByName(String userName);

    XUserSearchInfo getUserByNameEx(String userName);

    XUserDetailsInfo getMyDetails();

    XUserDetailsInfo getUserDetails(XObjectID userID);

    @XAPIList(XUserPhoneNumberInfo.class)
    List<XUserPhoneNumberInfo> getUserPhoneNumbers(XObjectID userID);

    XUserInfo findUser(String userName);

    @XAPIList(XUserInfo.class)
    List<XUserInfo> findUsersByUserType(XUserTypeFilterInfo userTypeFilterInfo);

    /**
     * Unlike findUsersByUserType, which takes an XUserTypeFilterInfo, this search takes its limits
     * as plain arguments and returns the Ex form.
     */
    @XAPIList(XUserSearchInfo.class)
    List<XUserSearchInfo> findUsersWithLimit(String partUserName, int maxUsers, boolean excludeDisabled);

    /**
     * Takes an XUpdater instead of an XUserInfo; updateMyProfile and updateProfile use the same
     * pattern but return an XUserProfileInfo.
     */
    void updateUser(XObjectID userID, XUpdater userUpdater);

    void unlockUser(XObjectID id);

    boolean isInviteUserPossible();

    /**
     * Each returned XUserInviteInfo repeats its UserName and has its own RealmID, so results can
     * be matched back to the requested names.
     */
    @XAPIList(XUserInviteInfo.class)
    List<XUserInviteInfo> getUserInviteStatus(XObjectID realmID, List<String> userNames);

    XUserInfo createUser(String userName, boolean sendInvitation);

    /**
     * Same as createUser with a realm ID added.
     */
    XUserInfo createUserEx(XObjectID realmID, String userName, boolean sendInvitation);

    /**
     * Bulk form of createUserEx: each XUserCreateInfo holds its own realm, name and invitation
     * flag, and the outcome is reported per entry as XUserCreateStatusInfo rather than one
     * XUserInfo.
     */
    @XAPIList(XUserCreateStatusInfo.class)
    List<XUserCreateStatusInfo> createUsers(@XAPIList(XUserCreateInfo.class) List<XUserCreateInfo> userCreateInfos);

    XUserInfo createSystemUserWithPassword(String fullName, String userName, String organization, String password,
        boolean instantCreation);

    void synchronizeUser(XObjectID userID);

    void synchronizeUserByName(String userName);

    /**
     * These realm-based forms return an int, unlike synchronizeUser and synchronizeUserByName,
     * which are void and address one user by ID or name.
     */
    int synchronizeUserByRealmData(String realmData);

    int synchronizeUserByRealmDataChange(String oldRealmData, String NewRealmData);

    int synchronizeUserByRealmUID(String uniqueID);

    void createTestUsers(String password, int nUsers, int nConversations);

    void createOutsiderUsers(String prefix, int nUsers, int nConversations);

    /* ************************************************************************
    User Profile methods
    **************************************************************************/
    XUserProfileFieldsInfo getProfileFieldsInfo(XObjectID realmID);

    XUserProfileInfo getMyProfile();

    XUserProfileInfo getProfile(XObjectID userID);

    XUserProfileInfo updateMyProfile(XUpdater userProfileUpdater);

    XUserProfileInfo updateProfile(XObjectID userID, XUpdater userProfileUpdater);

    /**
     * Clears by server and field ID; the per-server values live in XUserProfileInfo.RTCServers and
     * CSServers as XInfo FieldValues.
     */
    void clearRTCServerSettings(XObjectID serverID, XObjectID fieldID);

    void clearCSServerSettings(XObjectID serverID, XObjectID fieldID);

    @XAPIList(XUserProfileNotificationInfo.class)
    List<XUserProfileNotificationInfo> getProfileNotificationSettings(XObjectID userID);

    /**
     * Takes the full list of group and setting pairs for the user, whereas
     * defaultProfileNotificationSettings takes only the user ID.
     */
    void setProfileNotificationSettings(XObjectID userID,
        @XAPIList(XUserProfileNotificationInfo.class) List<XUserProfileNotificationInfo> userProfileNotificationFlags);

    void defaultProfileNotificationSettings(XObjectID userID);

    /**
     * Picture uploads read from an XAPIInputStream with an upload name and a long seek argument;
     * each Ex variant adds four int edges, left, top, right and bottom.
     */
    void uploadProfilePicture(XAPIInputStream inputStream, String uploadName, long seek);

    void uploadProfilePictureEx(XAPIInputStream inputStream, String uploadName, long seek,
        int left, int top, int right, int bottom);

    void uploadProfilePictureForUser(XObjectID userID, XAPIInputStream inputStream, String uploadName, long seek);

    void uploadProfilePictureForUserEx(XObjectID userID, XAPIInputStream inputStream, String uploadName,
        long seek, int left, int top, int right, int bottom);

    /**
     * Same arguments as uploadProfilePicture, but returns a String and takes no user ID.
     */
    String uploadProfilePictureToDataUri(XAPIInputStream inputStream, String uploadName, long seek);

    /**
     * The three picture reads return an InputStream, while the two methods ending in DataUri
     * return a String instead.
     */
    InputStream getOriginalProfilePicture(XObjectID userID);

    InputStream getProfileProfilePicture(XObjectID userID);

    InputStream getScaledProfilePicture(XObjectID userID);

    String getProfileProfilePictureDataUri(XObjectID userID);

    String getScaledProfilePictureDataUri(XObjectID userID);

    void deleteProfilePicture();

    void deleteProfilePictureForUser(XObjectID userID);

    @XAPIList(XConversationGetInfo.class)
    List<XConversationGetInfo> getRecentConversations();

    @XAPIList(XArtifactInfo.class)
    List<XArtifactInfo> getRecentDocuments();

    void sendSignupReminderMail(XObjectID userID);

  }

  /**
   * All three methods are void and receive the affected XUserInfo; userProfileUpdated also gets
   * the XUserProfileInfo.
   */
  public interface Client extends XAPIInterface.Client {

    void userUpdated(XUserInfo userInfo);

    void userProfileUpdated(XUserInfo userInfo, XUserProfileInfo userProfileInfo);

    void userDeleted(XUserInfo userInfo);

  }

}
