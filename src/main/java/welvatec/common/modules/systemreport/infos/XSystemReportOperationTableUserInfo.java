/*
 * Holds one operation table row: the unique user count for one agent.
 */
package welvatec.common.modules.systemreport.infos;

import welvatec.core.info.XDTO;

public class XSystemReportOperationTableUserInfo extends XDTO {
    public String AgentID;
    public Long Users;
}
