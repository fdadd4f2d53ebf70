/*
 * Describes a stored CS server, as returned by createServer, updateServer and getServers. It adds
 * connection, credential, adapter and prominence fields to XObjectInfo, and holds per-field values
 * in a generic XInfo.
 */
package welvatec.common.modules.cs.infos;

import welvatec.common.modules.cs.enums.XCSAdapterType;
import welvatec.common.modules.object.infos.XObjectInfo;
import welvatec.core.info.XInfo;

public class XCSServerInfo extends XObjectInfo {
    public boolean CSServerEnabled;
    public boolean CSAdapterOffline;
    public String CSServerURL;
    public boolean CSServerProxy;
    public boolean CSServerSelfSignedCertificate;
    public String CSServerUser;
    public String CSServerPassword;
    public boolean CSServerSaveUserPasswords;
    public XInfo CSServerFieldValues;
    public XCSAdapterType CSAdapterType;
    public boolean CSProminent;
}
