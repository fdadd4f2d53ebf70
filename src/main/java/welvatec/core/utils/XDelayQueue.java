package welvatec.core.utils;

import java.util.concurrent.Delayed;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
  A "delay queue" that makes sure that delayed objects of type <CODE>&lt;E&gt;</CODE>
  are taken only when their expiry time has elapsed.
*/
public class XDelayQueue<E extends Delayed>
{
    /* =================================================================================== *
     * Instance variables.
     * =================================================================================== */

    /**
      The actual queue. Note that this queue is only used so that the blocking
      operations of the underlying {@linkplain PriorityBlockingQueue} can be used.
    */
    private final PriorityBlockingQueue<E> fQueue = new PriorityBlockingQueue<>();

    /* =================================================================================== *
     * Methods.
     * =================================================================================== */

    /**
      Core interface: insert the specified object into the queue.
    */
    public void put(E o)
    {
        fQueue.put(o);
    }

    /**
      Core interface: get the object at the head of the queue, but only when its
      expiry time has elapsed, otherwise blocks.
      @throws  InterruptedException
               When the call is interrupted while blocking.
    */
    public E take() throws InterruptedException
    {
        // The element is removed before its delay is checked, so while this thread sleeps other
        // takers cannot see it and a newly put element with an earlier expiry waits behind it.
        E retval = fQueue.take();

        // The delay is read again after each sleep because sleep may return early; only a
        // non-positive delay ends the wait.
        for (long delay = retval.getDelay(TimeUnit.MILLISECONDS); delay > 0; delay = retval.getDelay(TimeUnit.MILLISECONDS)) {
            try {
                Thread.sleep(delay);
            } catch(InterruptedException ex) {
                // put back element that was interrupted.
                fQueue.put(retval);
                // The element is put back before rethrowing so an interrupted take never loses it.
                throw ex;
            }
        }

        return retval;
    }
}
