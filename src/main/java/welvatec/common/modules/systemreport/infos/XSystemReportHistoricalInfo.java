/*
 * Holds one time-stamped point returned by getHistoricalData; Value is boxed.
 */
package welvatec.common.modules.systemreport.infos;

import java.util.Date;

import welvatec.core.info.XDTO;

public class XSystemReportHistoricalInfo extends XDTO {
    public Date TimeStamp;
    public Double Value;
}
