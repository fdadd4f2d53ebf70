package welvatec.core.pool;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicLong;

import welvatec.core.exceptions.XRuntimeException;
import welvatec.core.log.XLog;
import welvatec.core.management.XAttributeEnum;
import welvatec.core.management.XCounterMBean;
import welvatec.core.thread.XThread;
import welvatec.core.utils.XGUID;

/** This class provides a configurable pooling mechanism.  The pool allows temporary access
    to shared (or unshared) resources.  It will block the getting of a pooled object until
    one is available or the wait times out. Objects are removed from the pool when they are
    found to be invalid or, while the pool is above its minimum size, expired. */

public final class XPool<X> {

	private static final XLog sLogger = XLog.getLogger();

	// fields -----------------------------------------------------------------

	private XCounterMBean<Stats> fStats;

	private String fName;

	private final Stack<PooledObject<X>> fPool = new Stack<PooledObject<X>>();

	private int fPoolSize;

	private int fPoolMinimum;

	private int fPoolMaximum;

	private long fWaitTimeout;

	private boolean fTestValidate = true;

	private LinkedList<Thread> fWaiters = new LinkedList<Thread>();

	private XPoolTestThread fTestThread;

	private AtomicLong fID = new AtomicLong(0);

	private XPoolSupplier<X> fSupplier;

	private long fTestInterval;

	private long fTestTimeout;

	private boolean fShutdown;

	// constructor ------------------------------------------------------------

	public XPool(
		String name,
		XPoolSupplier<X> supplier,
		int poolMinimum,
		int poolMaximum,
		long waitTimeout,
		long testInterval,
		long testTimeout,
		boolean testValidate) {

		fName = name;
		fSupplier = supplier;
		fPoolMinimum = poolMinimum;
		fPoolMaximum = poolMaximum;
		fWaitTimeout = waitTimeout;
		fTestInterval = testInterval;
		fTestTimeout = testTimeout;
		fTestValidate = testValidate;

		if (sLogger.isInfoEnabled()) {
			sLogger.info("Pool ''{0}'' Started ..", fName);
			sLogger.info("-  Pool Minimum: {0,number,#}", fPoolMinimum);
			sLogger.info("-  Pool Maximum: {0,number,#}", fPoolMaximum);
			sLogger.info("-  Wait Timeout: {0,number,#}ms", fWaitTimeout);
			sLogger.info("- Test Interval: {0,number,#}ms", fTestInterval);
			sLogger.info("-  Test Timeout: {0,number,#}ms", fTestTimeout);
		}
		// A GUID in the name keeps two pools with the same name from clashing when registered.
		fStats =
			XCounterMBean.register(
				String.format("type=PoolStatistics,name=XPool[%s],instance=%s", fName, XGUID.getString()),
				"jmx.PoolStatistics", Stats.class);

		// The minimum is allocated eagerly, and a null from the supplier aborts construction
		// before the test thread starts.
		for (int i = 0; i < fPoolMinimum; i++) {
			X object = fSupplier.allocate(fID.getAndIncrement());
			PooledObject<X> pooledObject = new PooledObject<X>(object);

			if (object == null) {
				throw new XRuntimeException("welvatec.pool.CouldNotInitialize");
			}
			fPool.push(pooledObject);
			fPoolSize++;
			fStats.set(Stats.PoolSize, fPoolSize);
			fStats.increment(Stats.NAllocates);
		}
		startThread();
	}

	// public methods ---------------------------------------------------------

	public void shutdown() {

		boolean isShutdown;

		// Objects are closed under the lock so a concurrent get() or release() sees fShutdown only
		// after the pool has been drained.
		synchronized (fPool) {
			isShutdown = fShutdown;

			if (!isShutdown) {
				// Close all objects.

				for (PooledObject<X> object : fPool) {
					fSupplier.close(object.get());
				}
				fShutdown = true;
			}
		}

		// The test thread is stopped outside the lock because it synchronizes on fPool and the
		// join would otherwise deadlock.
		if (!isShutdown) {
			// Shutdown the testing thread if it's running.

			if (fTestThread != null) {
				fTestThread = (XPoolTestThread)fTestThread.stopAndJoin();
			}
			// Shutdown the pool object supplier.

			fSupplier.shutdown();

			// Clear the pooled objects.

			fPool.clear();

			// Set the pool size and then log statistics.

			fStats.set(Stats.PoolSize, 0);
			logStatistics();
		}
	}

	/**
	 * Returns null if no object could be obtained within the wait timeout; throws if the pool is
	 * shut down.
	 */
	public X get() {

		Thread thread = Thread.currentThread();

		X object;
		boolean queued = false;
		long waitEnd = System.currentTimeMillis() + fWaitTimeout;

		// Repeats until an object is obtained or the wait times out, because allocation can return
		// null and a pooled object can fail validation, each of which frees a slot.
		do {
			object = null;

			boolean allocate = false;

			synchronized (fPool) {

				// Try and get an available pooled object.

				while (true) {
					if (fShutdown) {
						throw new XRuntimeException("welvatec.pool.PoolShutdown");
					}

					// Waiters are served in FIFO order: only the head of fWaiters may take a
					// released object, and no thread may allocate while others are queued.
					if (fWaiters.isEmpty()) {
						// No other threads are waiting ..

						if (fPool.isEmpty()) {
							// There are no pooled objects in the pool. Either allocate a new object or
							// wait for one to become available.

							// If we have room to allocate a new object, allocate one otherwise we must
							// queue and wait.

							if (fPoolSize < fPoolMaximum) {
								// The slot is reserved under the lock while allocation itself
								// happens outside it, so a slow supplier does not block other
								// threads.
								reserveSlot();
								allocate = true;
							}
							else {
								fWaiters.addLast(thread);
								queued = true;
								fStats.increment(Stats.NQueuedWaiters);
								fStats.max(Stats.MaxWaitersLength, fWaiters.size());
							}
						}
						else {
							// There is a pooled object in the pool we can issue.

							object = fPool.pop().get();
							fStats.increment(Stats.NReturnedObjects);
						}
					}
					else {
						// There are other threads waiting for objects.

						if (fWaiters.getFirst().equals(thread)) {
							// We are the first thread in the wait queue and can get any available object.

							if (!fPool.isEmpty()) {
								fWaiters.removeFirst();
								object = fPool.pop().get();
								fStats.increment(Stats.NReturnedObjects);
							}
							else if (fPoolSize < fPoolMaximum) {
								fWaiters.removeFirst();
								reserveSlot();
								allocate = true;
							}
							signalWaiter();
						}
						else {
							// We need to put this thread in the queue and wait until it's signalled that it can
							// wakeup. We must also determine if the wait has timed-out. We cannot allocate more
							// objects if there are threads waiting.

							if (!queued) {
								fWaiters.addLast(thread);
								queued = true;
								fStats.increment(Stats.NQueuedWaiters);
								fStats.max(Stats.MaxWaitersLength, fWaiters.size());
							}
						}
					}
					// Now determine if the wait has timed out or needs to be
					// waited upon.

					long wait = waitEnd - System.currentTimeMillis();

					if (allocate || object != null) {
						// If we have a new or issued object we are done.

						if (queued) {
							// The wait time is the timeout minus what remains, e.g. 5000 - 1200 =
							// 3800 ms.
							fStats.average(Stats.WaitTimeAverage, Stats.WaitTimeTotal, Stats.WaitTimeCount, Stats.WaitTimeMax, fWaitTimeout - wait);
						}
						break;
					}
					else if (wait > 0) {
						// We have not got an object and have time to wait. Wait until we are notified.

						try {
							// Release wakes the head waiter by interrupting it, so an
							// InterruptedException here is the normal signal, not an error.
							fPool.wait(wait);
						}
						catch (InterruptedException ex) {
							// An interrupt signals that an object may have been released; check again.

							;
						}
					}
					else {
						// We have not got an object and cannot wait any longer.

						if (queued) {
							// A timed-out waiter must leave the queue or every later caller would
							// wait behind it.
							fWaiters.remove(thread);
						}
						fStats.increment(Stats.NWaitTimeouts);
						break;
					}
				}
			}

			if (allocate) {
				// Allocate a new pooled object.

				object = fSupplier.allocate(fID.getAndIncrement());

				// A failed allocation gives back the reserved slot and the loop tries again.
				if (object == null) {
					synchronized (fPool) {
						fPoolSize--;
						fStats.set(Stats.PoolSize, fPoolSize);
						fStats.increment(Stats.NFailedAllocates);
						signalWaiter();
					}
					if (System.currentTimeMillis() >= waitEnd) {
						break;
					}
				}
			}
			else if (object != null) {
				// Validate the retrieved pooled object.

				if (!validate(object)) {
					fSupplier.close(object);
					synchronized (fPool) {
						fPoolSize--;
						fStats.set(Stats.PoolSize, fPoolSize);
						fStats.increment(Stats.NBadReturnedObjects);
						object = null;
						signalWaiter();
					}
				}
			}
			else {
				// The wait timed out without getting an object; exit with a null object.

				break;
			}
		}
		while (object == null);

		// Log a warning if the wait timed out without an object.

		if (object == null && sLogger.isWarningEnabled()) {
			sLogger.warning("Pool ''{0}'' Timed out getting a pool object.", fName);
		}

		if (sLogger.isTraceEnabled()) {
			sLogger.trace("Pool ''{0}'' Get: {1} (id: {2}, thread: {3})", fName, fPool.size(), object, Thread.currentThread().getName());
		}
		return object;
	}

	/**
	 * Released objects are pushed on a stack, so the most recently used object is issued first and
	 * idle ones age toward expiry. After shutdown the object is closed instead.
	 */
	public void release(X object) {

		boolean isShutdown;

		synchronized (fPool) {
			isShutdown = fShutdown;

			if (!isShutdown) {
				fPool.push(new PooledObject<X>(object));

				if (sLogger.isTraceEnabled()) {
					sLogger.trace("Pool ''{0}'' Release: {1} (id: {2}, thread: {3})", fName, fPool.size(), object, Thread.currentThread().getName());
				}
				// Only the head waiter is interrupted, which keeps the hand-off in queue order.
				Thread thread = (fWaiters.isEmpty() ? null : fWaiters.getFirst());

				if (thread != null) {
					thread.interrupt();
					fStats.increment(Stats.NReleasedWhenWaiters);
				}
				else {
					fPool.notifyAll();
					fStats.increment(Stats.NReleasedWhenNoWaiters);
				}
			}
		}

		if (isShutdown) {
			fSupplier.close(object);
		}
	}

	/**
	 * Read without the lock, so the value may be stale.
	 */
	public int getSize() {

		return fPoolSize;
	}

	public long getStatsAttribute(Stats attribute) {

		return fStats.get(attribute);
	}

	// private methods --------------------------------------------------------

	private boolean validate(X object) {

		return !fTestValidate || (fSupplier.isValid(object));
	}

	// Called with the fPool lock held; counts a slot for an object that is allocated outside it.
	private void reserveSlot() {

		fPoolSize++;
		fStats.set(Stats.PoolSize, fPoolSize);
		fStats.increment(Stats.NAllocates);
		fStats.max(Stats.MaxPoolSize, fPoolSize);
	}

	// Called with the fPool lock held; wakes the head waiter when it could obtain an object.
	private void signalWaiter() {

		if (!fWaiters.isEmpty() && (!fPool.isEmpty() || fPoolSize < fPoolMaximum)) {
			fWaiters.getFirst().interrupt();
		}
	}

	private void startThread() {

		// An interval of 0 disables background testing and expiry.
		if (fTestInterval != 0) {
			fTestThread = new XPoolTestThread();
			fTestThread.setName("XPool-" + fName);
			fTestThread.start();
		}
	}

	// inner classes ----------------------------------------------------------

	private class XPoolTestThread extends XThread {

		@Override
		public void execute() {

			if (sLogger.isInfoEnabled()) {
				sLogger.info("Pool ''{0}'' Test Thread Started (executes every {1} ms)", fName, fTestInterval);
			}

			// Holds the pool lock for the whole sweep, so each isValid() call delays get() and
			// release().
			while (isRunning(fTestInterval)) {
				synchronized (fPool) {
					int nTested = 0;
					int nExpired = 0;
					int nInvalid = 0;
					// Objects whose last use is older than now minus fTestTimeout count as
					// expired.
					long timeout = System.currentTimeMillis() - fTestTimeout;

					if (sLogger.isTraceEnabled()) {
						sLogger.trace("Pool Testing Started ...");
					}

					for (Iterator<PooledObject<X>> e = fPool.iterator(); e.hasNext();) {
						PooledObject<X> pooledObject = e.next();
						X object = pooledObject.get();
						boolean remove = false;

						nTested++;

						// While the pool is above its minimum size, expired objects are removed.

						if (fPoolSize > fPoolMinimum && pooledObject.isExpired(timeout)) {
							if (sLogger.isTraceEnabled()) {
								sLogger.trace("Pool object was expired and removed. ({0})", object);
							}
							remove = true;
							nExpired++;
						}
						else if (!fSupplier.isValid(object)) {
							if (sLogger.isTraceEnabled()) {
								sLogger.trace("Pool object was invalid and removed. ({0})", object);
							}
							remove = true;
							nInvalid++;
						}

						// Close the object and remove it from the pool.

						if (remove) {
							fSupplier.close(object);
							// Removed through the iterator so the stack is not modified while it
							// is being iterated.
							e.remove();
							fPoolSize--;
							fStats.decrement(Stats.PoolSize);
						}
					}

					signalWaiter();

					if (sLogger.isTraceEnabled()) {
						sLogger.trace("Pool Testing Ended.");
						sLogger.trace("-  N Tested: {0}", nTested);
						sLogger.trace("- N Expired: {0}", nExpired);
						sLogger.trace("- N Invalid: {0}", nInvalid);
					}
				}
			}

			if (sLogger.isInfoEnabled()) {
				sLogger.info("Pool ''{0}'' Test Thread Ended.", fName);
			}
		}
	}

	private static class PooledObject<X> {

		private X fObject;

		private long fTimeLastUsed;

		public PooledObject(X object) {

			fObject = object;
			// The time is set when the wrapper is made, which is each time the object is returned
			// to the pool.
			fTimeLastUsed = System.currentTimeMillis();
		}

		public X get() {

			return fObject;
		}

		public boolean isExpired(long timeout) {

			return fTimeLastUsed < timeout;
		}
	}

	public void logStatistics() {

		if (sLogger.isInfoEnabled()) {
			sLogger.info("Pool ''{0}'' statistics ..", fName);
			sLogger.info("-                N Allocated: {0}", fStats.get(Stats.NAllocates));
			sLogger.info("-           N Queued Waiters: {0}", fStats.get(Stats.NQueuedWaiters));
			sLogger.info("-         N Returned Objects: {0}", fStats.get(Stats.NReturnedObjects));
			sLogger.info("-         N Failed Allocated: {0}", fStats.get(Stats.NFailedAllocates));
			sLogger.info("-     N Bad Returned Objects: {0}", fStats.get(Stats.NBadReturnedObjects));
			sLogger.info("-            N Wait Timeouts: {0}", fStats.get(Stats.NWaitTimeouts));
			sLogger.info("-         Max Waiters Length: {0}", fStats.get(Stats.MaxWaitersLength));
			sLogger.info("-          Current Pool Size: {0}", fStats.get(Stats.PoolSize));
			sLogger.info("-              Max Pool Size: {0}", fStats.get(Stats.MaxPoolSize));
			sLogger.info("-    N Released when Waiters: {0}", fStats.get(Stats.NReleasedWhenWaiters));
			sLogger.info("- N Released when NO Waiters: {0}", fStats.get(Stats.NReleasedWhenNoWaiters));
			sLogger.info("-            Wait Time Count: {0}", fStats.get(Stats.WaitTimeCount));
			sLogger.info("-            Wait Time Total: {0}ms", fStats.get(Stats.WaitTimeTotal));
			sLogger.info("-          Wait Time Average: {0}ms", fStats.get(Stats.WaitTimeAverage));
		}
	}

	public enum Stats implements XAttributeEnum {
		NAllocates,
		NQueuedWaiters,
		NReturnedObjects,
		NFailedAllocates,
		NBadReturnedObjects,
		NWaitTimeouts,
		MaxWaitersLength,
		PoolSize,
		MaxPoolSize,
		NReleasedWhenWaiters,
		NReleasedWhenNoWaiters,
		WaitTimeTotal,
		WaitTimeCount,
		WaitTimeMax,
		WaitTimeAverage,
	}

}
