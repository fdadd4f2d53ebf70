package welvatec.core.management;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.DynamicMBean;
import javax.management.InvalidAttributeValueException;
import javax.management.MBeanException;
import javax.management.ObjectName;
import javax.management.ReflectionException;

/**
 * The base of the library's MBeans: its name in the MBean server and its description, a bundle
 * key. Attributes are read-only and there are no operations unless a subclass says otherwise.
 */
public abstract class XMBean implements DynamicMBean
{
    private final ObjectName fObjectName;
    private final String fDescription;

    protected XMBean(ObjectName objectName, String description)
    {
        fObjectName = objectName;
        fDescription = description;
    }

    public ObjectName getObjectName()
    {
        return fObjectName;
    }

    public String getDescription()
    {
        return fDescription;
    }

    public String getCanonicalName()
    {
        // The canonical form orders the key properties, so equal names give equal strings.
        return fObjectName.getCanonicalName();
    }

    @Override
    public void setAttribute(Attribute attribute) throws AttributeNotFoundException,
            InvalidAttributeValueException, MBeanException, ReflectionException
    {
        // No attribute is writable: every set is rejected with the attribute's name.
        throw new AttributeNotFoundException(attribute.getName());
    }

    /**
     * The attributes that could be read; one that can't is left out, as DynamicMBean allows.
     */
    @Override
    public AttributeList getAttributes(String[] attributes)
    {
        // A name whose getAttribute throws is dropped, so the list may be shorter than the
        // request; callers match by name.
        AttributeList retval = new AttributeList();
        for (String name : attributes)
        {
            try
            {
                retval.add(new Attribute(name, getAttribute(name)));
            }
            catch (Exception ex)
            {
                // left out of the list
            }
        }
        return retval;
    }

    /**
     * Returns the attributes that were set.
     */
    @Override
    public AttributeList setAttributes(AttributeList attributes)
    {
        // With the base setAttribute always throwing, this list stays empty unless a subclass
        // overrides it.
        AttributeList retval = new AttributeList();
        for (Attribute attribute : attributes.asList())
        {
            try
            {
                setAttribute(attribute);
                retval.add(attribute);
            }
            catch (Exception ex)
            {
                // left out of the list
            }
        }
        return retval;
    }

    @Override
    public Object invoke(String actionName, Object[] params, String[] signature)
            throws MBeanException, ReflectionException
    {
        // There are no operations: any name gives a ReflectionException wrapping
        // NoSuchMethodException.
        throw new ReflectionException(new NoSuchMethodException(actionName), actionName);
    }
}
