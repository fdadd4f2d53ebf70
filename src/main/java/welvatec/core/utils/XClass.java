package welvatec.core.utils;

import java.util.EnumSet;

import welvatec.core.annotations.XDisallowInstantiation;

/**
 * Class loading and casting helpers; the casts that generics can't check are made here, in one
 * place.
 */
@XDisallowInstantiation
public final class XClass
{
    private XClass()
    {
    }

    /**
     * Casts value to the type of the witness, which is only there to name the type and may be
     * null.
     */
    @SuppressWarnings("unchecked")
    public static <T> T uncheckedCast(T witness, Object value)
    {
        // Nothing is checked here; a wrong type shows as ClassCastException where the value is
        // used.
        return (T) value;
    }

    /**
     * Loads the named class and checks that it is a type, or a subtype, of the one given; one
     * that isn't throws ClassCastException.
     */
    public static <T> Class<T> forName(Class<T> type, String className) throws ClassNotFoundException
    {
        // Class.forName(String) also initializes the class.
        Class<?> retval = Class.forName(className);
        if (!type.isAssignableFrom(retval))
        {
            throw new ClassCastException(className + " is not a " + type.getName());
        }
        // The null only names the type Class<T>.
        return uncheckedCast((Class<T>) null, retval);
    }

    /**
     * Creates an instance of the named class, checked against the type, with its no-arg
     * constructor.
     */
    public static <T> T newInstance(Class<T> type, String className) throws Exception
    {
        // Needs an accessible no-arg constructor; Class.newInstance passes the constructor's
        // checked exceptions through unwrapped.
        return forName(type, className).newInstance();
    }

    /**
     * Raw types let a caller that only has Class<? extends Enum> build the set.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public static EnumSet enumSetNoneOf(Class<? extends Enum> enumClass)
    {
        return EnumSet.noneOf(enumClass);
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    public static Enum enumValueOf(Class<? extends Enum> enumClass, String name)
    {
        // An unknown name throws IllegalArgumentException.
        return Enum.valueOf(enumClass, name);
    }
}
