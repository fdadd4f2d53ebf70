package welvatec.common.modules.systemreport.infos;

import welvatec.core.info.XDTO;

/**
 * Statistics for one API operation or HTTP method. Snapshot fields accumulate since server start,
 * so they grow until restart; Range fields cover only the report range. For example, 120
 * invocations over RangeDefinedSeconds of 60 gives RangeAvgInvocationsPerSecond of 2. Each
 * Variance field holds the squared value of its matching StandardDeviation.
 * RangeInvocationsPercentage and RangeExecTimePercentage compare this operation with the total
 * usage in the same list.
 */
public class XSystemReportOperationInfo extends XDTO {
    /**
     * ID and Legend identify the operation and its display label.
     */
    public String ID;
    public String Legend;

    //  For operations using XSystemOperationEntryCollection, we track the following:

    /**
     * Total number of invocations of this operation since the server was started.
     */
    public long SnapshotInvocations;

    /**
     * Total number of milliseconds spent processing this operation since the server was started.
     */
    public long SnapshotTotalTime;

    /**
     *  Total number of milliseconds spent committing database transactions during this operation since the server was started.
     */
    public long SnapshotCommitTime;

    /**
     * Total number of objects read during this operation since the server was started.
     */
    public long SnapshotTotalObjectsRead;

    /**
     * Average number of objects read per invocation of this operation since the server was started.
     */
    public double SnapshotAvgObjectsRead;

    /**
     * Maximum number of objects read during any one invocation of this operation since the server was started.
     */
    public double SnapshotMaxObjectsRead;

    /**
     * Total number of objects written during this operation since the server was started.
     */
    public long SnapshotTotalObjectsWritten;

    /**
     * Average number of objects written per invocation of this operation since the server was started.
     */
    public double SnapshotAvgObjectsWritten;

    /**
     * Maximum number of objects written during any one invocation of this operation since the server was started.
     */
    public double SnapshotMaxObjectsWritten;

    /**
     * Total number of retries performed during this operation since the server was started.
     */
    public long SnapshotTotalRetries;




    /**
     * Number of seconds covered by this result.
     */
    public long RangeDefinedSeconds;

    /**
     * Average number of invocations performed per second, averaged over the time range.
     */
    public double RangeAvgInvocationsPerSecond;

    /**
     * Std. deviation for RangeAvgInvocationsPerSecond.
     */
    public double RangeAvgInvocationsPerSecondStandardDeviation;

    /**
     * Variance for RangeAvgInvocationsPerSecond.
     */
    public double RangeAvgInvocationsPerSecondVariance;

    /**
     * Average number of milliseconds spent processing each invocation, averaged over the time range.
     */
    public double RangeAvgExecTimePerInvocation;

    /**
     * Std. deviation for RangeAvgExecTimePerInvocation.
     */
    public double RangeAvgExecTimePerInvocationStandardDeviation;

    /**
     * Variance for RangeAvgExecTimePerInvocation.
     */
    public double RangeAvgExecTimePerInvocationVariance;

    /**
     * Average number of milliseconds spent committing database transactions during
     * each invocation, averaged over the time range.
     */
    public double RangeAvgCommitTimePerInvocation;

    /**
     * Std. deviation for RangeAvgCommitTimePerInvocation.
     */
    public double RangeAvgCommitTimePerInvocationStandardDeviation;

    /**
     * Variance for RangeAvgCommitTimePerInvocation.
     */
    public double RangeAvgCommitTimePerInvocationVariance;

    /**
     * Maximum number of milliseconds spent processing a single invocation. Note that
     * this is not a per-second result.
     */
    public double RangeMaxExecTimePerInvocation;

    /**
     * Std. deviation for RangeMaxExecTimePerInvocation.
     */
    public double RangeMaxExecTimePerInvocationStandardDeviation;

    /**
     * Variance for RangeMaxExecTimePerInvocation.
     */
    public double RangeMaxExecTimePerInvocationVariance;

    /**
     * Total number of invocations, per range.
     */
    public double RangeInvocations;

    /**
     * Total time spent processing invocations, per range.
     */
    public double RangeExecTime;

    /**
     * Total time spent committing invocations, per range.
     */
    public double RangeCommitTime;

    /**
     * Number of invocations in this range as a percentage of the total API usage.
     */
    public double RangeInvocationsPercentage;

    /**
     * Total time spent processing calls as a percentage of the total API usage.
     */
    public double RangeExecTimePercentage;

}
