package welvatec.core.build;

/**
 * Constant names double as the accepted values of welvatec.server.cluster.mode, which are matched
 * case-sensitively.
 */
public enum XClusterModeEnum
{
	local, // runs locally, without a cluster
	coherence; // runs in a coherence cluster

	/**
	 * Indicates if we are running in local mode.
	 *
	 * @return true if local, false if not in local mode
	 */
	public boolean isLocal()
	{
		return this==local;
	}

	/**
	 * Indicates if we are running in coherence mode.
	 *
	 * @return true if coherence, false if not in coherence mode
	 */
	public boolean isCoherence()
	{
		return this==coherence;
	}
}
