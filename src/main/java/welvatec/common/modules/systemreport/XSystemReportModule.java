/*
 * Declares the system report server calls: one builds a report over a time range, one reads
 * historical values picked by legends, and three pairs read or clear per-client operation tables.
 */
package welvatec.common.modules.systemreport;

import java.util.Date;
import java.util.List;

import welvatec.common.modules.systemreport.infos.XSystemReportHistoricalInfo;
import welvatec.common.modules.systemreport.infos.XSystemReportInfo;
import welvatec.common.modules.systemreport.infos.XSystemReportOperationTableInfo;
import welvatec.core.api.XAPIInterface;
import welvatec.core.api.annotations.XAPIList;

public interface XSystemReportModule {
    public interface Server extends XAPIInterface.Server {
        public XSystemReportInfo createSystemReport(Date inTimeStampFrom, Date inTimeStampTo, boolean inForceCurrentSnapshot);
        /**
         * The range dates and up to three legend strings select which series is read; each
         * returned entry is one time-stamped value.
         */
        public @XAPIList(XSystemReportHistoricalInfo.class) List<XSystemReportHistoricalInfo> getHistoricalData(Date inTimeStampFrom, Date inTimeStampTo, String inHistoricalTableLegend, String inHistoricalSeriesLegend, String inHistoricalSeriesLegend2);
        /**
         * The private API, public API and HTTP method tables each have a get call paired with a
         * matching reset call.
         */
        public XSystemReportOperationTableInfo getAPIPerClientData();
        public void resetAPIPerClientData();
        public XSystemReportOperationTableInfo getPublicAPIPerClientData();
        public void resetPublicAPIPerClientData();
        public XSystemReportOperationTableInfo getHTTPMethodPerClientData();
        public void resetHTTPMethodPerClientData();
    }
}
