package welvatec.core.snapshot;

import welvatec.core.annotations.XDisallowInstantiation;
import welvatec.core.lifecycle.XSingletonManager;

@XDisallowInstantiation
public final class XSnapshotManager
{
	/**
	 * Disallow instantiation
	 */
	private XSnapshotManager() {
		}

	/**
	 * Return the snapshot taker instance in the JVM.
	 * @return The snapshot taker instance in the JVM.
	 */
	public static XSnapshotTaker getInstance() {
		// One shared taker for the JVM, held by the singleton manager instead of being built here.
		return XSingletonManager.getInstance( XSnapshotTaker.class );
		}
	}
