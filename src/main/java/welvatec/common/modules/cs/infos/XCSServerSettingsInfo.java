/*
 * Gathers the settings and state of one CS server, as returned by XCSModule's settings lookups. It
 * covers identity, display text, reachability, OAuth and token status, the upload limit, the
 * configurable fields, the adapter types and the native app entries. ServiceUnreachable has a
 * matching message field, and the three AuthorizedUser fields sit next to HaveAuthorizationToken.
 */
package welvatec.common.modules.cs.infos;

import java.util.List;

import welvatec.common.modules.cs.enums.XCSAdapterType;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;
import welvatec.core.info.XDTO;

public class XCSServerSettingsInfo extends XDTO {

    public XObjectID CSServerObjectID;
    public String CSServerObjectName;
    public boolean SaveUserPasswords;
    public String AuthorizationRedirectURL;
    public boolean ServiceUnreachable;
    public String ServiceUnreachableMessage;
    public String DisplayName;
    public String Version;
    public String About;
    public boolean Prominent;
    public boolean UseOAuth;
    public boolean MultiUserCopyBackEnabled;
    /**
     * A primitive long, so an unset value reads as 0 rather than null.
     */
    public long MaxUploadSize;

    // Marks the server the user used most recently
    public boolean LastUsed;

    public boolean HaveAuthorizationToken;
    public String AuthorizedUserEmailAddress;
    public String AuthorizedUserDisplayName;
    public String AuthorizedUserPictureURL;

    @XAPIList(XCSServerSettingsFieldInfo.class)
    public List<XCSServerSettingsFieldInfo> Fields;

    /**
     * The adapter types offered; AdapterType below holds a single value of the same enum.
     */
    @XAPIList(XCSAdapterType.class)
    public List<XCSAdapterType> SupportedAdapterTypes;

    public XCSAdapterType AdapterType;
    public String ProprietorName;
    public String ServiceProviderName;


    // Native apps
    @XAPIList(XCSServerNativeAppInfo.class)
    public List<XCSServerNativeAppInfo> NativeAppInfos; //Current app supported platforms
    /**
     * A string, like CSBrandIcon in the public info.
     */
    public String BrandIcon;
}
