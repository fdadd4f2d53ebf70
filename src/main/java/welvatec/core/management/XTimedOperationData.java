/*
 * Accumulates statistics for a repeated operation in atomic fields: add records one outcome, and
 * the getters read running totals, minima, maxima and averages. Minima and maxima are stored as
 * the bit pattern of a double, with the bits of NaN meaning no sample yet. Totals only grow. The
 * trend fields cover the span since the last report and are cleared by the two getAndReset
 * methods, each of which resets only its own fields.
 */
package welvatec.core.management;

import java.util.concurrent.atomic.AtomicLong;

import welvatec.core.utils.XConvert;

/**
 * Holds the metrics and values of a timed operation.
 */
public final class XTimedOperationData
{
	/**
	 * Sentinel for min and max fields with no sample. doubleToLongBits maps every NaN to this one
	 * pattern, so compareAndSet against it matches any NaN this class stores.
	 */
	private static final long NAN_LED = Double.doubleToLongBits(Double.NaN);

	/**
	 * Counts only successful adds; every average below divides by it, so errors do not dilute the
	 * averages.
	 */
	private final AtomicLong  fInvocations     = new AtomicLong();

	/**
	 * An error add increments only this and fTrendErrors; its timings and counts are dropped.
	 */
	private final AtomicLong  fErrors          = new AtomicLong();

	private final AtomicLong  fRetries         = new AtomicLong();

	private final AtomicLong  fBytesSent       = new AtomicLong();

	private final AtomicLong  fBytesReceived   = new AtomicLong();

	private final AtomicLong  fObjectsRead          = new AtomicLong();

	/**
	 * LED fields hold Double.doubleToLongBits of the value and start at NaN, so a max read before
	 * any sample returns NaN rather than 0.
	 */
	private final AtomicLong  fMaxObjectsReadLED     = new AtomicLong(NAN_LED);

	private final AtomicLong  fObjectsWritten       = new AtomicLong();

	private final AtomicLong  fMaxObjectsDeletedLED  = new AtomicLong(NAN_LED);

	private final AtomicLong  fObjectsDeleted       = new AtomicLong();

	private final AtomicLong  fMaxObjectsWrittenLED  = new AtomicLong(NAN_LED);



	private final AtomicLong  fExecTimeNanos         = new AtomicLong();

	private final AtomicLong  fMinExecTimeNanosLED   = new AtomicLong(NAN_LED);

	private final AtomicLong  fMaxExecTimeNanosLED   = new AtomicLong(NAN_LED);

	private final AtomicLong  fCommitTimeNanos       = new AtomicLong();

	/**
	 * Trend fields mirror the totals for the span since the last reset. The trend max is cleared
	 * only by getAndResetTrendMaxAttributes.
	 */
	private final AtomicLong  fTrendInvocations      = new AtomicLong();

	private final AtomicLong  fTrendErrors           = new AtomicLong();

	private final AtomicLong  fTrendExecTimeNanos    = new AtomicLong();

	private final AtomicLong  fTrendCommitTimeNanos  = new AtomicLong();

	private final AtomicLong  fTrendMaxExecTimePerInvocationNanosLED = new AtomicLong(
	        NAN_LED);

	/**
	 * Records only a duration and the outcome; all byte, object and retry counts stay untouched.
	 */
	public void add(final Long elapsedTimeNanos, final boolean isError)
	{
		add(elapsedTimeNanos, (Long) null, (Long) null, (Long) null, (Long) null, (Long) null, (Long) null, isError,
		        (Long) null);
	}

	public void add(Long elapsedTimeNanos, Long elapsedCommitNanos, final Long bytesSent,
	        final Long bytesReceived, final Long objectsRead, final Long objectsWritten, final Long objectsDeleted,
	        final boolean isError, final Long retries)
	{
		if (isError == false)
		{
			fInvocations.incrementAndGet();
			fTrendInvocations.incrementAndGet();

			if (bytesSent != null)
			{
				fBytesSent.addAndGet(bytesSent);
			}

			if (bytesReceived != null)
			{
				fBytesReceived.addAndGet(bytesReceived);
			}

			if (objectsRead != null)
			{
				fObjectsRead.addAndGet(objectsRead);
				updateMax(fMaxObjectsReadLED, objectsRead);
			}

			if (objectsWritten != null)
			{
				fObjectsWritten.addAndGet(objectsWritten);
				updateMax(fMaxObjectsWrittenLED, objectsWritten);
			}

			if (objectsDeleted != null)
			{
				fObjectsDeleted.addAndGet(objectsDeleted);
				updateMax(fMaxObjectsDeletedLED, objectsDeleted);
			}

			if (retries != null)
			{
				fRetries.addAndGet(retries);
			}

			if (elapsedTimeNanos != null)
			{
				// Clamped at zero so a negative elapsed value cannot lower the sums or the
				// minimum.
				elapsedTimeNanos = Math.max(elapsedTimeNanos, 0L);
				
				fExecTimeNanos.addAndGet(elapsedTimeNanos);
				fTrendExecTimeNanos.addAndGet(elapsedTimeNanos);

				updateMin(fMinExecTimeNanosLED, elapsedTimeNanos);
				updateMax(fMaxExecTimeNanosLED, elapsedTimeNanos);
				// The trend max takes the same sample in its own field, so clearing it leaves the
				// all-time max intact.
				updateMax(fTrendMaxExecTimePerInvocationNanosLED, elapsedTimeNanos);
			}

			if (elapsedCommitNanos != null)
			{
				elapsedCommitNanos = Math.max(elapsedCommitNanos, 0L);
				
				fCommitTimeNanos.addAndGet(elapsedCommitNanos);
				fTrendCommitTimeNanos.addAndGet(elapsedCommitNanos);
			}
		}
		else
		{
			fErrors.incrementAndGet();
			fTrendErrors.incrementAndGet();
		}
	}

	public long getInvocations()
	{
		return fInvocations.get();
	}

	public long getErrors()
	{
		return fErrors.get();
	}

	public long getRetries()
	{
		return fRetries.get();
	}

	public long getBytesSent()
	{
		return fBytesSent.get();
	}

	public long getBytesReceived()
	{
		return fBytesReceived.get();
	}

	public long getObjectsRead()
	{
		return fObjectsRead.get();
	}

	public double getMaxObjectsRead()
	{
		return getLED(fMaxObjectsReadLED);
	}

	/**
	 * Average over successful invocations: 30 objects over 4 invocations gives 7.5; with no
	 * successful invocation the result is NaN.
	 */
	public double getAvgObjectsRead()
	{
		final long count = fInvocations.get();
		return (count == 0 ? Double.NaN : (double) fObjectsRead.get() / (double) count);
	}

	public long getObjectsWritten()
	{
		return fObjectsWritten.get();
	}

	public double getMaxObjectsWritten()
	{
		return getLED(fMaxObjectsWrittenLED);
	}

	public double getAvgObjectsWritten()
	{
		final long count = fInvocations.get();
		return (count == 0 ? Double.NaN : (double) fObjectsWritten.get() / (double) count);
	}

	public long getObjectsDeleted()
	{
		return fObjectsDeleted.get();
	}

	public double getMaxObjectsDeleted()
	{
		return getLED(fMaxObjectsDeletedLED);
	}

	public double getAvgObjectsDeleted()
	{
		final long count = fInvocations.get();
		return (count == 0 ? Double.NaN : (double) fObjectsDeleted.get() / (double) count);
	}

	public long getExecTimeNanos()
	{
		return fExecTimeNanos.get();
	}

	public long getCommitTimeNanos()
	{
		return fCommitTimeNanos.get();
	}

	public double getMinExecTimeNanos()
	{
		return getLED(fMinExecTimeNanosLED);
	}

	public double getMaxExecTimeNanos()
	{
		return getLED(fMaxExecTimeNanosLED);
	}

	public double getAvgExecTimeNanos()
	{
		final long count = fInvocations.get();
		return (count == 0 ? Double.NaN : (double) fExecTimeNanos.get() / (double) count);
	}

	public long getTrendInvocations()
	{
		return fTrendInvocations.get();
	}

	public long getTrendErrors()
	{
		return fTrendErrors.get();
	}

	public long getTrendExecTimeNanos()
	{
		return fTrendExecTimeNanos.get();
	}

	public long getTrendCommitTimeNanos()
	{
		return fTrendCommitTimeNanos.get();
	}

	/**
	 * Works in nanos on the live trend fields, whereas getAndResetTrendAvgAttributes averages
	 * after converting to millis.
	 */
	public double getTrendAvgExecTimePerInvocationNanos()
	{
		final long count = fTrendInvocations.get();
		return (count == 0 ? Double.NaN : (double) fTrendExecTimeNanos.get() / (double) count);
	}

	public double getTrendAvgCommitTimePerInvocationNanos()
	{
		final long count = fTrendInvocations.get();
		return (count == 0 ? Double.NaN : (double) fTrendCommitTimeNanos.get() / (double) count);
	}

	public double getTrendMaxExecTimePerInvocationNanos()
	{
		return getLED(fTrendMaxExecTimePerInvocationNanosLED);
	}

	/**
	 * Reads and zeroes the four trend counters and returns them in slots given by the
	 * TrendAvgField ordinals. Times are converted to millis before averaging, so 6 ms over 4
	 * invocations puts 1.5 in the average slot; with zero invocations that slot holds NaN. Slots
	 * that get no value stay null.
	 */
	public Object[] getAndResetTrendAvgAttributes()
	{
		final Object[] retval = new Object[XTimedOperationMBean.TrendAvgField.values().length];

		final long invocations = fTrendInvocations.getAndSet(0l);
		final long errors = fTrendErrors.getAndSet(0l);
		final long execTimeMillis = XConvert.nanosToMillis(fTrendExecTimeNanos.getAndSet(0l));
		final long commitTimeMillis = XConvert.nanosToMillis(fTrendCommitTimeNanos.getAndSet(0l));

		retval[XTimedOperationMBean.TrendAvgField.TREND_INVOCATIONS.ordinal()] = invocations;
		retval[XTimedOperationMBean.TrendAvgField.TREND_ERRORS.ordinal()] = errors;
		retval[XTimedOperationMBean.TrendAvgField.TREND_EXEC_TIME.ordinal()] = execTimeMillis;
		retval[XTimedOperationMBean.TrendAvgField.TREND_COMMIT_TIME.ordinal()] = commitTimeMillis;
		retval[XTimedOperationMBean.TrendAvgField.TREND_AVG_EXEC_TIME_PER_INVOCATION.ordinal()] = (invocations == 0 ? Double.NaN
		        : (double) execTimeMillis / (double) invocations);
		retval[XTimedOperationMBean.TrendAvgField.TREND_AVG_COMMIT_TIME_PER_INVOCATION.ordinal()] = (invocations == 0 ? Double.NaN
		        : (double) commitTimeMillis / (double) invocations);

		return retval;
	}

	/**
	 * Swaps NaN back into the trend max, so the next add starts a fresh maximum through the
	 * sentinel compareAndSet. The old value goes into the TrendMaxField slot in millis; other
	 * slots stay null.
	 */
	public Object[] getAndResetTrendMaxAttributes()
	{
		final Object[] retval = new Object[XTimedOperationMBean.TrendMaxField.values().length];

		retval[XTimedOperationMBean.TrendMaxField.TREND_MAX_EXEC_TIME_PER_INVOCATION.ordinal()] = XConvert
		        .nanosToMillis(getAndSetLED(fTrendMaxExecTimePerInvocationNanosLED, Double.NaN));

		return retval;
	}

	/** Converts a long encoded double to a double. */
	private double getLED(final AtomicLong atomicLong)
	{
		return Double.longBitsToDouble(atomicLong.get());
	}

	/** Stores a double as a long encoded double. */
	private void setLED(final AtomicLong atomicLong, final double value)
	{
		atomicLong.set(Double.doubleToLongBits(value));
	}

	/** Basically the same as {@link AtomicLong#getAndSet(long)}. */
	private double getAndSetLED(final AtomicLong atomicLong, final double value)
	{
		// Returns the old double and stores the new one in one atomic exchange.
		return Double.longBitsToDouble(atomicLong.getAndSet(Double.doubleToLongBits(value)));
	}

	/** Update a double atomicly stored in a long only if the new value is bigger than the current. */
	private void updateMax(final AtomicLong atomicLong, final double value)
	{
		// The first sample replaces the NaN sentinel atomically. After that, the stored value is
		// read, compared with Math.max and written back as a separate step. Example: with 5.0
		// stored, value 8 stores 8.0 and value 3 leaves 5.0.
		long valueLED = Double.doubleToLongBits(value);
		final boolean isSet = atomicLong.compareAndSet(NAN_LED, valueLED);
		if (!isSet)
		{
			setLED(atomicLong, Math.max(getLED(atomicLong), value));
		}
	}

	/** Update a long, storing a double, only if the new value is smaller than the current. */
	private void updateMin(final AtomicLong atomicLong, final long value)
	{
		// Same scheme as updateMax but with Math.min; the long is widened to double before
		// encoding.
		long valueLED = Double.doubleToLongBits(value);
		final boolean isSet = atomicLong.compareAndSet(NAN_LED, valueLED);
		if (!isSet)
		{
			setLED(atomicLong, Math.min(getLED(atomicLong), value));
		}
	}
}
