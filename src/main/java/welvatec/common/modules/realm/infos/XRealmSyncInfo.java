package welvatec.common.modules.realm.infos;

import welvatec.core.info.XDTO;

/**
 * Shared result of a realm user sync run. Subclasses only tag the realm type.
 */
public abstract class XRealmSyncInfo extends XDTO {
	public String Name;			// realm name
	public long ID;				// realm ID
	public int Deleted;			// how many deleted users
	public int Updated; 		// how many updated users
	public int BatchSize;		// batch size for this sync run
	public int NumBatches;		// total number of batches to be processed
	public boolean PreviewOnly;	// read only (no sync)
	public long Seconds;		// how long did it take?
	
	public XRealmSyncInfo() {
	}
}
