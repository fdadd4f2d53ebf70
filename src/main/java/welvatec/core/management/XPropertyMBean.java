/*
 * Exposes one object's properties as JMX attributes, one per constant of an enum whose constants
 * read and write values on that object. register builds a configuration ObjectName from the key
 * path and registers the new bean with XManagement. Attribute reads and writes both pass the held
 * object to the matching constant. getMBeanInfo derives the attribute metadata from the enum
 * constants and the system bundle, then keeps the result in a field.
 */
package welvatec.core.management;

import java.util.ArrayList;
import java.util.List;

import javax.management.Attribute;
import javax.management.AttributeNotFoundException;
import javax.management.InvalidAttributeValueException;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanException;
import javax.management.MBeanInfo;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.management.modelmbean.DescriptorSupport;

import welvatec.core.bundles.XBundle;
import welvatec.core.bundles.XBundleManager;
import welvatec.core.log.XLog;
import welvatec.core.utils.XString;

public final class XPropertyMBean<K extends Enum<K> & XPropertyEnum> extends XEnumBasedMBean<K>
{
	private static final XLog sLogger = XLog.getLogger();
	private final Object      fObject;
	/**
	 * Null until the first getMBeanInfo call builds it.
	 */
	private MBeanInfo         fMBeanInfo;

	public static <K extends Enum<K> & XPropertyEnum> XPropertyMBean<K> register(final String keyPath,
	        final String description, final Class<K> enumClass, final Object object)
	{
		final XPropertyMBean<K> retval = new XPropertyMBean<K>(XManagement.newConfigurationObjectName(keyPath),
		        enumClass, description, object);

		XManagement.register(retval);

		return retval;
	}

	private XPropertyMBean(final ObjectName objectName, final Class<K> enumClass, final String description,
	        final Object object)
	{
		super(objectName, enumClass, description);
		fObject = object;
	}

	@Override
	protected Object getAttributeFromEnumConst(final K enumConst)
	{
		return enumConst.getValue(fObject);
	}

	@Override
	public MBeanInfo getMBeanInfo()
	{
		MBeanInfo retval = fMBeanInfo;
		if (fMBeanInfo == null)
		{
			final XBundle b = XBundleManager.getSystem();
			final K[] enumConstants = fEnumClass.getEnumConstants();
			final List<MBeanAttributeInfo> attrInfos = new ArrayList<MBeanAttributeInfo>(enumConstants.length);

			for (K enumConstant : enumConstants)
			{
				String name = enumConstant.name();
				// The bundle key is the description plus the constant name, so description db.pool
				// and constant MAX_SIZE look up db.pool.MAX_SIZE.
				String description = b.get(getDescription() + '.' + enumConstant.name()).intern();
				String dataType = enumConstant.getType().getClassName();
				boolean writable = enumConstant.isWritable();

				// Every attribute is readable; only writability varies per constant.
				attrInfos.add(new MBeanAttributeInfo(name, dataType, description, true, writable, false));
			}

			final DescriptorSupport descriptor = new DescriptorSupport();
			// Falls back to this class name when the ObjectName's type key property is blank.
			descriptor.setField("DiagnosticTypeName",
			        XString.defaultIfBlank(getObjectName().getKeyProperty("type"), getClass().getName()));

			retval = fMBeanInfo = new MBeanInfo(getClass().getName(), b.get(getDescription()).intern(),
			        attrInfos.toArray(new MBeanAttributeInfo[attrInfos.size()]), null, null, null, descriptor);
		}

		return retval;
	}

	@Override
	public void setAttribute(final Attribute attribute) throws AttributeNotFoundException, InvalidAttributeValueException,
	        MBeanException, ReflectionException
	{
		try
		{
			final Object value = attribute.getValue();
			// Any JMX value reaches the constant as a trimmed string, so Integer 5 arrives as "5";
			// null stays null.
			Enum.<K> valueOf(fEnumClass, attribute.getName()).setValue(fObject, value == null ? null
			        : value.toString().trim());
		}
		catch (Throwable ex)
		{
			// An unknown name makes valueOf throw. That, and any failure in setValue, surfaces as
			// InvalidAttributeValueException carrying only the cause's message.
			if (sLogger.isInfoEnabled())
			{
				sLogger.info("Invalid Attribute", ex);
			}
			throw new InvalidAttributeValueException(ex.getMessage());
		}
	}
}
