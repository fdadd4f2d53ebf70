/*
 * Turns an enum whose constants carry metadata into parallel arrays of names, bundle-resolved
 * descriptions and open types. Each array is indexed in the enum's declaration order, so the same
 * index refers to the same constant across all three arrays.
 */
package welvatec.core.management;

import javax.management.openmbean.OpenType;

import welvatec.core.bundles.XBundle;

public class XMBeanMetadataHelper<T extends Enum<T> & XMBeanMetadata> 
{
    private final Class<T> fEnumClass;

    public XMBeanMetadataHelper(Class<T> enumClass) 
    {
        fEnumClass = enumClass;
    }

    public String[] getNamesAsArray()
    {
        T[] e = fEnumClass.getEnumConstants();
        String[] retval = new String[e.length];
        for (int i = 0; i < e.length; i++)
        {
            retval[i] = e[i].getName();
        }
        return retval;
    }

    public String[] getDescriptionsAsArray(XBundle bundle)
    {
        T[] e = fEnumClass.getEnumConstants();
        String[] retval = new String[e.length];
        for (int i = 0; i < e.length; i++)
        {
            // Each description resource key is resolved through the bundle and then interned, so
            // equal descriptions share one string instance.
            retval[i] = bundle.get(e[i].getDescriptionResource()).intern();
        }
        return retval;
    }

    public OpenType<?>[] getOpenTypesAsArray()
    {
        T[] e = fEnumClass.getEnumConstants();
        OpenType<?>[] retval = new OpenType[e.length];
        for (int i = 0; i < e.length; i++)
        {
            retval[i] = e[i].getOpenType();
        }
        return retval;
    }

}
