/*
 * Options for the Ex listing calls; it holds only a brand icon flag.
 */
package welvatec.common.modules.cs.infos;

import welvatec.core.info.XDTO;

public class XCSServerOptionsInfo extends XDTO {
    public boolean IncludeBrandIcon;
}
