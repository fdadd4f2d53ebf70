package welvatec.common.modules.systemreport.infos;

import java.util.Date;
import java.util.List;

import welvatec.core.api.annotations.XAPIList;
import welvatec.core.info.XDTO;

/**
 * Full system report; the operation, counter, gauge and variable lists all share the range given
 * by RangeFromDate and RangeToDate.
 */
public class XSystemReportInfo extends XDTO {
    //  Report meta data:

    /**
     * Point in time when this report was generated. 
     */
    public Date ReportDate;

    /**
     * Start of time range covered by this report.
     */
    public Date RangeFromDate;

    /**
     * End of time range covered by this report.
     */
    public Date RangeToDate;

    /**
     * Number of milliseconds covered by this report (calculated) as: RangeToDate - RangeFromDate
     */
    public long RangeMilliseconds;




    //  Definitions for the different types of statistics:


    //  Operations from the private API:
    public @XAPIList(XSystemReportOperationInfo.class) List<XSystemReportOperationInfo> APIOperations;

    //  Operations from the public API:
    public @XAPIList(XSystemReportOperationInfo.class) List<XSystemReportOperationInfo> PublicAPIOperations;

    //  HTTP methods from the public API:
    public @XAPIList(XSystemReportOperationInfo.class) List<XSystemReportOperationInfo> MethodOperations;

    //  Counters and Gauges:
    public @XAPIList(XSystemReportCounterInfo.class) List<XSystemReportCounterInfo> Counters;
    /**
     * Gauges use XSystemReportGaugeInfo, which gives min, max, average and last values instead of
     * deltas.
     */
    public @XAPIList(XSystemReportGaugeInfo.class) List<XSystemReportGaugeInfo> Gauges;
    /**
     * Variables carry arbitrary snapshot objects with their class names, not numeric range
     * statistics.
     */
    public @XAPIList(XSystemReportVariableInfo.class) List<XSystemReportVariableInfo> Variables;
}
