/*
 * Records one copy of a version to a CS server: when, by which user, to which server, and the
 * browse URL there.
 */
package welvatec.common.modules.document.infos;

import java.util.Date;

import welvatec.core.id.XObjectID;
import welvatec.core.info.XDTO;

public class XVersionCopiedToCSInfo extends XDTO
{
    // Properties

    public Date CopiedDate;
    public XObjectID CopiedByUserID;
    public XObjectID CopiedToCSServerID;
    public String CSBrowseURL;
}
