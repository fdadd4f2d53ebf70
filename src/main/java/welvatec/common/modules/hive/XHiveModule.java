package welvatec.common.modules.hive;

import java.io.InputStream;
import java.util.List;

import welvatec.common.modules.document.infos.XSearchResultsInfo;
import welvatec.common.modules.hive.enums.XHiveState;
import welvatec.common.modules.hive.infos.XHiveDetailsInfo;
import welvatec.common.modules.hive.infos.XHiveInfo;
import welvatec.common.modules.hive.infos.XHiveSearchInfo;
import welvatec.common.modules.properties.infos.XPropertyInfo;
import welvatec.common.modules.user.infos.XUserInfo;
import welvatec.core.api.XAPIInputStream;
import welvatec.core.api.XAPIInterface;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.info.XUpdater;

/**
 * Hive API, split into server calls and client callbacks.
 */
public interface XHiveModule {

  /**
   * Calls apply to the hive the client is logged in to, so no hive ID is passed.
   */
  public interface Server
      extends XAPIInterface.Server {

    /**
     * Retrieves the info object used for customization of the hive this client
     * is currently in.
     *
     * @return info of the hive the client is currently logged in to
     */
    XHiveInfo getHive();

    /**
     * Retrieves global details for the hive
     *
     * @return hive details object
     */
    XHiveDetailsInfo getHiveDetails();

    /**
     * Sets new name on the current hive
     *
     * @param hiveName name to set
     */
    void setHiveName(String hiveName);

    /**
     * Sets new state on the current hive. The state is used to open or close a
     * hive for access to anyone.
     *
     * @param newState state to set on the hive
     */
    void setHiveState(XHiveState newState);

    /**
     * Allows updating data on the hive
     *
     * @param updater updater object with changes
     * @return updated hive info
     */
    XHiveInfo updateHive(XUpdater updater);

    /**
     * Retrieves all properties of the hive related to configuration, for this
     * method the user must be logged in as an admin
     *
     * @return list of hive configuration properties
     */
    @XAPIList(XPropertyInfo.class) List<XPropertyInfo> getHiveConfiguration();

    /**
     * Retrieves business or social properties off the hive, often used for
     * customization
     *
     * @param propertyNames names of properties to retrieve
     * @return list of property infos matching the names given
     */
    @XAPIList(XPropertyInfo.class)
    List<XPropertyInfo> getHiveConfigurationProperties(
        @XAPIList(String.class) List<String> propertyNames);

    /**
     * Allows updating data on hive configuration properties
     *
     * @param configurationUpdater updater object with changes
     */
    void updateHiveConfiguration(XUpdater configurationUpdater);

    /**
     * Searches for document and messages in the hive
     *
     * @param searchInfo search configuration object.
     * @return hive search results info
     */
    XSearchResultsInfo searchHive(XHiveSearchInfo searchInfo);

    /**
     * Enters the hive, returns the percentage of completion of entrance
     *
     * @return the progress 0 - 100 of items necessary to get user started, if
     *         it returns NULL then the entering initial payload is completed
     */
    Integer enterHive();

    /**
     * Exits the hive by stopping all client updates for this user
     */
    void exitHive();

    /**
     * Used to find out if a user is entered in the hive
     *
     * @return if user is entered in the hive
     */
    boolean isEntered();

    /**
     * Uploads a new logo for the hive and creates the small and large versions
     * of the logo and assigns them to the hive object. The logo must be a
     * square for the document.
     *
     * @param imageSource raw bytes of the image
     * @param mimeType MIME type of the image
     * @param imageSize total size of the image
     */
    void uploadHiveLogo(XAPIInputStream imageSource, String mimeType,
        long imageSize);

    /**
     * Uploads a new logo for the hive and creates the small and large versions
     * of the logo and assigns them to the hive object. The image should exactly
     * match the coordinates set, otherwise the saving of the logo will fail.
     *
     * @param imageSource raw bytes of the image
     * @param mimeType MIME type of the image
     * @param imageSize total size of the image
     * @param x X-coordinate in the image for a crop
     * @param y Y-coordinate in the image for a crop
     * @param imageWidth width of the cropped image
     * @param imageHeight height of the cropped image
     */
    void uploadHiveLogoEx(XAPIInputStream imageSource, String mimeType,
        long imageSize, int x, int y, int imageWidth, int imageHeight);

    /**
     * Uploads a new logo for the hive and creates the small and large versions
     * of the logo and assigns them to the hive object, then it returns a data
     * URL of the image. The logo must be a square for the document
     *
     * @param imageSource raw bytes of the image
     * @param mimeType MIME type of the image
     * @param imageSize total size of the image
     * @return data URL of uploaded image
     */
    String uploadHiveLogoToDataUri(XAPIInputStream imageSource, String mimeType,
        long imageSize);

    /**
     * Returns the original hive logo.
     *
     * @return raw image data
     */
    InputStream getOriginalHiveLogo();

    /**
     * Deletes the current logo from the hive object
     */
    void deleteHiveLogo();

    /**
     * Uploads a new image for the hive that is suitable for promotional
     * purposes. The image must be an absolute width and height.
     *
     * @param imageSource raw bytes of the image
     * @param mimeType MIME type of the image
     * @param imageSize total size of the image
     */
    void uploadHivePicture(XAPIInputStream imageSource, String mimeType,
        long imageSize);

    /**
     * Uploads a new image for the hive that is suitable for promotional
     * purposes. The image must be an absolute width and height.
     *
     * @param imageSource raw bytes of the image
     * @param mimeType MIME type of the image
     * @param imageSize total size of the image
     * @param x X-coordinate in the image for a crop
     * @param y Y-coordinate in the image for a crop
     * @param imageWidth width of the cropped image
     * @param imageHeight height of the cropped image
     */
    void uploadHivePictureEx(XAPIInputStream imageSource, String mimeType,
        long imageSize, int x, int y, int imageWidth, int imageHeight);

    /**
     * Uploads a new image for the hive that is suitable for promotional
     * purposes and returns a data URL of that image. The image must be an
     * absolute width and height.
     *
     * @param imageSource raw bytes of the image
     * @param mimeType MIME type of the image
     * @param imageSize total size of the image
     * @return data URL of the image
     */
    String uploadHivePictureToDataUri(XAPIInputStream imageSource,
        String mimeType, long imageSize);

    /**
     * Returns the original hive picture.
     *
     * @return raw image data
     */
    InputStream getOriginalHivePicture();

    /**
     * Returns the hive picture at a standard profile size.
     *
     * @return raw image data
     */
    InputStream getProfileHivePicture();

    /**
     * Returns the hive picture at a standard display size.
     *
     * @return raw image data
     */
    InputStream getScaledHivePicture();

    /**
     * Returns a data URL of the hive picture in profile size.
     *
     * @return profile data URL string
     */
    String getProfileHivePictureDataUri();

    /**
     * Returns a data URL of the hive picture in display size.
     *
     * @return display data URL string
     */
    String getScaledHivePictureDataUri();

    /**
     * Deletes the picture on the hive, permanently destroys all of the image's
     * sizes
     */
    void deleteHivePicture();
  }

  /**
   * Callbacks the server sends about hive entry, exit and changes to the hive.
   */
  public interface Client
      extends XAPIInterface.Client {

    /**
     * Local client exiting a hive, passes hive info to allow retrieval of the
     * hive that was exited.
     *
     * @param hiveInfo hive that was exited
     */
    void hiveExit(XHiveInfo hiveInfo);

    /**
     * Local client entered the hive, passes user info to notify controllers
     * that the client has entered its hive so they can load initial data, gets
     * called once per login process
     *
     * @param hiveInfo hive that was entered
     * @param loggedInUserInfo user that entered the hive
     */
    void hiveEntered(XHiveInfo hiveInfo, XUserInfo loggedInUserInfo);

    /**
     * A user exited the hive, may be seen by all clients when this happens
     *
     * @param hiveInfo hive that was exited
     * @param exitingUserInfo user that exited the hive
     */
    void hiveExited(XHiveInfo hiveInfo, XUserInfo exitingUserInfo);

    /**
     * Notifies the client that the name of the hive has changed
     *
     * @param currentHiveInfo the current hive info
     */
    void hiveNameChanged(XHiveInfo currentHiveInfo);

    /**
     * Notifies the client that the state of the hive information has changed
     *
     * @param currentHiveInfo the current hive info
     */
    void hiveStateChanged(XHiveInfo currentHiveInfo);

    /**
     * Hive object has been updated to 3rd party changes have been made to the
     * configuration
     *
     * @param hiveInfo hive info that was changed
     */
    void hiveUpdated(XHiveInfo hiveInfo);

    /**
     * Hive object has been updated to 3rd party changes have been made to the
     * configuration
     *
     * @param hiveInfo hive info that was changed
     */
    void hiveConfigurationUpdated(XHiveInfo hiveInfo);
  }
}
