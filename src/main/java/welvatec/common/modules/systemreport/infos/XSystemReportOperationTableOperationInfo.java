/*
 * Holds one operation table row: the invocation count of one operation for one agent.
 */
package welvatec.common.modules.systemreport.infos;

import welvatec.core.info.XDTO;

public class XSystemReportOperationTableOperationInfo extends XDTO {
    public String AgentID;
    public String OperationName;
    public Long Invocations;
}
