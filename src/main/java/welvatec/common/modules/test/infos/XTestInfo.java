/*
 * Carries a date and a number as Strings for testLocaleResult.
 */
package welvatec.common.modules.test.infos;

import welvatec.core.info.XDTO;

public class XTestInfo extends XDTO {    
    public String TestDate ;
    public String TestNumber;
}
