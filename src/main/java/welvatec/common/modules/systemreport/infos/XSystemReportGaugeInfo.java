package welvatec.common.modules.systemreport.infos;

import welvatec.core.info.XDTO;

/**
 * Gauge statistics; Snapshot is the latest reading, Range fields summarize readings within the
 * report range.
 */
public class XSystemReportGaugeInfo extends XDTO {
    /**
     * ID and Legend identify the gauge and its display label.
     */
    public String ID;
    public String Legend;

    //  For gauges using XSystemGaugeEntryCollection, we track the following:

    /**
     * Latest gauge value at the time this result was created.
     */
    public double SnapshotValue;

    /**
     * Average gauge value over the time range.
     */
    public double RangeAvgValue;

    /**
     * Minimum gauge value over the time range.
     */
    public double RangeMinValue;

    /**
     * Maximum gauge value over the time range.
     */
    public double RangeMaxValue;

    /**
     * Last value (closest to end-time).
     */
    public double RangeLastValue;
}
