package welvatec.core.snapshot;

/**
 * Denotes an implementation that returns information about
 * itself at a certain point in time.
 */
public interface XSnapshot
{
 // Nothing
	}
