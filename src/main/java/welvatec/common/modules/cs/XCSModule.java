/*
 * Declares the two sides of an API module. The Client side is told when a document version is
 * copied to or from a CS server, along with the document, the version and the user. The Server
 * side browses and copies files on a CS server, starts authorization, creates and updates server
 * records, and returns public, site and user settings. Both nested interfaces extend the matching
 * XAPIInterface types. Java erases a list's type argument at runtime, so each list-returning
 * method names its element class in @XAPIList.
 */
package welvatec.common.modules.cs;

import java.util.List;

import welvatec.common.modules.cs.enums.XCSConflictResolutionEnum;
import welvatec.common.modules.cs.infos.XCSFilesystemInfo;
import welvatec.common.modules.cs.infos.XCSServerCreateInfo;
import welvatec.common.modules.cs.infos.XCSServerInfo;
import welvatec.common.modules.cs.infos.XCSServerNativeAppInfo;
import welvatec.common.modules.cs.infos.XCSServerOptionsInfo;
import welvatec.common.modules.cs.infos.XCSServerPublicInfo;
import welvatec.common.modules.cs.infos.XCSServerSettingsInfo;
import welvatec.common.modules.cs.updaters.XCSServerFieldUpdater;
import welvatec.common.modules.document.infos.XContentInfo;
import welvatec.common.modules.document.infos.XDocumentInfo;
import welvatec.common.modules.document.infos.XVersionInfo;
import welvatec.common.modules.user.infos.XUserInfo;
import welvatec.core.api.XAPIInterface;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;
import welvatec.core.info.XUpdater;

public interface XCSModule {

    /**
     * Callbacks that mirror the Server copy calls, one for each direction.
     */
    public interface Client extends XAPIInterface.Client {

        public void versionCopiedToCS(XDocumentInfo document, XVersionInfo version, XUserInfo user);

        public void versionCopiedFromCS(XDocumentInfo document, XVersionInfo version, XUserInfo user);

    }

    public interface Server extends XAPIInterface.Server {

        /**
         * Looks up a file or directory by URI for a user. The result's DirectoryContents is filled
         * for directories and null for files, so a single call can return a whole listing.
         */
        public XCSFilesystemInfo getFilesystemInfo(String fileURI, XObjectID userID, XCSServerFieldUpdater fieldUpdater);
        /**
         * Names the target server, the user, and the source and destination URIs, and returns
         * nothing.
         */
        public void copyFileToCS(XObjectID csServerID, XObjectID userID, XCSServerFieldUpdater fieldUpdater, String sourceFileURI, String destinationFileURI);
        public void copyBackToCS(XObjectID csServerID, XObjectID userID, XCSServerFieldUpdater fieldUpdater);
        /**
         * Unlike copyFileToCS, userID comes after sourceFileURI here, which is easy to swap by
         * mistake. It also takes a conflict choice of FAIL, VERSION or RENAME and returns the
         * resulting content info.
         */
        public XContentInfo copyFileFromCS(XObjectID csServerID, XCSServerFieldUpdater fieldUpdater, String sourceFileURI, XObjectID userID, String destinationFileURI, XCSConflictResolutionEnum conflictResolution);

        /**
         * Takes a return host and a caller-chosen state string, together with the user, and
         * returns a String.
         */
        public String initiateAuthorization(String returnHost, String state, XObjectID userID);

        public XCSServerInfo createServer(XCSServerCreateInfo ServerInfo);
        /**
         * Takes a plain XUpdater; XCSServerUpdater declares the key strings for CS server fields.
         */
        public XCSServerInfo updateServer(XObjectID objectID, XUpdater csServerUpdater);

        @XAPIList(XCSServerInfo.class)
        public List<XCSServerInfo> getServers();

        /**
         * The BasicInfo variants return the same element types as their full counterparts.
         */
        @XAPIList(XCSServerInfo.class)
        public List<XCSServerInfo> getServersBasicInfo();

        @XAPIList(XCSServerPublicInfo.class)
        public List<XCSServerPublicInfo> getServersPublic();

        /**
         * Ex variants take an XCSServerOptionsInfo, whose only field is IncludeBrandIcon.
         */
        @XAPIList(XCSServerPublicInfo.class)
        public List<XCSServerPublicInfo> getServersPublicEx(XCSServerOptionsInfo options);

        @XAPIList(XCSServerPublicInfo.class)
        public List<XCSServerPublicInfo> getServersPublicBasicInfo();

        @XAPIList(XCSServerSettingsInfo.class)
        public List<XCSServerSettingsInfo> getAllSiteServerSettings();
        /**
         * The site, user and plain settings lookups each take one server ID and return one
         * settings record.
         */
        public XCSServerSettingsInfo getSiteServerSettings(XObjectID csServerID);

        @XAPIList(XCSServerSettingsInfo.class)
        public List<XCSServerSettingsInfo> getAllUserServerSettings();

        @XAPIList(XCSServerSettingsInfo.class)
        public List<XCSServerSettingsInfo> getAllUserServerSettingsEx(XCSServerOptionsInfo options);

        public XCSServerSettingsInfo getUserServerSettings(XObjectID csServerID);

        public XCSServerSettingsInfo getServerSettings(XObjectID csServerID);

        /**
         * Returns a list of entries, told apart by their Platform field.
         */
        @XAPIList(XCSServerNativeAppInfo.class)
        public List<XCSServerNativeAppInfo> getNativeAppLink(XObjectID csServerID);

    }

}
