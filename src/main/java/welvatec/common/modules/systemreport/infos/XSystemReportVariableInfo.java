package welvatec.common.modules.systemreport.infos;

import welvatec.core.info.XDTO;

/**
 * Information about system-exposed variables.
 */
public class XSystemReportVariableInfo extends XDTO {
    /**
     * Variable ID
     */
    public String ID;

    /**
     * Legend name
     */
    public String Legend;

    /**
     * Fully qualified class name of the variable type in the snapshot.
     */
    public String SnapshotValueClassName;

    /**
     * Latest variable value at the time this result was created.
     */
    public Object SnapshotValue;

}
