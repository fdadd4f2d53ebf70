/*
 * Entry of getDiagnosticStatusList, holding three plain strings.
 */
package welvatec.common.modules.admin.infos;

import welvatec.core.info.XDTO;

public class XDiagnosticInfo extends XDTO
{
	public String Description;
	public String MethodDescription;
	public String Status;
}
