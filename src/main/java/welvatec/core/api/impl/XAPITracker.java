/*
 * Times and tallies API calls per thread. A handler calls newInstance to bind a fresh tracker to
 * the current thread, records the module and method names, moves it through states and calls
 * freeInstance when done; code on that thread reaches it through getInstance. If no tracker is
 * bound, getInstance returns one shared fallback rather than null. Reaching SUCCESS or ERROR adds
 * to the server summary counters, except in local mode or on the fallback.
 */
package welvatec.core.api.impl;

import welvatec.core.management.XCounterMBean;
import welvatec.core.management.XOperationTracker;
import welvatec.core.thread.XThreadLocal;

public final class XAPITracker extends XOperationTracker
{
    private static final XThreadLocal<XAPITracker> sThreadMethodTracker = new XThreadLocal<XAPITracker>();
    /**
     * Shared by every thread that has no bound tracker; setState never counts for it, so its state
     * changes leave the totals alone.
     */
    private static final XAPITracker sFallbackInstance = new XAPITracker(true);
    
    private String fModuleName;
    private String fMethodName;
    /**
     * Taken from the registry's server summary stats at construction; setCounterMBean can replace
     * it.
     */
    private XCounterMBean<XServerAPISumCounters> fCounters = XAPIRegistry.getServerAPISummaryStats();
    
    
    public static XAPITracker newInstance()
    {
        XAPITracker tracker = new XAPITracker(false);
        sThreadMethodTracker.set(tracker);
        return tracker;
    }

    public static XAPITracker getInstance()
    {
        XAPITracker retval = sThreadMethodTracker.get();
        return retval != null
            ? retval
            : sFallbackInstance;
    }

    public static void freeInstance()
    {
        // Without this the thread keeps the finished tracker, and later getInstance calls on that
        // thread would return it instead of the fallback.
        sThreadMethodTracker.remove();
    }

    private XAPITracker(boolean isFallback)
    {
        super(isFallback);
    }
    
    
    //========================================================================
    //
    //  PUBLIC METHODS
    //
    //========================================================================
    
    
    public void setCounterMBean(XCounterMBean<XServerAPISumCounters> counters)
    {
        fCounters = counters;
    }


    @Override
    public void setState(XOperationTracker.State toState)
    {
        super.setState(toState);
        
        if (!isLocalMode()
            && !isFallbackInstance()
            && (toState == State.SUCCESS || toState == State.ERROR))
        {
            // An ERROR adds 1 to NumServiced and 1 to NumErrors and nothing else; a SUCCESS adds 1
            // to NumServiced and its elapsed milliseconds to TotalTime, so time spent on failed
            // calls is never summed.
            fCounters.increment(XServerAPISumCounters.NumServiced);
            if (toState == State.ERROR)
            {
                fCounters.increment(XServerAPISumCounters.NumErrors);
            }
            else
            {
                fCounters.increment(XServerAPISumCounters.TotalTime, getTimeElapsedMillis());
            }
        }
    }
    
    public void setAPIModuleAndMethodName(String moduleName, String methodName)
    {
        fModuleName = moduleName;
        fMethodName = methodName;
    }
    
    public String getModuleName()
    {
        return fModuleName;
    }
    
    public String getMethodName()
    {
        return fMethodName;
    }
    
    
}
