/*
 * Publishes groups of settings declared in "jmx.mbean." properties as JMX attributes whose values
 * live in the persistent properties store. LifeCycle.init scans the static properties for
 * top-level names under "jmx.mbean." and, for each one, builds an MBean under a configuration
 * object name and registers it. The constructor parses every definition below that name into an
 * AttributeDef holding type, description, optional range and writability. getAttribute reads the
 * current value from the persistent store, and setAttribute trims, validates against type and
 * range, then writes it back. The attribute map is filled only in the constructor and only read
 * afterwards.
 */
package welvatec.core.management;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.management.Attribute;
import javax.management.AttributeNotFoundException;
import javax.management.InvalidAttributeValueException;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanException;
import javax.management.MBeanInfo;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.management.modelmbean.DescriptorSupport;

import welvatec.core.exceptions.XRuntimeException;
import welvatec.core.lifecycle.XLifeCycle;
import welvatec.core.log.XLog;
import welvatec.core.password.XPassword;
import welvatec.core.properties.XPersistentProperties;
import welvatec.core.properties.XPersistentPropertiesManager;
import welvatec.core.properties.XProperties;
import welvatec.core.properties.XPropertiesManager;
import welvatec.core.utils.XConvert;
import welvatec.core.utils.XString;

/**
 * An MBean that is automatically created to handle well-known properties described by 'jmx.mbean'
 * properties. When a user sets a value, this kind of MBean stores that value in
 * {@link XPersistentProperties}. When a user reads a value, this MBean reads that value from
 * {@link XPersistentProperties}. Instances of this MBean are created by {@link XDynamicPropertyMBean.LifeCycle}.
 * 
 */
public final class XDynamicPropertyMBean extends XMBean {

    private static final XLog sLogger = XLog.getLogger();

    /**
     * Keyed by attribute name; the TreeMap keeps the attributes in name order in the MBeanInfo.
     */
    private Map<String, AttributeDef> fAttributes = new TreeMap<>();
    private MBeanInfo fMBeanInfo;

    public static class LifeCycle implements XLifeCycle {

        @Override
        public void init(String propertiesPrefix) {
            XProperties props = XPropertiesManager.getInstance();
            // Names come back relative to the prefix; properties jmx.mbean.Cache and
            // jmx.mbean.Cache.size yield "Cache" and "Cache.size", and only "Cache" becomes an
            // MBean, with the value of jmx.mbean.Cache as its description.
            for (String attributeName : props.getNames("jmx.mbean.")) {
                // Skip attribut name that contains dot because those are attribute names and we
                // are looking for mbean names.
                if (!attributeName.contains(".")) {
                    String prefix = "jmx.mbean." + attributeName;
                    String description = props.getString(prefix);
                    XMBean mbean = new XDynamicPropertyMBean(
                            XManagement.newConfigurationObjectName("type=" + attributeName),
                            description, prefix);
                    // An exception thrown by the constructor for a malformed definition propagates
                    // out of init, so MBeans later in the loop are not registered.
                    XManagement.register(mbean);
                }
            }
        }

        @Override
        public void shutdown() {
        }
    }

    private XDynamicPropertyMBean(ObjectName objectName, String description, String prefix) {
        super(objectName, description);

        XProperties props = XPropertiesManager.getInstance();

        // Each definition has the form type,description, where type may start with "#" for
        // read-only and end with [min] or [min:max]; "#Integer[1:10],Pool size" gives a read-only
        // Integer limited to 1 through 10.
        for (String attributeName : props.getNames(prefix + ".")) {
            String propertyName = prefix + "." + attributeName;
            String value = props.getString(propertyName);
            // split drops trailing empty parts, and a description containing a comma adds parts,
            // so both "Integer," and "String,a,b" fail the two-part check below.
            String[] values = value.split(",");

            if (values.length != 2) {
                throw new XRuntimeException("welvatec.management.UnknownPropertyDef",
                        propertyName);
            }

            String valueType = values[0];
            String valueDescription = values[1];

            String valueMinimum = null;
            String valueMaximum = null;
            boolean valueWritable = true;

            // The "#" marker is stripped before range and type parsing, so it must come first, as
            // in "#Long[0:5]".
            if (valueType.startsWith("#")) {
                valueWritable = false;
                valueType = valueType.substring(1);
            }

            int idx = valueType.indexOf("[");
            // idx > 0 requires a type name before the bracket; a bare "[1:5]" is left as it is and
            // then fails as an unknown type.
            if (idx > 0 && valueType.endsWith("]")) {
                String range = valueType.substring(idx + 1, valueType.length() - 1);
                valueType = valueType.substring(0, idx);
                // A single part sets only the minimum; "Integer[5]" means at least 5, and
                // "Integer[5:]" gives the same result because split drops the trailing empty part.
                String[] ranges = range.split(":");

                if (ranges.length == 1) {
                    valueMinimum = ranges[0];
                } else if (ranges.length == 2) {
                    valueMinimum = ranges[0];
                    valueMaximum = ranges[1];
                } else {
                    throw new XRuntimeException(
                            "welvatec.management.UnknownPropertyDef", propertyName);
                }
            }

            XPropertyType type;
            try {
                // valueOf needs the exact constant name, so type names are case-sensitive, such as
                // "Integer" and not "integer".
                type = XPropertyType.valueOf(valueType);
            } catch (Throwable ex) {
                throw new XRuntimeException("welvatec.management.UnknownValueType",
                        valueType, propertyName);
            }

            fAttributes.put(attributeName, new AttributeDef(type, attributeName,
                    valueDescription, valueMinimum, valueMaximum, valueWritable));
        }
    }

    /**
     * Holds the parsed definition of one attribute; minimum and maximum stay null when the
     * definition has no range.
     */
    static public class AttributeDef {
        private XPropertyType fType;
        private String fDescription;
        private Double fMinimum;
        private Double fMaximum;
        private boolean fWritable;

        public AttributeDef(XPropertyType type, String name, String description,
                String minimumString, String maximumString, boolean writable) {
            fType = type;
            fDescription = description;

            // minimumString can be null
            if (minimumString != null) {
                // Bounds for Length, Size and Milliseconds go through the same XConvert
                // conversions that setAttribute applies to values, so a bound and a value written
                // in the same notation compare in the same unit.
                if (type.equals(XPropertyType.Length)) {
                    fMinimum = (double) XConvert.postfixToLength(minimumString);
                } else if (type.equals(XPropertyType.Size)) {
                    fMinimum = (double) XConvert.postfixToSize(minimumString);
                } else if (type.equals(XPropertyType.Milliseconds)) {
                    fMinimum = (double) XConvert.postfixToMilliseconds(minimumString);
                } else {
                    // Other types take a plain number; for String and Password the bound is later
                    // compared with the value's length.
                    fMinimum = Double.valueOf(minimumString);
                }
            }

            // maximumString can be null
            if (maximumString != null) {
                if (type.equals(XPropertyType.Length)) {
                    fMaximum = (double) XConvert.postfixToLength(maximumString);
                } else if (type.equals(XPropertyType.Size)) {
                    fMaximum = (double) XConvert.postfixToSize(maximumString);
                } else if (type.equals(XPropertyType.Milliseconds)) {
                    fMaximum = (double) XConvert.postfixToMilliseconds(maximumString);
                } else {
                    fMaximum = Double.valueOf(maximumString);
                }
            }

            fWritable = writable;
        }
    }

    @Override
    public MBeanInfo getMBeanInfo() {
        // Built on first request and then reused; fAttributes does not change after construction,
        // so the cached info stays current.
        if (fMBeanInfo == null) {
            // Collect individual attributes.
            List<MBeanAttributeInfo> attrInfos =
                    new ArrayList<>(fAttributes.size());
            for (Map.Entry<String, AttributeDef> entry : fAttributes.entrySet()) {
                // Each attribute is readable, writable unless its definition started with "#", and
                // typed by the class name that its XPropertyType reports.
                attrInfos.add(new MBeanAttributeInfo(entry.getKey(), entry.getValue().fType
                        .getClassName(), entry.getValue().fDescription, true,
                        entry.getValue().fWritable, false));
            }

            // Create a descriptor.
            DescriptorSupport descriptor = new DescriptorSupport();
            descriptor.setField("DiagnosticTypeName",
                    XString.defaultIfBlank(getObjectName().getKeyProperty("type"),
                            getClass().getName()));

            // Finally, create an info object.
            fMBeanInfo = new MBeanInfo(getClass().getName(), getDescription(),
                    attrInfos.toArray(new MBeanAttributeInfo[attrInfos.size()]), null, null,
                    null, descriptor);
        }
        return fMBeanInfo;
    }

    // -----------------------------------------------------------------------------------
    // Value reading and writing.
    // -----------------------------------------------------------------------------------

    @Override
    public Object getAttribute(String attributeName) throws AttributeNotFoundException,
            MBeanException, ReflectionException {
        if (sLogger.isTraceEnabled()) {
            sLogger.trace("About to getAttribute( \"{0}\" ).",
                    attributeName == null ? "null" : attributeName);
        }
        try {
            // A name not defined for this MBean reaches the IllegalArgumentException handler below
            // and becomes AttributeNotFoundException.
            AttributeDef attributeDef = fAttributes.get(attributeName);
            if (attributeDef == null) {
                throw new IllegalArgumentException();
            }
            // The value is read from the persistent store by the bare attribute name, not by its
            // jmx.mbean property name; a null value is returned as null, unmasked.
            String attributeString = XPersistentPropertiesManager.getInstance()
                    .getString(attributeName);
            // Passwords are masked.
            if (attributeString != null) {
                switch (attributeDef.fType) {
                    case Password:
                        // Any stored password, even an empty one, is shown only as eight
                        // asterisks.
                        attributeString = "********";
                        break;
                    default:
                        break;
                }
            }
            return attributeString;
        } catch (IllegalArgumentException ex) {
            throw new AttributeNotFoundException(attributeName);
        } catch (Exception ex) {
            throw new MBeanException(ex);
        }
    }

    @Override
    public void setAttribute(Attribute attribute) throws AttributeNotFoundException,
            InvalidAttributeValueException, MBeanException, ReflectionException {
        if (sLogger.isTraceEnabled()) {
            sLogger.trace("About to setAttribute( \"{0}\" ).",
                    attribute == null ? "null" : attribute.getName());
        }

        // A null attribute is rejected before the try block, because its catch handlers call
        // attribute.getName().
        if (attribute == null) {
            throw new AttributeNotFoundException();
        }

        try {
            String attributeName = attribute.getName();
            Object attributeValue = attribute.getValue();

            AttributeDef attributeDef = fAttributes.get(attributeName);
            if (attributeDef == null) {
                throw new IllegalArgumentException();
            }

            XPersistentProperties props = XPersistentPropertiesManager.getInstance();

            XPropertyType attributeType = attributeDef.fType;
            // A null value skips trimming and all range checks; passwords go through setPassword
            // and every other type through setString.
            if (attributeValue == null) {
                // A null value is stored as null.
                switch (attributeType) {
                    case Password:
                        props.setPassword(attributeName, null);
                        break;
                    default:
                        props.setString(attributeName, null);
                        break;
                }
            } else {
                // Values are stored trimmed.
                String attributeString = attributeValue.toString().trim();

                // Optional range limits; for passwords and strings they apply to the length.
                Double attributeMinimum = attributeDef.fMinimum;
                Double attributeMaximum = attributeDef.fMaximum;
                switch (attributeType) {
                    case Password: {
                        // Example: with [8:64], a value of "abc" has length 3, below 8, and is
                        // rejected before anything is stored.
                        int value = attributeString.length();
                        if (attributeMinimum != null && value < attributeMinimum
                                || attributeMaximum != null && value > attributeMaximum) {
                            throw new XRuntimeException(
                                    "welvatec.management.ValueIsOutOfRange",
                                    attributeMinimum, attributeMaximum);
                        }
                        props.setPassword(attributeName, XPassword.valueOf(attributeString));
                        break;
                    }
                    case String: {
                        int value = attributeString.length();
                        if (attributeMinimum != null && value < attributeMinimum
                                || attributeMaximum != null && value > attributeMaximum) {
                            throw new XRuntimeException(
                                    "welvatec.management.ValueIsOutOfRange",
                                    attributeMinimum, attributeMaximum);
                        }
                        props.setString(attributeName, attributeString);
                        break;
                    }
                    case Integer: {
                        // Numeric types are parsed only for the range check; the trimmed text, not
                        // the parsed number, is stored. Example: " 12 " with [1:10] trims to "12",
                        // parses to 12 and exceeds 10.
                        int value = Integer.parseInt(attributeString);
                        if (attributeMinimum != null && value < attributeMinimum
                                || attributeMaximum != null && value > attributeMaximum) {
                            throw new XRuntimeException(
                                    "welvatec.management.ValueIsOutOfRange",
                                    attributeMinimum, attributeMaximum);
                        }
                        props.setString(attributeName, attributeString);
                        break;
                    }
                    case Long: {
                        long value = Long.parseLong(attributeString);
                        if (attributeMinimum != null && value < attributeMinimum
                                || attributeMaximum != null && value > attributeMaximum) {
                            throw new XRuntimeException(
                                    "welvatec.management.ValueIsOutOfRange",
                                    attributeMinimum, attributeMaximum);
                        }
                        props.setString(attributeName, attributeString);
                        break;
                    }
                    case Double: {
                        double value = Double.valueOf(attributeString);
                        if (attributeMinimum != null && value < attributeMinimum
                                || attributeMaximum != null && value > attributeMaximum) {
                            throw new XRuntimeException(
                                    "welvatec.management.ValueIsOutOfRange",
                                    attributeMinimum, attributeMaximum);
                        }
                        props.setString(attributeName, attributeString);
                        break;
                    }
                    case Size: {
                        // Size, Length and Milliseconds values are converted with XConvert before
                        // comparison, matching the unit of the bounds built in AttributeDef, while
                        // the stored string keeps its postfix form.
                        int value = XConvert.postfixToSize(attributeString);
                        if (attributeMinimum != null && value < attributeMinimum
                                || attributeMaximum != null && value > attributeMaximum) {
                            throw new XRuntimeException(
                                    "welvatec.management.ValueIsOutOfRange",
                                    attributeMinimum, attributeMaximum);
                        }
                        props.setString(attributeName, attributeString);
                        break;
                    }
                    case Length: {
                        long value = XConvert.postfixToLength(attributeString);
                        if (attributeMinimum != null && value < attributeMinimum
                                || attributeMaximum != null && value > attributeMaximum) {
                            throw new XRuntimeException(
                                    "welvatec.management.ValueIsOutOfRange",
                                    attributeMinimum, attributeMaximum);
                        }
                        props.setString(attributeName, attributeString);
                        break;
                    }
                    case Milliseconds: {
                        long value = XConvert.postfixToMilliseconds(attributeString);
                        if (attributeMinimum != null && value < attributeMinimum
                                || attributeMaximum != null && value > attributeMaximum) {
                            throw new XRuntimeException(
                                    "welvatec.management.ValueIsOutOfRange",
                                    attributeMinimum, attributeMaximum);
                        }
                        props.setString(attributeName, attributeString);
                        break;
                    }
                    // Boolean values are stored without parsing or range checks, as are types
                    // handled by the default branch.
                    case Boolean: {
                        props.setString(attributeName, attributeString);
                        break;
                    }
                    default:
                        props.setString(attributeName, attributeString);
                        break;
                }
            }
        } catch (IllegalArgumentException ex) {
            throw new AttributeNotFoundException(attribute.getName());
        } catch (Throwable ex) {
            if (sLogger.isInfoEnabled()) {
                sLogger.info("Invalid Attribute", ex);
            }
            throw new InvalidAttributeValueException(ex.getMessage());
        }
    }

}
