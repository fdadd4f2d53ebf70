/*
 * Describes one configurable settings field of a CS server: its ID, type, label, description and
 * value. It also says whether it is required and whether the site, the user or the adapter may set
 * it.
 */
package welvatec.common.modules.cs.infos;

import welvatec.common.modules.cs.enums.XCSFieldDatatype;
import welvatec.core.info.XDTO;

public class XCSServerSettingsFieldInfo extends XDTO {

    public String ID;
    public XCSFieldDatatype Datatype;
    @Deprecated
    public boolean Password; // Use Datatype == PASSWORD instead
    public boolean SiteSettable;
    public boolean UserSettable;
    public boolean AdapterSettable;
    public boolean AuthorizationURLParameter;
    public String Label;
    public String Description;
    public String Value;
    @Deprecated
    public boolean isBoolean; // Use Datatype == BOOLEAN instead
    public boolean Required;

}
