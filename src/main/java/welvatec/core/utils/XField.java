package welvatec.core.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import welvatec.core.annotations.XDisallowInstantiation;

/**
  XField contains helper methods for working with {@linkplain Field} object.
*/
@XDisallowInstantiation
public final class XField
{
    /* ========================================================================================= *
     * Class variables.
     * ========================================================================================= */

    private static final Map<Class, Field[]>             sFieldsMap = new ConcurrentHashMap<>(128);
    /**
     * Both caches are keyed by class and never evicted, so each class examined stays referenced
     * for the life of this class.
     */
    private static final Map<Class, Map<String, Field>>  sFieldMap  = new ConcurrentHashMap<>(128);

    /* ========================================================================================= *
     * Constructors.
     * ========================================================================================= */

    // disallowed instantiation
    private XField() {}

    /* ========================================================================================= *
     * Methods.
     * ========================================================================================= */

    /**
      Returns the array of fields declared in the specified class, made accessible. This
      method ignores fields declared <B>static</B> or <B>transient</B>. This
      method is normally used to get the field list during an object copy, equality or
      hashcode operation.
    */
    public static Field[] getFields(Class clazz)
    {
        // Two threads may both miss and compute the array; the later put simply replaces an
        // equivalent result.
        Field[]  retval = sFieldsMap.get(clazz);

        if (retval==null) {
            Field[]       allFields   = clazz.getDeclaredFields();
            List<Field>   fieldsList  = new ArrayList<Field>(allFields.length);

            for (Field f : allFields) {
                int fieldMods = f.getModifiers();

                // Only the class's own fields are returned; superclass fields are not included
                // here, unlike getField.
                if ((fieldMods & (Modifier.STATIC|Modifier.TRANSIENT))==0) {
                    f.setAccessible(true);
                    fieldsList.add(f);
                }
            }

            // Callers receive the cached array itself, so changing an element changes it for every
            // later caller.
            retval = fieldsList.toArray(new Field[fieldsList.size()]);
            // cache fields for this class to avoid multiple calls to getDeclaredFields.
            sFieldsMap.put(clazz, retval);
        }

        return retval;
    }

    /**
      Returns the accessible field with the specified name, declared in the specified class or
      one of its superclasses, or <B>null</B> if there is none.
    */
    public static Field getField(Class clazz, String name)
    {
        Map<String, Field>  mapFields = sFieldMap.get(clazz);

        if (mapFields==null) {
            // A concurrent first call can replace another thread's fresh map, dropping its cached
            // entries; they are recomputed on the next lookup.
            sFieldMap.put(clazz, (mapFields=new ConcurrentHashMap<String, Field>(32)));
        }

        Field  retval = mapFields.get(name);

        if (retval==null) {
            // The search goes from the class up its superclass chain, so a field in a subclass
            // hides one with the same name above it.
            while (clazz!=null) {
                try {
                    retval = clazz.getDeclaredField(name);
                } catch(Throwable ex) {
                }

                if (retval!=null) {
                    retval.setAccessible(true);
                    mapFields.put(name, retval);
                    return retval;
                }

                clazz = clazz.getSuperclass();
            }
        }

        // Names that are not found are not cached, so each such lookup walks the hierarchy again.
        return retval;
    }
}
