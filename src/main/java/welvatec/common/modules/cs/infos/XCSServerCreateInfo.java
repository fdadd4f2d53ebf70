/*
 * Carries the values that createServer needs. Unlike XCSServerInfo, it has a name field, and it
 * has no save-passwords or field-values fields.
 */
package welvatec.common.modules.cs.infos;

import welvatec.common.modules.cs.enums.XCSAdapterType;
import welvatec.core.info.XDTO;

public class XCSServerCreateInfo extends XDTO {
    public String CSServerName;
    public boolean CSServerEnabled;
    public boolean CSAdapterOffline;
    public String CSServerURL;
    public boolean CSServerProxy;
    public boolean CSServerSelfSignedCertificate;
    public String CSServerUser;
    public String CSServerPassword;
    public XCSAdapterType CSAdapterType;
    public boolean CSProminent;
}
