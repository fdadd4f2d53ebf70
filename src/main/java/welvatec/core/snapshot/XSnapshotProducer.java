package welvatec.core.snapshot;

import welvatec.core.info.XInfo;

/**
 * A snapshot producer.
 */
public interface XSnapshotProducer
{
	/**
	 * Create a snapshot.
	 * @return A new snapshot.
	 */
	public XSnapshot createSnapshot();

	/**
	 * Return how the information of two snapshots differ.
	 * @param start The first snapshot.
	 * @param end The second snapshot.
	 * @param info The info to use to return the difference.
	 * @return The same info as {@code info}.
	 */
	public XInfo getInfo( XSnapshot start, XSnapshot end, XInfo info );
	}
