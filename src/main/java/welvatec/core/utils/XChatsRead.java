package welvatec.core.utils;

import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/**
 * The chat ordinals that have been read, kept as sorted intervals that neither overlap nor touch.
 */
public final class XChatsRead
{
    private final List<XInterval> fReadIntervals = new LinkedList<XInterval>();

    public XChatsRead()
    {
    }

    public List<XInterval> getReadIntervals()
    {
        return fReadIntervals;
    }

    /**
     * Adds the interval, merging it with every interval it overlaps or touches, e.g. 1-3 and 7-9
     * with 4-6 marked become 1-9.
     */
    public void markRead(XInterval interval)
    {
        XInterval merged = interval;
        ListIterator<XInterval> it = fReadIntervals.listIterator();
        while (it.hasNext())
        {
            XInterval read = it.next();
            // union() is null for intervals that neither overlap nor touch.
            XInterval union = merged.union(read);
            if (union != null)
            {
                merged = union;
                it.remove();
            }
            else if (read.getFrom() > merged.getTo())
            {
                // Stepped back so add() inserts before the first interval lying wholly after,
                // keeping the list sorted.
                it.previous();
                break;
            }
        }
        // When the loop ends without a break, the merged interval goes at the end.
        it.add(merged);
    }
}
