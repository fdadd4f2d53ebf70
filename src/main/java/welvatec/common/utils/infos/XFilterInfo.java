/*
 * Abstract DTO base that carries paging and sort direction for filters.
 */
package welvatec.common.utils.infos;

import welvatec.core.info.XDTO;

public abstract class XFilterInfo extends XDTO {
	
	public boolean SortOrderDescending;
	public int NumResults;
	public int FirstResult;

}
