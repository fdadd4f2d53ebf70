package welvatec.common.modules.systemreport.infos;

import java.util.Date;
import java.util.List;

import welvatec.core.api.annotations.XAPIList;
import welvatec.core.info.XDTO;

/**
 * Per-client usage table returned by the getAPIPerClientData-style calls; counts accumulate from
 * LastReset until the matching reset call clears them.
 */
public class XSystemReportOperationTableInfo extends XDTO {
    /**
     * Last time this data was reset.
     */
    public Date LastReset;

    /**
     * Information about the usages of each individual API operation.
     */
    public @XAPIList(XSystemReportOperationTableOperationInfo.class) List<XSystemReportOperationTableOperationInfo> OperationRows;

    /**
     * Information about the number of unique users who accessed the server - individually for each API operation.
     */
    public @XAPIList(XSystemReportOperationTableUserInfo.class) List<XSystemReportOperationTableUserInfo> UniqueUserRows;

}
