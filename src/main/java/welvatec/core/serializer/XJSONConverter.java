/*
 * Turns raw values decoded from the wire (Long, Double, String, List, XInfo maps, streams) into
 * values of the Java type a target field declares, so reflection can store them. convertValue is
 * the entry point: it first tries a list conversion chosen by an XAPIList annotation, then an
 * exact-type lookup in the static sConverters map, then enum, XUpdater and XDTO fallbacks tested
 * by assignability. InfoConverter builds a DTO by reflection and calls back into convertValue for
 * each field, so nested objects and annotated lists are converted recursively. The list converters
 * return the same list instance, replacing elements in place where they convert them, while the
 * array converters allocate new primitive arrays. Values that no rule covers are returned
 * unchanged.
 */
package welvatec.core.serializer;

import java.io.File;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.net.URI;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import welvatec.core.annotations.XDisallowInstantiation;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.exceptions.XRuntimeException;
import welvatec.core.id.XClientID;
import welvatec.core.id.XObjectID;
import welvatec.core.id.XSessionID;
import welvatec.core.info.XDTO;
import welvatec.core.info.XInfo;
import welvatec.core.info.XUpdater;
import welvatec.core.io.XStreams;
import welvatec.core.log.XLog;
import welvatec.core.utils.XChatsRead;
import welvatec.core.utils.XField;
import welvatec.core.utils.XInterval;
import welvatec.core.utils.XLocale;
import welvatec.core.utils.XTimeZone;

/**
 * Utility functions for converting field values to their corresponding fields.
 *
 */
@XDisallowInstantiation()
public final class XJSONConverter
{
    // Logger.
    private static final XLog sLogger = XLog.getLogger();

    // Private constructor to prevent instantiation.
    private XJSONConverter()
    {
    }

    // The map of converters.
    private static Map<Class, Converter> sConverters = new HashMap<>();

    /**
     * Initializes converters.
     */
    static
    {
        // Static initializers run in textual order, so sConverters has already been assigned its
        // HashMap when these puts run; the map is filled once at class load and only read
        // afterwards.
        sConverters.put(XObjectID.class, new XObjectIDConverter());
        sConverters.put(XSessionID.class, new XSessionIDConverter());
        sConverters.put(XClientID.class, new XClientIDConverter());
        sConverters.put(XChatsRead.class, new XChatsReadConverter());
        sConverters.put(XUpdater.class, new UpdaterConverter());
        sConverters.put(Long.class, new LongConverter());
        sConverters.put(Integer.class, new IntegerConverter());
        sConverters.put(Short.class, new ShortConverter());
        sConverters.put(Byte.class, new ByteConverter());
        sConverters.put(Double.class, new DoubleConverter());
        sConverters.put(Float.class, new FloatConverter());
        sConverters.put(Boolean.class, new BooleanConverter());
        sConverters.put(Date.class, new DateConverter());
        sConverters.put(TimeZone.class, new TimeZoneConverter());
        sConverters.put(Locale.class, new LocaleConverter());
        sConverters.put(File.class, new FileConverter());
        sConverters.put(URL.class, new URLConverter());
        sConverters.put(URI.class, new URIConverter());
        // Primitive class objects are distinct keys from their wrappers, so a field declared as
        // int and one declared as Integer each need their own entry to reach the same converter.
        sConverters.put(long.class, new LongConverter());
        sConverters.put(int.class, new IntegerConverter());
        sConverters.put(short.class, new ShortConverter());
        sConverters.put(byte.class, new ByteConverter());
        sConverters.put(double.class, new DoubleConverter());
        sConverters.put(float.class, new FloatConverter());
        sConverters.put(boolean.class, new BooleanConverter());
        // Array keys match only exact primitive array types; an Integer[] or List field finds
        // nothing here and falls through to the later checks in convertValue.
        sConverters.put(long[].class, new LongArrayConverter());
        sConverters.put(int[].class, new IntegerArrayConverter());
        sConverters.put(short[].class, new ShortArrayConverter());
        sConverters.put(byte[].class, new ByteArrayConverter());
        sConverters.put(double[].class, new DoubleArrayConverter());
        sConverters.put(float[].class, new FloatArrayConverter());
        sConverters.put(boolean[].class, new BooleanArrayConverter());
    }

    /**
     * Converts a value to a value that is of acceptable type for its field.
     *
     * @param javaValueType A Java data type for the corresponding field.
     * @param value Raw value from the wire.
     * @param annotations Possible annotations.
     *
     * @return Updated value to be used with field.
     */
    public static Object convertValue(Class javaValueType, Object value, Annotation[] annotations)
    {
        // A null value skips every converter and is returned as null, so no converter is ever
        // handed null through this path.
        if(value != null)
        {
            // Set only when an XAPIList annotation picked a list converter; it stops the map
            // lookup below from running on the already converted list.
            boolean convertedViaAnnotation = false;

            // Annotations are consulted only for List values; a List value without annotations
            // goes straight to the map lookup by declared type.
            if((value instanceof List) && (annotations != null))
            {
                for(Annotation annotation : annotations)
                {
                    // The first XAPIList annotation whose element class matches one of the checks
                    // below wins and ends the loop; if its class matches none of them, the loop
                    // continues and the value may still reach the map lookup.
                    if(annotation instanceof XAPIList)
                    {
                        Class clazz = ((XAPIList)annotation).value();

                        // The checks run in this order and each breaks on success; for example,
                        // @XAPIList(XObjectID.class) on a list [5L, "7"] turns both elements into
                        // XObjectID values in place and leaves convertedViaAnnotation true.
                        if(XObjectID.class.isAssignableFrom(clazz))
                        {
                            value = new ListObjectIDsConverter().convert(value);
                            convertedViaAnnotation = true;
                            break;
                        }

                        // String lists need no element change; the branch exists so the value is
                        // marked as converted and the type lookup below is skipped.
                        if(String.class.isAssignableFrom(clazz))
                        {
                            value = new ListStringsConverter().convert(value);
                            convertedViaAnnotation = true;
                            break;
                        }

                        if(Integer.class.isAssignableFrom(clazz))
                        {
                            value = new ListIntegersConverter().convert(value);
                            convertedViaAnnotation = true;
                            break;
                        }

                        // The annotation's class is passed raw to ListEnumsConverter, which
                        // resolves String elements by constant name against that enum type.
                        if(Enum.class.isAssignableFrom(clazz))
                        {
                            value = new ListEnumsConverter(clazz).convert(value);
                            convertedViaAnnotation = true;
                            break;
                        }

                        // Any XDTO subtype gets a ListInfosConverter, which builds one instance of
                        // that class for each XInfo element.
                        if(XDTO.class.isAssignableFrom(clazz))
                        {
                            value = new ListInfosConverter(clazz).convert(value);
                            convertedViaAnnotation = true;
                            break;
                        }
                    }
                }
            }

            // Runs for non-list values, for lists without annotations and for lists whose XAPIList
            // element class matched no branch above.
            if(convertedViaAnnotation == false)
            {
                // HashMap lookup by the exact declared class, so a subclass of a registered type
                // does not find a converter here.
                Converter converter = sConverters.get(javaValueType);

                // The fallbacks are tested only when no exact converter exists; for example, an
                // XUpdater field hits the map entry, while a subclass of XUpdater reaches the
                // branch below and is instantiated from its own class. Enum fields accept only
                // String values, and XUpdater or XDTO fields only XInfo values; anything else is
                // returned unchanged.
                if(converter != null)
                    value = converter.convert(value);
                else
                if(Enum.class.isAssignableFrom(javaValueType) && (value instanceof String))
                    value = new EnumConverter().convert(value, javaValueType);
                else
                if(XUpdater.class.isAssignableFrom(javaValueType) && (value instanceof XInfo))
                    value = new UpdaterConverter().convert(value, javaValueType);
                else
                if(XDTO.class.isAssignableFrom(javaValueType) && (value instanceof XInfo))
                    value = new InfoConverter().convert(value, javaValueType);
            }
        }

        // The result may be the original object, the same list with elements replaced, or a new
        // object of the field's type.
        return(value);
    }

    /**
     * Converts a list of values.
     *
     * @param clazz Class.
     * @param values Values.
     */
    public static <T> List<T> convertValueList(Class clazz, Object values)
    {
        // Null yields a new empty LinkedList, so callers always receive a list instance.
        if(values == null)
            values = new LinkedList();
        else
        if(values instanceof List)
        {
            // Only XObjectID, Integer, enum and XDTO element classes are handled; any other
            // element class, String included, or a non-list value raises CouldNotConvertList with
            // the class name.
            if(XObjectID.class.isAssignableFrom(clazz))
                values = new ListObjectIDsConverter().convert(values);
            else
            if(Integer.class.isAssignableFrom(clazz))
                values = new ListIntegersConverter().convert(values);
            else
            if(Enum.class.isAssignableFrom(clazz))
                values = new ListEnumsConverter(clazz).convert(values);
            else
            if(XDTO.class.isAssignableFrom(clazz))
                values = new ListInfosConverter(clazz).convert(values);
            else
                throw new XRuntimeException("welvatec.serializer.CouldNotConvertList", clazz.getName());
        } else
            throw new XRuntimeException("welvatec.serializer.CouldNotConvertList", clazz.getName());

        // The cast is unchecked; the list's elements are whatever the chosen converter produced,
        // and elements that converter skipped keep their raw type.
        return((List)values);
    }


    /**
     * Double/String to long converter.
     */
    private static final class LongConverter implements Converter
    {
        /**
         * Each numeric converter handles only the listed source types and passes any other value
         * through unchanged for Field.set to accept or reject.
         */
        public Object convert(Object value)
        {
            // Double.longValue truncates toward zero, so 3.9 becomes 3 and -3.9 becomes -3; a
            // String that is not a valid long makes Long.valueOf throw NumberFormatException.
            if(value instanceof Double)
                value = ((Double)value).longValue();
            else
            if(value instanceof String)
                value = Long.valueOf(((String)value));

            return(value);
        }
    }

    /**
     * Long to int converter.
     */
    private static final class IntegerConverter implements Converter
    {
        public Object convert(Object value)
        {
            // intValue keeps the low 32 bits, so 4294967297L becomes 1; a Double such as 2.7
            // truncates to 2.
            if(value instanceof Long)
                value = ((Long)value).intValue();
            else
            if(value instanceof Double)
                value = ((Double)value).intValue();
            else
            if(value instanceof String)
                value = Integer.valueOf(((String)value));

            return(value);
        }
    }

    /**
     * Long to short converter.
     */
    private static final class ShortConverter implements Converter
    {
        public Object convert(Object value)
        {
            // shortValue keeps the low 16 bits, so 70000L becomes 4464 (70000 - 65536).
            if(value instanceof Long)
                value = ((Long)value).shortValue();
            else
            if(value instanceof Double)
                value = ((Double)value).shortValue();
            else
            if(value instanceof String)
                value = Short.valueOf(((String)value));

            return(value);
        }
    }

    /**
     * Long to byte converter.
     */
    private static final class ByteConverter implements Converter
    {
        public Object convert(Object value)
        {
            // byteValue keeps the low 8 bits, so 300L becomes 44 (300 - 256).
            if(value instanceof Long)
                value = ((Long)value).byteValue();
            else
            if(value instanceof Double)
                value = ((Double)value).byteValue();
            else
            if(value instanceof String)
                value = Byte.valueOf(((String)value));

            return(value);
        }
    }

    /**
     * Long/String to double converter.
     */
    private static final class DoubleConverter implements Converter
    {
        public Object convert(Object value)
        {
            // A Double value is already the target type and passes through unchanged.
            if(value instanceof Long)
                value = ((Long)value).doubleValue();
            else
            if(value instanceof String)
                value = Double.valueOf(((String)value));

            return(value);
        }
    }

    /**
     * Double to float converter.
     */
    private static final class FloatConverter implements Converter
    {
        public Object convert(Object value)
        {
            // Narrowing a Double to float rounds to the nearest float, so values with more
            // precision than a float holds lose digits.
            if(value instanceof Long)
                value = ((Long)value).floatValue();
            else
            if(value instanceof Double)
                value = ((Double)value).floatValue();
            else
            if(value instanceof String)
                value = Float.valueOf(((String)value));

            return(value);
        }
    }

    /**
     * Long to boolean converter.
     */
    private static final class BooleanConverter implements Converter
    {
        public Object convert(Object value)
        {
            // Any nonzero number is true; 0L and 0.0 (and -0.0, which compares equal to 0D) are
            // false, while NaN is true because it is unequal to everything.
            if(value instanceof Long)
                value = (((Long)value) != 0L);
            else
            if(value instanceof Double)
                value = (((Double)value) != 0D);
            else
            if(value instanceof String)
                value = Boolean.valueOf((String)value);

            return(value);
        }
    }

    /**
     * Long to Date converter.
     */
    private static final class DateConverter implements Converter
    {
        public Object convert(Object value)
        {
            // The value must be a Long holding milliseconds since the epoch; 0L gives the epoch
            // itself, and any other type fails with ClassCastException.
            return(new Date((Long)value));
        }
    }

    /**
     * String to XObjectID converter.
     */
    private static final class XObjectIDConverter implements Converter
    {
        public Object convert(Object value)
        {
            // Accepts the numeric or the textual form of an object ID; other types pass through
            // unchanged.
            if(value instanceof Long)
                value = XObjectID.valueOf((Long)value);
            else
            if(value instanceof String)
                value = XObjectID.valueOf((String)value);

            return(value);
        }
    }

    /**
     * String to XSessionID converter.
     */
    private static final class XSessionIDConverter implements Converter
    {
        public Object convert(Object value)
        {
            // Only String values are accepted; anything else fails with ClassCastException.
            return(XSessionID.valueOf((String)value));
        }
    }

    /**
     * Long/String to XClientID converter.
     */
    private static final class XClientIDConverter implements Converter
    {
        public Object convert(Object value)
        {
            // Every non-Long value is cast to String, so a Double or other type fails with
            // ClassCastException here.
            if(value instanceof Long)
                value = XClientID.valueOf(((Long)value).longValue());
            else
                value = XClientID.valueOf(((String)value));

            return(value);
        }
    }

    /**
     * Map to updater converter.
     */
    private static final class UpdaterConverter implements Converter
    {
        public Object convert(Object value)
        {
            // Used by the map entry for a field declared exactly as XUpdater, wrapping the
            // incoming XInfo.
            return(new XUpdater((XInfo)value));
        }

        /**
         * Used for XUpdater subclasses: the class needs an accessible no-argument constructor, and
         * any failure, including a value that is not an XInfo, is wrapped in
         * CouldNotConvertUpdater.
         */
        @SuppressWarnings("unchecked")
        public Object convert(Object value, Class updaterClass)
        {
            try
            {
                XUpdater updater = (XUpdater)updaterClass.newInstance();

                // The new updater takes over the XInfo's internal map rather than receiving the
                // entries one by one.
                updater.setInternalMap(((XInfo)value).getInternalMap());

                return(updater);
            } catch(Throwable ex)
            {
                throw new XRuntimeException("welvatec.serializer.CouldNotConvertUpdater", updaterClass.getName(), ex);
            }
        }
    }

    /**
     * InputStream to byte[] converter.
     */
    private static final class ByteArrayConverter implements Converter
    {
        public Object convert(Object value)
        {
            // Only an InputStream is read into bytes; any other value, such as an existing byte
            // array, is returned unchanged.
            if(value instanceof InputStream)
            {
                try
                {
                    // The stream's available() count is passed as the size argument, and any read
                    // failure is wrapped in CouldNotConvertInputStreamToBytes.
                    value = XStreams.copyToBytes((InputStream)value, ((InputStream)value).available());
                } catch(Throwable ex)
                {
                    throw new XRuntimeException("welvatec.api.CouldNotConvertInputStreamToBytes", ex);
                }
            }

            return(value);
        }
    }

    /**
     * String to enum value converter.
     */
    private static final class EnumConverter
    {
        public Object convert(Object value, Class enumClass)
        {
            // The name must match a constant exactly, so "red" does not resolve RED; an unknown
            // name makes Enum.valueOf throw IllegalArgumentException.
            return(Enum.valueOf(enumClass, (String)value));
        }
    }

    /**
     * List to list of XObjectID converter.
     */
    private static final class ListObjectIDsConverter
    {
        public Object convert(Object value)
        {
            // The incoming list is modified in place, so it must support set, and the same
            // instance is returned.
            List objectIDValues = (List)value;

            for(int i = 0; i < objectIDValues.size(); i++)
            {
                Object objectIDValue = objectIDValues.get(i);

                // Elements that are neither Long nor String, including ones already converted, are
                // left as they are, so running this twice on one list is harmless.
                if(objectIDValue instanceof Long)
                    objectIDValues.set(i, XObjectID.valueOf((Long)objectIDValue));
                else
                if(objectIDValue instanceof String)
                    objectIDValues.set(i, XObjectID.valueOf((String)objectIDValue));
            }

            return(value);
        }
    }

    /**
     * List to list of String converter.
     */
    private static final class ListStringsConverter
    {
        public Object convert(Object value)
        {
            // Returns the list as it came, with its elements unchecked.
            return(value);
        }
    }

    /**
     * List to list of Integer converter.
     */
    private static final class ListIntegersConverter
    {
        public Object convert(Object value)
        {
            List integerValues = (List)value;

            for(int i = 0; i < integerValues.size(); i++)
            {
                Object integerValue = integerValues.get(i);

                // Only Long elements are narrowed, keeping the low 32 bits; other element types
                // are left in place.
                if(integerValue instanceof Long)
                    integerValues.set(i, ((Long)integerValue).intValue());
            }

            return(value);
        }
    }

    /**
     * List to list of enums converter.
     */
    private static final class ListEnumsConverter
    {
        // Enumeration type.
        private Class<? extends Enum> fEnumClass;

        /**
         * Initializes a new instance.
         *
         * @param enumClass Enumeration type of objects in the list.
         */
        public ListEnumsConverter(Class<? extends Enum> enumClass)
        {
            // Stored for the later Enum.valueOf calls, which resolve each name against this type.
            fEnumClass = enumClass;
        }

        /**
         * Converts list of raw values to actual values.
         *
         * @param value Raw value.
         *
         * @return List of updated value.
         */
        public Object convert(Object value)
        {
            List enumValues = (List)value;

            for(int i = 0; i < enumValues.size(); i++)
            {
                Object enumValue = enumValues.get(i);

                // Only String elements are resolved; an unknown name throws
                // IllegalArgumentException out of convert, as nothing here catches it.
                if(enumValue instanceof String)
                    enumValues.set(i, Enum.valueOf(fEnumClass, (String)enumValue));
            }

            return(value);
        }
    }

    /**
     * List of XInfo to list of info objects converter.
     */
    private static final class ListInfosConverter
    {
        // Info type.
        private Class fInfoClass;

        /**
         * Initializes a new instance.
         *
         * @param infoClass Info type of objects in the list.
         */
        public ListInfosConverter(Class infoClass)
        {
            // The element class that InfoConverter instantiates once for each XInfo element.
            fInfoClass = infoClass;
        }

        /**
         * Converts list of raw values to actual values.
         *
         * @param value Raw value.
         *
         * @return List of updated value.
         */
        @SuppressWarnings("unchecked")
        public Object convert(Object value)
        {
            try
            {
                List infoValues = (List)value;

                for(int i = 0; i < infoValues.size(); i++)
                {
                    Object infoValue = infoValues.get(i);

                    // Each XInfo element is replaced by a new instance of fInfoClass built by
                    // InfoConverter; elements of other types are left in place.
                    if(infoValue instanceof XInfo)
                        infoValues.set(i, new InfoConverter().convert(infoValue, fInfoClass));
                }

                return(value);
            } catch(Throwable ex)
            {
                // Any failure, including a failing nested field conversion, is wrapped with the
                // element class name.
                throw new XRuntimeException("welvatec.serializer.CouldNotConvertObjects", fInfoClass.getName(), ex);
            }
        }
    }


    /**
     * Map to info converter.
     */
    private static final class InfoConverter
    {
        /**
         * Converts map to appropriate info.
         *
         * @param value Info value.
         * @param infoClass Info class.
         *
         * @return Updated value.
         */
        @SuppressWarnings("unchecked")
        public Object convert(Object value, Class infoClass)
        {
            // Every failure inside this block ends up wrapped in CouldNotConvertObject, so a field
            // error carries two layers: the field name inside and the class name outside.
            try
            {
                XInfo info = (XInfo)value;
                // The info class needs an accessible no-argument constructor; otherwise
                // newInstance throws and the whole conversion fails.
                Object infoObject = infoClass.newInstance();

                // Each map entry is matched to a field by its key; keys without a matching field
                // are skipped after debug logging, so unknown wire fields do not stop the
                // conversion.
                for(Map.Entry<String, Object> entry : info.entrySet())
                {
                    String fieldName = entry.getKey();
                    Object fieldValue = entry.getValue();

                    try
                    {
                        // The inner try separates errors for one field, which are reported with
                        // its name, from errors in creating the object itself.
                        Field field = XField.getField(infoClass, fieldName);

                        if(field == null)
                        {
                            if(sLogger.isDebugEnabled())
                            {
                                sLogger.debug("Could not find object field ..");
                                sLogger.debug("- Class: {0}", infoClass.getName());
                                sLogger.debug("- Field: {0}", fieldName);
                            }
                        } else
                        {
                            // Recursion point: the field's declared type and annotations drive
                            // convertValue, so nested DTOs, annotated lists and primitive arrays
                            // are converted before storing.
                            fieldValue = convertValue(field.getType(), fieldValue, field.getAnnotations());

                            try
                            {
                                // An IllegalArgumentException from Field.set, such as a String for
                                // an int field, is logged and the field keeps its default value,
                                // while other failures reach the catch below.
                                field.set(infoObject, fieldValue);
                            } catch(IllegalArgumentException ex)
                            {
                                if(sLogger.isDebugEnabled())
                                {
                                    sLogger.debug("Could not store object field ..");
                                    sLogger.debug("-   Class: {0}", infoClass.getName());
                                    sLogger.debug("-   Field: {0}", fieldName);
                                    sLogger.debug("-   Value: {0}", fieldValue);
                                    sLogger.debug("-    Type: {0}", field.getType());
                                    sLogger.debug("- Message: {0}", ex.getMessage());
                                }
                            }
                        }
                    } catch(Throwable ex)
                    {
                        // Wraps the failure with the field name; the enclosing catch then wraps it
                        // again with the class name.
                        throw new XRuntimeException("welvatec.serializer.CouldNotSetField", fieldName, ex);
                    }
                }

                return(infoObject);
            } catch(Throwable ex)
            {
                // Returned only after all entries were handled, so a caller never receives a
                // partly filled object alongside an exception.
                throw new XRuntimeException("welvatec.serializer.CouldNotConvertObject", infoClass.getName(), ex);
            }
        }
    }

    /**
     * List of Short to short[] converter.
     */
    private static final class ShortArrayConverter implements Converter
    {
        public Object convert(Object value)
        {
            // Null elements fail with NullPointerException; any numeric element type is narrowed
            // to short.
            List<Number> values = (List<Number>)value;
            short[] shorts = new short[values.size()];
            int i = 0;

            for(Number element : values)
            {
                shorts[i++] = element.shortValue();
            }

            return(shorts);
        }
    }

    /**
     * List of Integer to int[] converter.
     */
    private static final class IntegerArrayConverter implements Converter
    {
        public Object convert(Object value)
        {
            // Elements may be any numeric type, such as Long values from the wire, and are
            // narrowed to int.
            List<Number> values = (List<Number>)value;
            int[] ints = new int[values.size()];
            int i = 0;

            for(Number element : values)
            {
                ints[i++] = element.intValue();
            }

            return(ints);
        }
    }

    /**
     * List of Long to long[] converter.
     */
    private static final class LongArrayConverter implements Converter
    {
        public Object convert(Object value)
        {
            // Elements must be Long objects; an Integer element fails with ClassCastException and
            // a null element with NullPointerException during unboxing.
            List<Long> values = (List<Long>)value;
            long[] longs = new long[values.size()];
            int i = 0;

            for(Long element : values)
            {
                longs[i++] = element;
            }

            return(longs);
        }
    }

    /**
     * List of Float to float[] converter.
     */
    private static final class FloatArrayConverter implements Converter
    {
        public Object convert(Object value)
        {
            List<Number> values = (List<Number>)value;
            float[] floats = new float[values.size()];
            int i = 0;

            for(Number element : values)
            {
                floats[i++] = element.floatValue();
            }

            return(floats);
        }
    }

    /**
     * List of Double to double[] converter.
     */
    private static final class DoubleArrayConverter implements Converter
    {
        public Object convert(Object value)
        {
            // Unlike FloatArrayConverter, the elements must be Double objects; a Long element such
            // as 5L fails with ClassCastException.
            List<Double> values = (List<Double>)value;
            double[] doubles = new double[values.size()];
            int i = 0;

            for(Double element : values)
            {
                doubles[i++] = element;
            }

            return(doubles);
        }
    }

    /**
     * List of Boolean to boolean[] converter.
     */
    private static final class BooleanArrayConverter implements Converter
    {
        public Object convert(Object value)
        {
            List<Boolean> values = (List<Boolean>)value;
            boolean[] booleans = new boolean[values.size()];
            int i = 0;

            for(Boolean element : values)
            {
                // Each element is unboxed, so a null element raises NullPointerException; an empty
                // list gives an empty array.
                booleans[i++] = element;
            }

            return(booleans);
        }
    }

    /**
     * List of intervals to XChatsRead converter.
     */
    private static final class XChatsReadConverter implements Converter
    {
        public Object convert(Object value)
        {
            XChatsRead retval = new XChatsRead();

            // A null value gives an empty XChatsRead; convertValue itself never passes null, so
            // this matters only for direct calls.
            if(value != null)
            {
                // Each inner list is an interval pair; for [[1, 5], [9, 9]] two intervals are
                // marked read, and an inner list with fewer than two elements throws
                // IndexOutOfBoundsException.
                List<List<Long>> topList = (List<List<Long>>)value;

                for(List<Long> longList : topList)
                {
                    // Both bounds are narrowed from long to int, keeping the low 32 bits.
                    retval.markRead(new XInterval(longList.get(0).intValue(), longList.get(1).intValue()));
                }
            }

            return(retval);
        }
    }

    /**
     * String to TimeZone converter.
     */
    private static final class TimeZoneConverter implements Converter
    {
        public Object convert(Object value)
        {
            // Parsing of the name is left to XTimeZone.valueOf; a non-String value fails with
            // ClassCastException before that call.
            return(XTimeZone.valueOf((String)value));
        }
    }

    /**
     * String to Locale converter.
     */
    private static final class LocaleConverter implements Converter
    {
        public Object convert(Object value)
        {
            return(XLocale.valueOf((String)value));
        }
    }

    /**
     * String to file converter.
     */
    private static final class FileConverter implements Converter
    {
        public Object convert(Object value)
        {
            // Only builds a path object; the file is not checked for existence.
            return(new File((String)value));
        }
    }

    /**
     * String to URL converter.
     */
    private static final class URLConverter implements Converter
    {
        public Object convert(Object value)
        {
            try
            {
                // Because Throwable is caught, both a malformed URL and a non-String value are
                // wrapped in CouldNotConvertURL along with the raw value.
                return(new URL((String)value));
            } catch(Throwable ex)
            {
                throw new XRuntimeException("welvatec.serializer.CouldNotConvertURL", value, ex);
            }
        }
    }

    /**
     * String to URI converter.
     */
    private static final class URIConverter implements Converter
    {
        public Object convert(Object value)
        {
            try
            {
                // A string that violates URI syntax raises URISyntaxException, which is wrapped in
                // CouldNotConvertURI along with the raw value.
                return(new URI((String)value));
            } catch(Throwable ex)
            {
                throw new XRuntimeException("welvatec.serializer.CouldNotConvertURI", value, ex);
            }
        }
    }

    /**
     * Value converter.
     */
    private interface Converter
    {
        /**
         * Converts raw value to actual value that is of acceptable type for the corresponding field.
         *
         * @param value Initial value.
         *
         * @return Updated value.
         */
        public Object convert(Object value);
    }
}
