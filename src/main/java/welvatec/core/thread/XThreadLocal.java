package welvatec.core.thread;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * A ThreadLocal whose values can be bracketed: between increment() and the matching decrement(),
 * what a thread sets, removes or has made by initialValue() is undone at the end, so a foreign
 * thread (such as one serving a JMX call) doesn't keep the values it picked up while it ran our
 * code.
 */
public class XThreadLocal<T> extends ThreadLocal<T>
{
    /**
     * Per thread: how deep the brackets are, and each XThreadLocal touched inside them with the
     * value it held before (null when it held none).
     */
    private static final ThreadLocal<Bracket> sBracket = new ThreadLocal<Bracket>();

    private static final class Bracket
    {
        private int fDepth;
        /**
         * An identity map, so each instance is its own key whatever its equals() says.
         */
        private final Map<XThreadLocal<Object>, Object> fPrevious = new IdentityHashMap<XThreadLocal<Object>, Object>();
    }

    /**
     * Whether this thread holds a value, read without running initialValue().
     */
    private final ThreadLocal<Boolean> fHeld = new ThreadLocal<Boolean>();

    public XThreadLocal()
    {
    }

    public static void increment()
    {
        Bracket bracket = sBracket.get();
        if (bracket == null)
        {
            // Made on the first increment() of a thread.
            sBracket.set(bracket = new Bracket());
        }
        bracket.fDepth++;
    }

    /**
     * Leaving the outermost bracket puts back what each touched XThreadLocal held before it.
     */
    public static void decrement()
    {
        Bracket bracket = sBracket.get();
        // A decrement() without an increment() does nothing; only reaching depth 0 restores.
        if (bracket != null && --bracket.fDepth <= 0)
        {
            // Removed before restoring, so the set() and remove() calls below are not recorded
            // into a bracket again.
            sBracket.remove();
            for (Map.Entry<XThreadLocal<Object>, Object> entry : bracket.fPrevious.entrySet())
            {
                if (entry.getValue() == null)
                {
                    // Null means the thread held nothing before, so the value is removed and the
                    // next get() runs initialValue() again.
                    entry.getKey().remove();
                }
                else
                {
                    entry.getKey().set(entry.getValue());
                }
            }
        }
    }

    @Override
    public T get()
    {
        remember();
        // Marked as held because super.get() stores the initial value when there was none.
        fHeld.set(Boolean.TRUE);
        return super.get();
    }

    @Override
    public void set(T value)
    {
        remember();
        fHeld.set(Boolean.TRUE);
        super.set(value);
    }

    @Override
    public void remove()
    {
        remember();
        fHeld.remove();
        super.remove();
    }

    @SuppressWarnings("unchecked")
    private void remember()
    {
        Bracket bracket = sBracket.get();
        if (bracket != null && !bracket.fPrevious.containsKey(this))
        {
            // Only the first touch inside a bracket is kept. fHeld is read first, so
            // initialValue() is not run just to remember.
            bracket.fPrevious.put((XThreadLocal<Object>) this, fHeld.get() == null ? null : super.get());
        }
    }
}
