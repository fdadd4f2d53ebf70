package welvatec.core.utils;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import welvatec.core.annotations.XDisallowInstantiation;

@XDisallowInstantiation
public final class XCollections
{
    private XCollections()
    {
    }

    /**
     * Sized so that expected entries fit under the default 0.75 load factor without a rehash.
     */
    public static <K, V> HashMap<K, V> newHashMap(int expected)
    {
        return new HashMap<K, V>(capacityFor(expected));
    }

    public static <E> HashSet<E> newHashSet(int expected)
    {
        return new HashSet<E>(capacityFor(expected));
    }

    /**
     * A copy that can't be changed, so the original can't be reached through it.
     */
    public static <K, V> Map<K, V> copyOfMap(Map<K, V> map)
    {
        // Later changes to the given map do not show in the copy; a null map throws
        // NullPointerException.
        return Collections.unmodifiableMap(new HashMap<K, V>(map));
    }

    private static int capacityFor(int expected)
    {
        // e.g. 12 expected gives 12 / 0.75 + 1 = 17.
        return (int) (expected / 0.75) + 1;
    }
}
