package welvatec.core.thread;

/**
 * A thread that runs execute() until it is stopped. Subclasses loop on isRunning(waitMS), which
 * waits between rounds and is woken early by stopAndJoin().
 */
public abstract class XThread extends Thread
{
    private final Object fLock = new Object();
    private volatile boolean fRunning;

    protected XThread()
    {
        super();
    }

    /**
     * The thread's work; it should return once isRunning() is false.
     */
    public abstract void execute();

    /**
     * Called by stopAndJoin() after the thread is marked stopped, to unblock what execute() may be
     * waiting on.
     */
    protected void stopThreadSubclass()
    {
    }

    @Override
    public synchronized void start()
    {
        // Set before super.start(), so isRunning() is already true when start() returns and when
        // execute() first checks it.
        fRunning = true;
        super.start();
    }

    @Override
    public final void run()
    {
        try
        {
            execute();
        }
        finally
        {
            // Cleared in finally, so isRunning() turns false once execute() ends, even by an
            // exception.
            fRunning = false;
        }
    }

    public boolean isRunning()
    {
        return fRunning;
    }

    /**
     * Waits up to waitMS while the thread runs, returning early when it is stopped, then says
     * whether it still runs.
     */
    public boolean isRunning(long waitMS)
    {
        // The deadline is fixed once; after an early wake the loop waits only for what is left.
        long end = System.currentTimeMillis() + waitMS;
        synchronized (fLock)
        {
            // A waitMS of 0 or less does not wait at all.
            for (long left = waitMS; fRunning && left > 0; left = end - System.currentTimeMillis())
            {
                try
                {
                    // wait() releases fLock, so stopAndJoin() can take it and notify.
                    fLock.wait(left);
                }
                catch (InterruptedException ex)
                {
                    // The interrupt flag is restored and the wait given up; the current state is
                    // returned.
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        return fRunning;
    }

    /**
     * Waits ms milliseconds, or less when the thread is stopped meanwhile.
     */
    public void sleep(int ms)
    {
        isRunning(ms);
    }

    /**
     * Stops the thread and waits for it to end, unless called from the thread itself. Returns null,
     * so a caller can clear its reference in the same statement.
     */
    public XThread stopAndJoin()
    {
        synchronized (fLock)
        {
            // Cleared under the lock together with notifyAll(), so a waiter cannot read true and
            // then miss the wake.
            fRunning = false;
            fLock.notifyAll();
        }
        stopThreadSubclass();
        // A thread joining itself would wait forever.
        if (Thread.currentThread() != this)
        {
            try
            {
                join();
            }
            catch (InterruptedException ex)
            {
                Thread.currentThread().interrupt();
            }
        }
        return null;
    }
}
