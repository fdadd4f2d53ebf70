/*
 * Keeps static registries that tie Java classes and XML type names to adapter instances, and tie
 * enum and object type names to their classes. LifeCycle.init fills them, first with built-in
 * primitive and array adapters and then with classes named in properties. Writing picks an adapter
 * from a value's runtime class and stores the adapter's XML type name in the type attribute.
 * Reading turns that attribute back into the same adapter. The nested parsers push one another
 * onto the XXMLParser stack, and each leaves its result in fValue for the parser above to collect
 * when the closing tag arrives. Lookups throw for anything not yet registered, so init has to run
 * before values are written or read.
 */
package welvatec.core.serializer;

import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import welvatec.core.api.XAPIInputStream;
import welvatec.core.exceptions.XRuntimeException;
import welvatec.core.info.XSocialDTO;
import welvatec.core.info.XUpdater;
import welvatec.core.jaxp.XXMLAttributes;
import welvatec.core.jaxp.XXMLParser;
import welvatec.core.lifecycle.XLifeCycle;
import welvatec.core.log.XLog;
import welvatec.core.properties.XProperties;
import welvatec.core.properties.XPropertiesManager;
import welvatec.core.serializer.types.XBooleanArrayTypeAdapter;
import welvatec.core.serializer.types.XBooleanTypeAdapter;
import welvatec.core.serializer.types.XByteArrayTypeAdapter;
import welvatec.core.serializer.types.XByteTypeAdapter;
import welvatec.core.serializer.types.XDoubleArrayTypeAdapter;
import welvatec.core.serializer.types.XDoubleTypeAdapter;
import welvatec.core.serializer.types.XFloatArrayTypeAdapter;
import welvatec.core.serializer.types.XFloatTypeAdapter;
import welvatec.core.serializer.types.XIntegerArrayTypeAdapter;
import welvatec.core.serializer.types.XIntegerTypeAdapter;
import welvatec.core.serializer.types.XLongArrayTypeAdapter;
import welvatec.core.serializer.types.XLongTypeAdapter;
import welvatec.core.serializer.types.XNullTypeAdapter;
import welvatec.core.serializer.types.XObjectArrayTypeAdapter;
import welvatec.core.serializer.types.XShortArrayTypeAdapter;
import welvatec.core.serializer.types.XShortTypeAdapter;
import welvatec.core.utils.XClass;

public abstract class XTypeAdapter {
  private static final XLog sLogger = XLog.getLogger();
  /**
   * registerType fills both adapter maps together. The class map accepts a null key, which holds
   * the adapter for null values.
   */
  private static Map<String, XTypeAdapter> sTypeNameToTypeAdapter = new HashMap<String, XTypeAdapter>();
  private static Map<Class, XTypeAdapter> sClassToTypeAdapter = new HashMap<Class, XTypeAdapter>();
  /**
   * Enum registrations are kept as a pair of inverse maps, written together by registerEnum, so
   * either a name or a class can be resolved.
   */
  private static Map<String, Class<? extends Enum>> sEnumTypeNameToEnumClass = new HashMap<String, Class<? extends Enum>>();
  private static Map<Class<? extends Enum>, String> sEnumClassToEnumTypeName = new HashMap<Class<? extends Enum>, String>();
  /**
   * Object registrations use the same paired layout and are written together by registerObject.
   */
  private static Map<String, Class> sObjectTypeNameToObjectClass = new HashMap<String, Class>();
  private static Map<Class, String> sObjectClassToObjectTypeName = new HashMap<Class, String>();
  /**
   * Optional hook that mapValueToTypeAdapter consults only when a value's exact class has no
   * adapter; while it is null, the built-in fallbacks alone decide.
   */
  private static Extension sExtension;

  /**
   * Replaces any earlier extension; passing null turns the hook off.
   */
  public static void setExtension(Extension pExtension) {
    sExtension = pExtension;
  }

  public static final class LifeCycle implements XLifeCycle {
    @Override
    public void init(String pPropertiesPrefix) {
      final XProperties props = XPropertiesManager.getInstance();

      // Any failure here, such as an unknown class, a failed instantiation or a class of the wrong
      // kind, is logged and rethrown, which ends registration. Adapters registered before the
      // failure stay in the maps.
      try { 
        // Basic types
        registerType(null, new XNullTypeAdapter());
        registerType(Byte.TYPE, new XByteTypeAdapter());
        registerType(Short.TYPE, new XShortTypeAdapter());
        registerType(Integer.TYPE, new XIntegerTypeAdapter());
        registerType(Long.TYPE, new XLongTypeAdapter());
        registerType(Float.TYPE, new XFloatTypeAdapter());
        registerType(Double.TYPE, new XDoubleTypeAdapter());
        registerType(Boolean.TYPE, new XBooleanTypeAdapter());
        // Lookup is by exact runtime class, so this adapter matches only values whose class is
        // Object[] itself, not String[] or other reference arrays.
        registerType(Object[].class, new XObjectArrayTypeAdapter());
        registerType(byte[].class, new XByteArrayTypeAdapter());
        registerType(short[].class, new XShortArrayTypeAdapter());
        registerType(int[].class, new XIntegerArrayTypeAdapter());
        registerType(long[].class, new XLongArrayTypeAdapter());
        registerType(float[].class, new XFloatArrayTypeAdapter());
        registerType(double[].class, new XDoubleArrayTypeAdapter());
        registerType(boolean[].class, new XBooleanArrayTypeAdapter());

        // User type adapters
        String prefix = "welvatec.core.serializer.type.";
        // Each property name under this prefix is a fully qualified class name, and its value
        // names the adapter class, which needs a no-argument constructor. These run after the
        // built-ins, so a user adapter for the same class or XML type name replaces the built-in
        // one.
        for (String typeClassName: props.getNames(prefix)) {
          final String typeAdapterClassName = props.getString(prefix + typeClassName);
          final Class typeClass = Class.forName(typeClassName);
          final Class<XTypeAdapter> typeAdapterClass = XClass.forName(XTypeAdapter.class, typeAdapterClassName);
          registerType(typeClass, typeAdapterClass.newInstance());
        }

        // User enum types
        prefix = "welvatec.core.serializer.enum.";
        for (String typeName: props.getNames(prefix)) {
          // Names containing a dot, such as Color.class, are attributes of a type name rather than
          // type names. Only the bare name registers the class read from its .class property.
          if (typeName.indexOf('.') < 0) {
            final String implementationClassName = props.getString(prefix + typeName + ".class");
            final Class<? extends Enum> implementationClass = XClass.forName(Enum.class, implementationClassName);
            registerEnum(typeName, implementationClass);
          }
        }

        // User object types
        prefix = "welvatec.core.serializer.object.";
        for (String typeName: props.getNames(prefix)) {
          if (typeName.indexOf('.') < 0) {
            final String implementationClassName = props.getString(prefix + typeName + ".class");
            // Same scheme as enums, but the class is loaded with plain Class.forName, so it need
            // not be an Enum.
            final Class implementationClass = Class.forName(implementationClassName);
            registerObject(typeName, implementationClass);
          }
        }
      } catch (Throwable ex) {
        sLogger.error("Failed type registration.", ex);
        throw new XRuntimeException("welvatec.serializer.CouldNotRegisterAllTypes", ex);
      }
    }

    @Override
    public void shutdown() {
    }
  }

  /**
   * getXMLTypeName is called here, so an adapter must already know its name when it is
   * constructed. A later adapter with the same class or name overwrites the earlier entry.
   */
  private static void registerType(Class pClass, XTypeAdapter pTypeAdapter) {
    sClassToTypeAdapter.put(pClass, pTypeAdapter);
    sTypeNameToTypeAdapter.put(pTypeAdapter.getXMLTypeName(), pTypeAdapter);
    if (sLogger.isDebugEnabled()) {
      sLogger.debug("Registered Type ...");
      sLogger.debug("-    Type: {0}", pClass == null ? "null" : pClass.getName());
      sLogger.debug("-   Class: {0}", pTypeAdapter.getClass().getName());
      sLogger.debug("- XMLType: {0}", pTypeAdapter.getXMLTypeName());
    }
  }
  
  /**
   * Can also be called after init to add enums beyond those configured; registering a name or
   * class again overwrites it.
   */
  public static void registerEnum(String pTypeName, Class<? extends Enum> pEnumClass) {
    sEnumClassToEnumTypeName.put(pEnumClass, pTypeName);
    sEnumTypeNameToEnumClass.put(pTypeName, pEnumClass);
    if (sLogger.isDebugEnabled()) {
      sLogger.debug("Registered Enum ...");
      sLogger.debug("- TypeName: {0}", pTypeName);
      sLogger.debug("-    Class: {0}", pEnumClass.getName());
    }
  }
  
  /**
   * Used when writing to turn an enum's class into the name stored in XML; an unregistered class
   * throws.
   */
  static protected String mapEnumClassToEnumTypeName(Class<? extends Enum> pEnumClass) {
    final String typeName = sEnumClassToEnumTypeName.get(pEnumClass);
    if (typeName == null) {
      throw new XRuntimeException("welvatec.serializer.UnknownEnumSetTypeName", pEnumClass);
    }
    return typeName;
  }
  
  /**
   * Reverse of mapEnumClassToEnumTypeName, used for reading; throws for a name that no
   * registration supplied.
   */
  static public Class<? extends Enum> mapEnumTypeNameToEnumClass(String pTypeName) {
    final Class<? extends Enum> enumClass = sEnumTypeNameToEnumClass.get(pTypeName);
    if (enumClass == null) {
      throw new XRuntimeException("welvatec.serializer.UnknownEnumTypeName", pTypeName);
    }
    return enumClass;
  }

  public static void registerObject(String pObjectTypeName, Class pObjectClass) {
    sObjectClassToObjectTypeName.put(pObjectClass, pObjectTypeName);
    sObjectTypeNameToObjectClass.put(pObjectTypeName, pObjectClass);
    if (sLogger.isDebugEnabled()) {
      sLogger.debug("Registered Object ...");
      sLogger.debug("- TypeName: {0}", pObjectTypeName);
      sLogger.debug("-    Class: {0}", pObjectClass.getName());
    }
  }
  
  /**
   * Throws with the class name when the class was never registered through registerObject.
   */
  protected static String mapObjectClassToObjectTypeName(Class pObjectClass) {
    final String objectTypeName = sObjectClassToObjectTypeName.get(pObjectClass);
    if (objectTypeName == null) {
      throw new XRuntimeException("welvatec.serializer.UnknownObjectClass", pObjectClass.getName());
    }
    return objectTypeName;
  }
  
  static public Class mapObjectTypeNameToObjectClass(String pObjectTypeName) {
    final Class objectClass = sObjectTypeNameToObjectClass.get(pObjectTypeName);
    if (objectClass == null) {
      throw new XRuntimeException("welvatec.serializer.UnknownObjectTypeName", pObjectTypeName);
    }
    return objectClass;
  }
  
  /**
   * Builds a new set from the registry's values, so two type names bound to one class give a
   * single entry, and changes to the set do not reach the registry.
   */
  static public Set<Class> getObjectClasses() {
    return new HashSet<Class>(sObjectTypeNameToObjectClass.values());
  }

  /**
   * Turns the type attribute read from XML into its adapter; an unknown name throws instead of
   * returning null.
   */
  static public XTypeAdapter mapTypeNameToTypeAdapter(String pTypeName) {
    final XTypeAdapter type = sTypeNameToTypeAdapter.get(pTypeName);
    if (type == null) {
      throw new XRuntimeException("welvatec.serializer.UnknownTypeName", pTypeName);
    }
    return type;
  }

  /**
   * Exact-class lookup only, with none of the family fallbacks that mapValueToTypeAdapter uses.
   */
  static public XTypeAdapter mapClassToTypeAdapter(Class pClass) {
    final XTypeAdapter type = sClassToTypeAdapter.get(pClass);
    if (type == null) {
      throw new XRuntimeException("welvatec.serializer.UnknownTypeName", pClass);
    }
    return type;
  }

  /**
   * Tries the exact runtime class first, then the extension, then a fixed instanceof chain that
   * maps the value to a family class such as List, Enum or Throwable, ending at Object. For
   * example, an ArrayList with no adapter of its own resolves to the List adapter. For a value
   * that matches several tests, the order of the chain decides.
   */
  static public XTypeAdapter mapValueToTypeAdapter(Object pValue) {
    Class localClass = null;
    if (pValue != null) {
      localClass = pValue.getClass();
    }
    XTypeAdapter type = sClassToTypeAdapter.get(localClass);
    if (type == null) {
      // Reset so that only the extension's answer, or the chain below when the extension gives
      // none, picks the class for the second lookup.
      localClass = null;
      if (sExtension != null) {
        localClass = sExtension.mapValueToTypeAdapterExtension(pValue);
      }
      // If the extension names a class, the chain is skipped even when that class has no adapter,
      // which ends in the exception below.
      if (localClass == null) {
        if (pValue instanceof List) {
          localClass = List.class;
        } else if (pValue instanceof Enum) {
          localClass = Enum.class;
        } else if (pValue instanceof EnumSet) {
          localClass = EnumSet.class;
        } else if (pValue instanceof TimeZone) {
          localClass = TimeZone.class;
        } else if (pValue instanceof Throwable) {
          localClass = Throwable.class;
        } else if (pValue instanceof XUpdater) {
          localClass = XUpdater.class;
        } else if (pValue instanceof XSocialDTO) {
          localClass = XSocialDTO.class;
        } else {
          localClass = Object.class;
        }
      }
      type = sClassToTypeAdapter.get(localClass);
    }
    // Reached when neither lookup found an adapter, including when Object itself has none
    // registered.
    if (type == null) {
      final String tmp = pValue == null ? "null" : pValue.getClass().toString();
      throw new XRuntimeException("welvatec.serializer.CouldNotDetermineLocalClass", tmp);
    }
    return type;
  }

  /**
   * Holds the state the parsers share: the element name this parser owns, the adapter chosen from
   * the type attribute, the result in fValue, and the latest child parser. The child's value is
   * read after the child pops itself and the closing tag reaches this parser.
   */
  static protected abstract class BaseParser extends XXMLParser {
    protected String fName;
    protected Object fValue;
    protected XTypeAdapter fType;
    protected Iterator<XAPIInputStream> fPartsIterator;
    protected BaseParser fSubParser;
    private StringBuilder fCharacters;

    public BaseParser(String pName, Iterator<XAPIInputStream> pPartsIterator) {
      fName = pName;
      fPartsIterator = pPartsIterator;
    }

    /**
     * Appends every chunk, so text delivered across several calls is joined; the first buffer
     * holds at least 64 characters.
     */
    @Override public void characters(char[] pCh, int pStart, int pLength) {
      if (fCharacters == null) {
        fCharacters = new StringBuilder(Math.max(pLength, 64));
      }
      fCharacters.append(pCh, pStart, pLength);
    }

    public Object getValue() {
      return fValue;
    }

    /**
     * Returns an empty string when the element had no text, and that is what parseCharacters then
     * receives.
     */
    public String getCharacters() {
      return fCharacters == null ? "" : fCharacters.toString();
    }
  }

  /**
   * Parses one element named fName whose type attribute picks the adapter. The adapter either
   * supplies a sub-parser for structured content, or the collected text is parsed when the element
   * ends.
   */
  static protected class ValueParser extends BaseParser {
    public ValueParser(String pName, Iterator<XAPIInputStream> pPartsIterator) {
      super(pName, pPartsIterator);
    }

    @Override public void startElement(String pName, XXMLAttributes pAttrs) {
      if (pName.equals(fName) == true) {
        fType = mapTypeNameToTypeAdapter(pAttrs.getString("type"));
        fSubParser = fType.getParser(pName, fPartsIterator);
        if (fSubParser != null) {
          // The sub-parser gets the same name and attributes so it also sees this opening element,
          // which is where CollectionParser and MapParser read the type and create their
          // container.
          pushParser(fSubParser, pName, pAttrs);
        }
      } else {
        // Any nested element not taken by a sub-parser ends up here, so a simple-typed value
        // cannot contain child elements.
        throw new XRuntimeException("welvatec.serializer.UnknownStartElement", pName);
      }
    }

    @Override public void endElement(String pName) {
      if (pName.equals(fName) == true) {
        if (fSubParser != null) {
          // The sub-parser has already popped itself, and its value becomes this parser's value.
          fValue = fSubParser.fValue;
        } else {
          // Adapters without a parser get the collected text and the parts iterator, with a size
          // of 0.
          fValue = fType.parseCharacters(fPartsIterator, getCharacters(), 0);
        }
        popParser();
      } else {
        throw new XRuntimeException("welvatec.serializer.UnknownEndElement", pName);
      }
    }
  }

  /**
   * Expects children named element; each is parsed by a fresh ValueParser and added to the
   * container in document order.
   */
  static protected class CollectionParser extends BaseParser {
    public CollectionParser(String pName, Iterator<XAPIInputStream> pPartsIterator) {
      super(pName, pPartsIterator);
    }

    @Override public void startElement(String pName, XXMLAttributes pAttrs) {
      if (pName.equals(fName) == true) {
        fType = mapTypeNameToTypeAdapter(pAttrs.getString("type"));
        // The adapter builds an empty container from the element's attributes; adapters that keep
        // the default getContainerValue throw here.
        fValue = fType.getContainerValue(pAttrs); // New container
      } else if (pName.equals("element") == true) {
        fSubParser = new ValueParser(pName, fPartsIterator);
        pushParser(fSubParser, pName, pAttrs);
      } else {
        throw new XRuntimeException("welvatec.serializer.UnknownStartElement", pName);
      }
    }

    @SuppressWarnings("unchecked") @Override public void endElement(String pName) {
      if (pName.equals(fName) == true) {
        popParser();
      } else if (pName.equals("element") == true) {
        // The container returned by getContainerValue has to be a Collection for add to work.
        final Collection collection = XClass.uncheckedCast((Collection)null, fValue);
        collection.add(fSubParser.getValue());
      } else {
        throw new XRuntimeException("welvatec.serializer.UnknownEndElement", pName);
      }
    }
  }

  /**
   * Parses a container of entry children; each subclass decides through setEntry how a key and
   * value are stored.
   */
  static protected abstract class MapParser extends BaseParser {
    public MapParser(String pName, Iterator<XAPIInputStream> pPartsIterator) {
      super(pName, pPartsIterator);
    }

    @Override public void startElement(String pName, XXMLAttributes pAttrs) {
      if (pName.equals(fName) == true) {
        fType = mapTypeNameToTypeAdapter(pAttrs.getString("type"));
        fValue = fType.getContainerValue(pAttrs);
      } else if (pName.equals("entry") == true) {
        fSubParser = new MapEntryParser(pName, fPartsIterator);
        pushParser(fSubParser, pName, pAttrs);
      } else {
        throw new XRuntimeException("welvatec.serializer.UnknownStartElement", pName);
      }
    }

    @Override public void endElement(String pName) {
      if (pName.equals(fName) == true) {
        popParser();
      } else if (pName.equals("entry") == true) {
        // An entry that lacks a key or value element passes null for it, because MapEntryParser's
        // fields start as null.
        setEntry(fValue, ((MapEntryParser)fSubParser).fKey, fSubParser.getValue());
      } else {
        throw new XRuntimeException("welvatec.serializer.UnknownEndElement", pName);
      }
    }

    protected abstract void setEntry(Object pContainer, Object pKey, Object pValue);
  }

  /**
   * Collects one entry's key and value from its key and value children; a repeated child
   * overwrites the earlier result.
   */
  static private final class MapEntryParser extends BaseParser {
    private Object fKey;

    public MapEntryParser(String pName, Iterator<XAPIInputStream> pPartsIterator) {
      super(pName, pPartsIterator);
    }

    @Override public void startElement(String pName, XXMLAttributes pAttrs) {
      // The entry's own opening tag carries nothing to read, so it is ignored.
      if (pName.equals(fName) == false) {
        if (pName.equals("key") == true) {
          fSubParser = new ValueParser(pName, fPartsIterator);
          pushParser(fSubParser, pName, pAttrs);
        } else if (pName.equals("value") == true) {
          fSubParser = new ValueParser(pName, fPartsIterator);
          pushParser(fSubParser, pName, pAttrs);
        } else {
          throw new XRuntimeException("welvatec.serializer.UnknownStartElement", pName);
        }
      }
    }

    @Override public void endElement(String pName) {
      if (pName.equals(fName) == true) {
        popParser();
      } else if (pName.equals("key") == true) {
        fKey = fSubParser.getValue();
      } else if (pName.equals("value") == true) {
        fValue = fSubParser.getValue();
      } else {
        throw new XRuntimeException("welvatec.serializer.UnknownEndElement", pName);
      }
    }
  }

  /**
   * Returns the class whose registered adapter should handle the value, or null to fall back to
   * the built-in instanceof chain.
   */
  public interface Extension {
    Class mapValueToTypeAdapterExtension(Object pValue);
  }

  /**
   * Default for adapters that are not text-valued; text adapters override it to convert the
   * collected characters.
   */
  public Object parseCharacters(Iterator<XAPIInputStream> pParts, String pValue, int pSize) {
    throw new XRuntimeException("welvatec.serializer.CouldNotBeParsed");
  }

  public Object getContainerValue(XXMLAttributes pAttrs) {
    throw new XRuntimeException("welvatec.serializer.NotAContainer");
  }
  
  // Reads the declared container size, capped at 128
  protected int getContainerSize(XXMLAttributes pAttrs) {
    // For example, size="500" gives 128, a missing attribute gives 0, and size="-1" throws with 0
    // and 128 as the reported bounds.
    int value = pAttrs.getInt("size", 0);
    if (value < 0) {
      throw new XRuntimeException("welvatec.serializer.UnexpectedContainerSize", value, 0, 128);
    }
    if (value > 128) {
      value = 128;
    }
    return value;
  }

  /**
   * Written as the type attribute and used as the key when reading. If two adapters share a name,
   * only the later one can be reached by name.
   */
  public abstract String getXMLTypeName();

  /**
   * Called by writeValue after the type attribute and before the tag closes; the default adds
   * nothing.
   */
  public void writeXMLAttributes(XXMLSerializer pSerializer, Object pValue) {
  }

  /**
   * Returning true makes writeValue write a self-closing element and skip writeXMLValue.
   */
  public boolean isXMLValueEmpty(Object pValue) {
    return false;
  }

  public void writeXMLValue(XXMLSerializer pSerializer, Object pValue) {
    pSerializer.write(pValue.toString());
  }

  /**
   * JSON counterpart of writeXMLValue; by default it also writes the value's string form.
   */
  public void writeJSONValue(XJSONSerializer pSerializer, Object pValue) {
    pSerializer.write(pValue.toString());
  }

  /**
   * Null means ValueParser parses the element's text with parseCharacters instead of delegating.
   */
  public BaseParser getParser(String pName, Iterator<XAPIInputStream> pPartsIterator) {
    return null;
  }

}
