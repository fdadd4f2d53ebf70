package welvatec.common.modules.systemreport.infos;

import welvatec.core.info.XDTO;

/**
 * Counter statistics; Snapshot values are absolute, Range values cover the report's time range.
 */
public class XSystemReportCounterInfo extends XDTO {
    /**
     * ID and Legend identify the counter and its display label.
     */
    public String ID;
    public String Legend;

    //  For counters using XSystemCounterEntryCollection, we track the following:

    /**
     * Latest counter value at the time this result was created.
     */
    public double SnapshotValue;

    /**
     * Change in counter value per second, averaged over the time range.
     */
    public double RangeAvgDeltaPerSecond;

    /**
     * Change in counter value from start to end-time.
     */
    public double RangeDelta;
}
