package welvatec.core.snapshot;

import welvatec.core.info.XInfo;

/**
 * Takes snapshots from a custom list of snapshot producers.
 * @see welvatec.core.snapshot.XSnapshotProducer
 */
public interface XSnapshotTaker
{
	/**
	 * Used as a key in an info to denote when the starting snapshot was taken.
	 */
	public static final String DELTA_START_KEY = "xsnapshot.delta.start";

	/**
	 * Used as a key in an info to denote when the ending snapshot was taken.
	 */
	public static final String DELTA_END_KEY = "xsnapshot.delta.end";

	/**
	 * Create a snapshot.
	 * The snapshot is not persisted in any way but rather it is in memory.
	 * Once the snapshot is returned with a call to {@link #returnSnapshot(java.lang.String)}
	 * then the snapshot content is no more.
	 * @param name The name of the snapshot. It must only be unique
	 *             among the snapshots not yet returned.
	 */
	public void createSnapshot( String name );

	/**
	 * Return information showing how different the current state
	 * of the taker's snapshot producers is vs. their state when
	 * the snapshot was created. Once this method is invoked, the
	 * snapshot is no longer maintained in memory.
	 * @param name The name of the snapshot picture to return.
	 * @return Snapshot information.
	 */
	public XInfo returnSnapshot( String name );
	}
