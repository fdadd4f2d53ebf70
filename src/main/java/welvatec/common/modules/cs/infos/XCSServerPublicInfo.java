/*
 * A reduced view of a CS server, returned by getServersPublic and its variants. It has no URL,
 * user or password fields.
 */
package welvatec.common.modules.cs.infos;

import welvatec.core.id.XObjectID;
import welvatec.core.info.XDTO;

public class XCSServerPublicInfo extends XDTO {
    public XObjectID CSServerObjectID;
    public boolean CSServerEnabled;
    public boolean CSAdapterOffline;
    public boolean ServiceUnreachable;
    public String DisplayName;
    public boolean CSProminent;
    public String CSBrandIcon;
}
