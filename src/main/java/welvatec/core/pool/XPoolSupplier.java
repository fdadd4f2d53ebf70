package welvatec.core.pool;

/** This interface must be implemented to allow a specific instance of an object to be used in the
    <code>XPool</code> object. */

public interface XPoolSupplier<X> {

	/** Allocates the specified object to be used in the pool and returns the allocated object. The object must
	    be ready to use before the object is returned. */

	public X allocate(long id);

	/** Returns <code>true</code> if this pool object is still valid and false if it is not. For example, in a database
	    JDBC pool implementation, you would execute a sql statement on the connection and return <code>true</code> if
	    it works, or <code>false</code> if it does not. */

	public boolean isValid(X object);

	/** This is called when the pooled object needs to be closed. For example, it would be called if the object
	    failed the <code>isValid()</code> test. */

	public void close(X object);

	/** This provides the ability to clean up any resources associated with the supplier such as any overall
	    references to the objects being managed. It should not close the objects that were provided to the
	    pool as that is done by the pooling class. */

	public void shutdown();
}
