package welvatec.core.resources;

import welvatec.core.annotations.XDisallowInstantiation;

/**
* <p>A manager to subscribe to resource accessors.</p>
*/
@XDisallowInstantiation
public final class XResourceManager {
	// ----------------------------- Private
	/**
	 * <p>Maintains a shared version of a resource accessor which can be used by default.</p>
	 */
	private static XResourceAccessor sAccessor;
	
	/**
	 * <p>Maintains a shared resource accessor to bundled class resources.</p>
	 */
	private static XResourceAccessor sClassResourceAccessor;

	// ----------------------------- Constructor
	/**
	 * <p>Creates a new instance of <code>XResourceManager</code>.</p>
	 */
	private XResourceManager() {
	}
	
	// ----------------------------- Management

    /**
     * <p>Sets the default used accessor to the shared resource accessor.</p>
     *
     * @param accessor A reference to a shared resource accessor.
     */
	public static void setAccessor(XResourceAccessor accessor) {
		// Plain static field with no synchronization. It should be set during startup, before any
		// thread calls getAccessor.
		sAccessor = accessor;
	}

    /**
     * <p>Retrieves a reference to the default used accessor.</p>
     *
     * @return A shared resource accessor or null if none is set.
     */
	public static XResourceAccessor getAccessor() {
		// Returns null until setAccessor has been called. Callers such as
		// XResource.getResourceAsStream() do not check for this.
		return sAccessor;
	}

    /**
     * <p>Retrieves a reference to the class resource accessor.</p>
     *
     * @return The shared class resource accessor or null if none is set.
     */
    public static XResourceAccessor getClassResourceAccessor() {
        return sClassResourceAccessor;
    }

    /**
     * <p>Sets the shared resource access object to point to a class resource accessor.</p>
     * 
     * @param classResourceAccessor The class resource accessor
     */
    public static void setClassResourceAccessor(XResourceAccessor classResourceAccessor) {
        // Stored separately from the default accessor. Setting one never changes the other.
        sClassResourceAccessor = classResourceAccessor;
    }
    
}
