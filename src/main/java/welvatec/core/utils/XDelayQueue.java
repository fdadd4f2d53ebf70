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
      The actual queue. Its ordering keeps the earliest expiry at the head, and its
      monitor is used for waiting until that head may be taken.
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
        synchronized (fQueue) {
            fQueue.put(o);
            fQueue.notifyAll();
        }
    }

    /**
      Core interface: get the object at the head of the queue, but only when its
      expiry time has elapsed, otherwise blocks.
      @throws  InterruptedException
               When the call is interrupted while blocking.
    */
    public E take() throws InterruptedException
    {
        // The head stays in the queue while this thread waits, so other takers still see it and a
        // newly put element with an earlier expiry wakes the waiting thread and becomes the new head.
        synchronized (fQueue) {
            // The delay is read again after each wait because wait may return early; only a
            // non-positive delay ends the wait. An interrupted take has removed nothing.
            for (;;) {
                E retval = fQueue.peek();
                if (retval == null) {
                    fQueue.wait();
                } else {
                    long delay = retval.getDelay(TimeUnit.MILLISECONDS);
                    if (delay <= 0) {
                        return fQueue.poll();
                    }
                    fQueue.wait(delay);
                }
            }
        }
    }
}
