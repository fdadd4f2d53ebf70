/*
 * Holds the string keys for changing CS server fields through an object updater. Most keys equal a
 * field name in XCSServerInfo; CSServerName matches XCSServerCreateInfo instead.
 */
package welvatec.common.modules.cs.updaters;

import welvatec.common.modules.object.updaters.XObjectUpdater;

public class XCSServerUpdater extends XObjectUpdater {

    public static final String CS_SERVER_NAME = "CSServerName";
    public static final String CS_SERVER_ENABLED = "CSServerEnabled";
    public static final String CS_ADAPTER_OFFLINE = "CSAdapterOffline";
    public static final String CS_SERVER_URL = "CSServerURL";
    public static final String CS_SERVER_PROXY = "CSServerProxy";
    public static final String CS_SERVER_SELF_SIGNED_CERTIFICATE = "CSServerSelfSignedCertificate";
    public static final String CS_SERVER_USER = "CSServerUser";
    public static final String CS_SERVER_PASSWORD = "CSServerPassword";
    /**
     * This key exists as a field in XCSServerInfo but not in XCSServerCreateInfo.
     */
    public static final String CS_SERVER_SAVE_USER_PASSWORDS = "CSServerSaveUserPasswords";
    public static final String CS_SERVER_FIELD_VALUES = "CSServerFieldValues";
    /**
     * The key is "CSServerAdapterType", but the info field is CSAdapterType, so this string
     * matches no field name.
     */
    public static final String CS_SERVER_ADAPTER_TYPE = "CSServerAdapterType";
    public static final String CS_PROMINENT = "CSProminent";
}
