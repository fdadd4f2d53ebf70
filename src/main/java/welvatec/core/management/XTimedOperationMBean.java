/*
 * Exposes timing and volume statistics for one operation as a JMX open MBean. Callers report each
 * run through increment, which feeds the shared XTimedOperationData; JMX clients read the totals
 * through getAttribute and drain the trend figures through invoke. The four nested enums name
 * every attribute, composite item and operation, and the same names serve as attribute keys,
 * composite item names and resource keys. Composite types are built once in the constructor, and
 * the MBeanInfo is built on first request and then reused.
 */
package welvatec.core.management;

import java.util.ArrayList;
import java.util.List;

import javax.management.AttributeNotFoundException;
import javax.management.MBeanException;
import javax.management.MBeanInfo;
import javax.management.MBeanOperationInfo;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.management.modelmbean.DescriptorSupport;
import javax.management.openmbean.CompositeData;
import javax.management.openmbean.CompositeDataSupport;
import javax.management.openmbean.CompositeType;
import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.OpenMBeanAttributeInfo;
import javax.management.openmbean.OpenMBeanAttributeInfoSupport;
import javax.management.openmbean.OpenMBeanInfoSupport;
import javax.management.openmbean.OpenMBeanOperationInfo;
import javax.management.openmbean.OpenMBeanOperationInfoSupport;
import javax.management.openmbean.OpenType;
import javax.management.openmbean.SimpleType;

import welvatec.core.bundles.XBundle;
import welvatec.core.bundles.XBundleManager;
import welvatec.core.log.XLog;
import welvatec.core.utils.XConvert;

/**
 * An MBean that keeps track of the number of invocations, number of errors, minimum 
 * execution time, maximum execution time and average execution time per invocation for a timed 
 * operation.
 */
public final class XTimedOperationMBean extends XMBean {

	/**
	 * Attribute names, resource keys for their descriptions, and the open types reported in the
	 * MBeanInfo for the running totals. The name is both the JMX attribute name and the pathname,
	 * so a rename changes what clients must ask for.
	 */
	public enum Field implements XMBeanMetadata {
	
		INVOCATIONS("Invocations", "jmx.TimedOperation.Invocations", SimpleType.LONG),
		ERRORS("Errors", "jmx.TimedOperation.Errors", SimpleType.LONG), 
		RETRIES("Retries", "jmx.TimedOperation.Retries", SimpleType.LONG), 
		BYTES_SENT("BytesSent", "jmx.TimedOperation.BytesSent", SimpleType.LONG),
		BYTES_RECEIVED("BytesReceived", "jmx.TimedOperation.BytesReceived", SimpleType.LONG), 
		OBJECTS_READ("ObjectsRead", "jmx.TimedOperation.ObjectsRead", SimpleType.LONG), 
		MAX_OBJECTS_READ("MaxObjectsRead", "jmx.TimedOperation.MaxObjectsRead", SimpleType.DOUBLE), 
		AVG_OBJECTS_READ("AvgObjectsRead", "jmx.TimedOperation.AvgObjectsRead", SimpleType.DOUBLE), 
		OBJECTS_WRITTEN("ObjectsWritten", "jmx.TimedOperation.ObjectsWritten", SimpleType.LONG), 
		MAX_OBJECTS_WRITTEN("MaxObjectsWritten", "jmx.TimedOperation.MaxObjectsWritten", 
				SimpleType.DOUBLE), 
		AVG_OBJECTS_WRITTEN("AvgObjectsWritten", "jmx.TimedOperation.AvgObjectsWritten", 
				SimpleType.DOUBLE),
		OBJECTS_DELETED("ObjectsDeleted", "jmx.TimedOperation.ObjectsDeleted", 
				SimpleType.LONG), 
		MAX_OBJECTS_DELETED("MaxObjectsDeleted", "jmx.TimedOperation.MaxObjectsDeleted", 
				SimpleType.DOUBLE), 
		AVG_OBJECTS_DELETED("AvgObjectsDeleted", "jmx.TimedOperation.AvgObjectsDeleted", 
				SimpleType.DOUBLE),
		EXEC_TIME("ExecTime", "jmx.TimedOperation.ExecTime", SimpleType.LONG),
		COMMIT_TIME("CommitTime", "jmx.TimedOperation.CommitTime", SimpleType.LONG),
		MIN_EXEC_TIME("MinExecTime", "jmx.TimedOperation.MinExecTime", SimpleType.DOUBLE),
		MAX_EXEC_TIME("MaxExecTime", "jmx.TimedOperation.MaxExecTime", SimpleType.DOUBLE),
		AVG_EXEC_TIME("AvgExecTime", "jmx.TimedOperation.AvgExecTime", SimpleType.DOUBLE);
		
		private final String fName;
		private final String fDescriptionResource;
		private final OpenType<?> fOpenType;
		
		Field(String name, String descriptionResource, OpenType<?> openType) {
			fName = name;
			fDescriptionResource = descriptionResource;
			fOpenType = openType;
		}
		
		public String getName() {
			return fName;
		}
		
		/**
		 * Plain attributes sit at the top level, so the pathname is just the name, for example
		 * "Invocations".
		 */
		public String getPathname() {
			return getName();
		}
		
		public String getDescriptionResource() {
			return fDescriptionResource;
		}
		
		public OpenType<?> getOpenType() {
			return fOpenType;
		}
		
	}

	/**
	 * Items of the composite returned by the average trend operation; each name is also readable
	 * on its own through getAttribute. The enum order is passed through sTrendAvgFieldHelper to
	 * the composite type, so it must match the order of the values from
	 * fData.getAndResetTrendAvgAttributes.
	 */
	public enum TrendAvgField implements XMBeanMetadata {
		
		TREND_INVOCATIONS("TrendInvocations", "jmx.TimedOperation.TrendInvocations", 
				SimpleType.LONG),
		TREND_ERRORS("TrendErrors", "jmx.TimedOperation.TrendErrors", SimpleType.LONG), 
		TREND_EXEC_TIME("TrendExecTime", "jmx.TimedOperation.TrendExecTime", SimpleType.LONG), 
		TREND_COMMIT_TIME("TrendCommitTime", "jmx.TimedOperation.TrendCommitTime", SimpleType.LONG), 
		TREND_AVG_EXEC_TIME_PER_INVOCATION("TrendAvgExecTimePerInvocation", 
				"jmx.TimedOperation.TrendAvgExecTimePerInvocation", SimpleType.DOUBLE),
		TREND_AVG_COMMIT_TIME_PER_INVOCATION("TrendAvgCommitTimePerInvocation", 
				"jmx.TimedOperation.TrendAvgCommitTimePerInvocation", SimpleType.DOUBLE);

		private final String fName;
		private final String fDescriptionResource;
		private final OpenType<?> fOpenType;
		private final String fPathName;
		
		TrendAvgField(String name, String descriptionResource, OpenType<?> openType) {
			fName = name;
			fDescriptionResource = descriptionResource;
			fOpenType = openType;
			// The pathname nests the item under its operation, e.g.
			// "GetAndResetTrendAvgAttributes/TrendInvocations". Building it here loads
			// OperationInfo while this enum is initialized.
			fPathName = OperationInfo.GET_AND_RESET_TREND_AVG_ATTRIBUTES.getPathname() + "/" + getName();
		}
		
		public String getName() {
			return fName;
		}
		
		public String getPathname() {
			return fPathName;
		}
		
		public String getDescriptionResource() {
			return fDescriptionResource;
		}
		
		public OpenType<?> getOpenType() {
			return fOpenType;
		}
		
	}

	/**
	 * Item of the composite returned by the max trend operation; like the average items it is also
	 * accepted by getAttribute.
	 */
	public enum TrendMaxField implements XMBeanMetadata {
		
		TREND_MAX_EXEC_TIME_PER_INVOCATION("TrendMaxExecTimePerInvocation", 
				"jmx.TimedOperation.TrendMaxExecTimePerInvocation", SimpleType.DOUBLE);

		private final String fName;
		private final String fDescriptionResource;
		private final OpenType<?> fOpenType;
		private final String fPathName;
		
		TrendMaxField(String name, String descriptionResource, OpenType<?> openType) {
			fName = name;
			fDescriptionResource = descriptionResource;
			fOpenType = openType;
			// Gives "GetAndResetTrendMaxAttributes/TrendMaxExecTimePerInvocation".
			fPathName = OperationInfo.GET_AND_RESET_TREND_MAX_ATTRIBUTES.getPathname() + "/" + getName();
		}
		
		public String getName() {
			return fName;
		}
		
		public String getPathname() {
			return fPathName;
		}
		
		public String getDescriptionResource() {
			return fDescriptionResource;
		}
		
		public OpenType<?> getOpenType() {
			return fOpenType;
		}
		
	}

	/**
	 * Operations offered through invoke. The open type is null because the return type is the
	 * composite type built per instance in the constructor.
	 */
	public enum OperationInfo implements XMBeanMetadata {
		
		GET_AND_RESET_TREND_AVG_ATTRIBUTES("GetAndResetTrendAvgAttributes", 
				"jmx.TimedOperation.GetAndResetTrendAvgAttributes", null),
		GET_AND_RESET_TREND_MAX_ATTRIBUTES("GetAndResetTrendMaxAttributes", 
				"jmx.TimedOperation.GetAndResetTrendMaxAttributes", null);

		private final String fName;
		private final String fDescriptionResource;
		private final OpenType<?> fOpenType;
		
		OperationInfo(String name, String descriptionResource, OpenType<?> openType) {
			fName = name;
			fDescriptionResource = descriptionResource;
			fOpenType = openType;
		}
		
		public String getName() {
			return fName;
		}
		
		public String getPathname() {
			return getName();
		}
		
		public String getDescriptionResource() {
			return fDescriptionResource;
		}
		
		public OpenType<?> getOpenType() {
			return fOpenType;
		}
		
	}

	private static final XLog sLogger = XLog.getLogger();
	/**
	 * Shared by all instances, because the names, descriptions and open types depend only on the
	 * enum and not on the MBean.
	 */
	private final static XMBeanMetadataHelper<TrendAvgField> sTrendAvgFieldHelper = 
			new XMBeanMetadataHelper<TrendAvgField>(TrendAvgField.class);
	private final static XMBeanMetadataHelper<TrendMaxField> sTrendMaxFieldHelper = 
			new XMBeanMetadataHelper<TrendMaxField>(TrendMaxField.class);

	/**
	 * Same as the three-argument form with no diagnostic type name, so the MBeanInfo will carry no
	 * descriptor.
	 */
	public static XTimedOperationMBean register(String keyPath, String description) {
		return register(keyPath, description, null);
	}
	public static XTimedOperationMBean register(String keyPath, String description, 
			String emDiagnosticTypeName) {
		// keyPath becomes an ObjectName through XManagement before the MBean is built, and the
		// instance is registered before it is returned, so callers get an MBean already visible to
		// JMX.
		XTimedOperationMBean retval = new XTimedOperationMBean(
				XManagement.newStatisticsObjectName(keyPath), description, emDiagnosticTypeName);
		XManagement.register(retval);
		return retval;
	}
	
	/**
	 * Null if building it failed in the constructor; nothing sets it again later.
	 */
	private CompositeType fTrendAvgAttributesCompositeType;
	private CompositeType fTrendMaxAttributesCompositeType;
	/**
	 * Holds every counter; increment writes to it and both readers, getAttribute and the trend
	 * operations, read from it.
	 */
	private final XTimedOperationData fData = new XTimedOperationData();
	private final String fEMDiagnosticTypeName;
	/**
	 * Built on the first getMBeanInfo call and reused afterwards.
	 */
	private OpenMBeanInfoSupport fMBeanInfo;
	
	public XTimedOperationMBean(ObjectName objectName, String description, 
			String emDiagnosticTypeName) {
		super(objectName, description);
		
		fEMDiagnosticTypeName = emDiagnosticTypeName;
		
		// Descriptions come from the system bundle, looked up by each enum's resource key.
		final XBundle b = XBundleManager.getSystem();

		try {
			fTrendAvgAttributesCompositeType = new CompositeType(
					"TrendAvgAttributesCompositeType", 
					b.get("jmx.TimedOperation.TrendAvgAttributesCompositeType").intern(), 
					sTrendAvgFieldHelper.getNamesAsArray(), sTrendAvgFieldHelper.getDescriptionsAsArray(b), 
					sTrendAvgFieldHelper.getOpenTypesAsArray());
		} catch (OpenDataException ex) {
			// The failure is only logged, so the object is still built with this type left null.
			sLogger.warning("OpenDataException while trying to generate trend average attributes "+
					"composite type info", ex);
		}
		
		try {
			fTrendMaxAttributesCompositeType = new CompositeType(
					"TrendMaxAttributesCompositeType", 
					b.get("jmx.TimedOperation.TrendMaxAttributesCompositeType").intern(), 
					sTrendMaxFieldHelper.getNamesAsArray(), sTrendMaxFieldHelper.getDescriptionsAsArray(b), 
					sTrendMaxFieldHelper.getOpenTypesAsArray());
		} catch (OpenDataException ex) {
			sLogger.warning("OpenDataException while trying to generate trend max attributes "+
					"composite type info", ex);
		}
	}

	/**
	 * Finds the attribute by comparing against each enum name in turn. Counts are returned as
	 * fData gives them, and every time value is changed from nanoseconds to milliseconds with
	 * XConvert.nanosToMillis; for example, an ExecTime of 2,500,000 ns is handed to nanosToMillis
	 * and returned in milliseconds.
	 */
	public Object getAttribute(String attribute) throws AttributeNotFoundException, MBeanException,
      ReflectionException {
		try {
			final Object retval;
			// A null attribute name throws NullPointerException here, which the last catch wraps
			// in MBeanException.
			if (attribute.equals(Field.INVOCATIONS.getName())) {
				retval = fData.getInvocations();
			} else if (attribute.equals(Field.ERRORS.getName())) {
				retval = fData.getErrors();
			} else if (attribute.equals(Field.RETRIES.getName())) {
				retval = fData.getRetries();
			} else if (attribute.equals(Field.BYTES_SENT.getName())) {
				retval = fData.getBytesSent();
			} else if (attribute.equals(Field.BYTES_RECEIVED.getName())) {
				retval = fData.getBytesReceived();
			} else if (attribute.equals(Field.OBJECTS_READ.getName())) {
				retval = fData.getObjectsRead();
			} else if (attribute.equals(Field.MAX_OBJECTS_READ.getName())) {
				retval = fData.getMaxObjectsRead();
			} else if (attribute.equals(Field.AVG_OBJECTS_READ.getName())) {
				retval = fData.getAvgObjectsRead();
			} else if (attribute.equals(Field.OBJECTS_WRITTEN.getName())) {
				retval = fData.getObjectsWritten();
			} else if (attribute.equals(Field.MAX_OBJECTS_WRITTEN.getName())) {
				retval = fData.getMaxObjectsWritten();
			} else if (attribute.equals(Field.AVG_OBJECTS_WRITTEN.getName())) {
				retval = fData.getAvgObjectsWritten();
			} else if (attribute.equals(Field.OBJECTS_DELETED.getName())) {
				retval = fData.getObjectsDeleted();
			} else if (attribute.equals(Field.MAX_OBJECTS_DELETED.getName())) {
				retval = fData.getMaxObjectsDeleted();
			} else if (attribute.equals(Field.AVG_OBJECTS_DELETED.getName())) {
				retval = fData.getAvgObjectsDeleted();
			} else if (attribute.equals(Field.EXEC_TIME.getName())) {
				retval = XConvert.nanosToMillis(fData.getExecTimeNanos());
			} else if (attribute.equals(Field.COMMIT_TIME.getName())) {
				retval = XConvert.nanosToMillis(fData.getCommitTimeNanos());
			} else if (attribute.equals(Field.MIN_EXEC_TIME.getName())) {
				retval = XConvert.nanosToMillis(fData.getMinExecTimeNanos());
			} else if (attribute.equals(Field.MAX_EXEC_TIME.getName())) {
				retval = XConvert.nanosToMillis(fData.getMaxExecTimeNanos());
			} else if (attribute.equals(Field.AVG_EXEC_TIME.getName())) {
				// Trend attributes are read without a reset; only the operations reset them.
				retval = XConvert.nanosToMillis(fData.getAvgExecTimeNanos());
			} else if (attribute.equals(TrendAvgField.TREND_INVOCATIONS.getName())) {
				retval = fData.getTrendInvocations();
			} else if (attribute.equals(TrendAvgField.TREND_ERRORS.getName())) {
				retval = fData.getTrendErrors();
			} else if (attribute.equals(TrendAvgField.TREND_EXEC_TIME.getName())) {
				retval = XConvert.nanosToMillis(fData.getTrendExecTimeNanos());
			} else if (attribute.equals(TrendAvgField.TREND_COMMIT_TIME.getName())) {
				retval = XConvert.nanosToMillis(fData.getTrendCommitTimeNanos());
			} else if (attribute.equals(TrendAvgField.TREND_AVG_EXEC_TIME_PER_INVOCATION.getName())) {
				retval = XConvert.nanosToMillis(fData.getTrendAvgExecTimePerInvocationNanos());
			} else if (attribute.equals(TrendAvgField.TREND_AVG_COMMIT_TIME_PER_INVOCATION.getName())) {
				retval = XConvert.nanosToMillis(fData.getTrendAvgCommitTimePerInvocationNanos());
			} else if (attribute.equals(TrendMaxField.TREND_MAX_EXEC_TIME_PER_INVOCATION.getName())) {
				retval = XConvert.nanosToMillis(fData.getTrendMaxExecTimePerInvocationNanos());
			} else {
				// Signals an unknown name, which the first catch turns into
				// AttributeNotFoundException. Any IllegalArgumentException thrown by the getters
				// above takes the same path.
				throw new IllegalArgumentException();
			}
			return retval;
		} catch (IllegalArgumentException ex) {
			throw new AttributeNotFoundException(attribute);
		} catch (Exception ex) {
			throw new MBeanException(ex);
		}
	}

	/**
	 * Matches only on the action name; params and signature are ignored, and an unknown name
	 * returns null instead of throwing.
	 */
	public Object invoke(String actionName, Object[] params, String[] signature) throws MBeanException, 
      ReflectionException {
		if (OperationInfo.GET_AND_RESET_TREND_AVG_ATTRIBUTES.getName().equals(actionName)) {
			return getAndResetTrendAvgAttributes();
		} else if (OperationInfo.GET_AND_RESET_TREND_MAX_ATTRIBUTES.getName().equals(actionName)) {
			return getAndResetTrendMaxAttributes();
		}
		return null;
	}

	public MBeanInfo getMBeanInfo() {
		// Built lazily because it needs the composite types made in the constructor and the bundle
		// descriptions.
		if (fMBeanInfo == null) {
			final XBundle b = XBundleManager.getSystem();

			// The capacity covers exactly the plain and average trend attributes that are listed
			// below.
			final List<OpenMBeanAttributeInfo> attrInfos = 
					new ArrayList<OpenMBeanAttributeInfo>(Field.values().length + TrendAvgField.values().length);
			for (Field field : Field.values()) {
				// Each attribute is readable but neither writable nor an "is" getter, matching the
				// lack of setAttribute here.
				attrInfos.add(new OpenMBeanAttributeInfoSupport(field.getName(), 
						b.get(field.getDescriptionResource()).intern(), field.getOpenType(), true, 
						false, false));
			}	
			for (TrendAvgField trendAvgField : TrendAvgField.values()) {
				attrInfos.add(new OpenMBeanAttributeInfoSupport(trendAvgField.getName(), 
						b.get(trendAvgField.getDescriptionResource()).intern(), trendAvgField.getOpenType(), 
						true, false, false));
			}

			final List<OpenMBeanOperationInfo> operationInfos = new ArrayList<OpenMBeanOperationInfo>();
			// No parameters; returns the average trend composite and is marked ACTION_INFO because
			// calling it resets state.
			operationInfos.add(new OpenMBeanOperationInfoSupport(
					OperationInfo.GET_AND_RESET_TREND_AVG_ATTRIBUTES.getName(), 
					b.get(OperationInfo.GET_AND_RESET_TREND_AVG_ATTRIBUTES.getDescriptionResource()).intern(), 
					null, fTrendAvgAttributesCompositeType, MBeanOperationInfo.ACTION_INFO));

			operationInfos.add(new OpenMBeanOperationInfoSupport(
					OperationInfo.GET_AND_RESET_TREND_MAX_ATTRIBUTES.getName(), 
					b.get(OperationInfo.GET_AND_RESET_TREND_MAX_ATTRIBUTES.getDescriptionResource()).intern(), 
					null, fTrendMaxAttributesCompositeType, MBeanOperationInfo.ACTION_INFO));
			
			// The descriptor is only made when a diagnostic type name was given; otherwise null is
			// passed and the MBeanInfo has no DiagnosticTypeName field.
			DescriptorSupport descriptor = null;
			if (fEMDiagnosticTypeName != null) {
				descriptor = new DescriptorSupport();
				descriptor.setField("DiagnosticTypeName", fEMDiagnosticTypeName);
			}
			
			// The MBean description from the superclass is used as a bundle key, not as display
			// text.
			fMBeanInfo = new OpenMBeanInfoSupport(getClass().getName(), b.get(getDescription()).intern(), 
					attrInfos.toArray(new OpenMBeanAttributeInfo[attrInfos.size()]), null, 
					operationInfos.toArray(new OpenMBeanOperationInfo[operationInfos.size()]), null, 
					descriptor);
		}
		return fMBeanInfo;
	}

	/**
	 * For callers that time only duration and outcome; commit time, byte counts, object counts and
	 * retries are recorded as zero.
	 */
	public void increment(long timeNanos, boolean isError) {
		increment(timeNanos, 0, 0, 0, 0, 0, 0, isError, 0);
	}

	/**
	 * All accounting, including min, max, average and trend totals, happens in fData.add; this
	 * method only forwards the values.
	 */
	public void increment(long timeNanos, long commitTimeNanos, long bytesSent, long bytesReceived, 
			                	long objectsRead, long objectsWritten, long objectsDeleted, 
			                	boolean isError, long retries) {
		fData.add(timeNanos, commitTimeNanos, bytesSent, bytesReceived, objectsRead, objectsWritten, 
				objectsDeleted, isError, retries);
	}
	
	/**
	 * fData returns the current trend values and clears them, so each call covers the period since
	 * the last call. Values are paired with names by position.
	 */
	public CompositeData getAndResetTrendAvgAttributes() {
		CompositeData compositeData = null;
		final Object[] itemValues = fData.getAndResetTrendAvgAttributes();
		try {
			compositeData = new CompositeDataSupport(fTrendAvgAttributesCompositeType, 
					sTrendAvgFieldHelper.getNamesAsArray(), itemValues);
		} catch (OpenDataException ex) {
			// Logs and returns null; the trend values have already been reset by then, so that
			// period's figures are lost.
			sLogger.warning("OpenDataException while trying to produce composite data return value.", ex);
		}
		return compositeData;
	}

	/**
	 * Same pattern as the average variant, using the single-item max composite type.
	 */
	public CompositeData getAndResetTrendMaxAttributes() {
		CompositeData compositeData = null;
		final Object[] itemValues = fData.getAndResetTrendMaxAttributes();
		try {
			compositeData = new CompositeDataSupport(fTrendMaxAttributesCompositeType, 
					sTrendMaxFieldHelper.getNamesAsArray(), itemValues);
		} catch (OpenDataException ex) {
			sLogger.warning("OpenDataException while trying to produce composite data return value.", ex);
		}
		return compositeData;
	}

	/**
	 * Returns the live data object itself, so changes through it show up in this MBean's
	 * attributes.
	 */
	public XTimedOperationData getData() {
		return fData;
	}
	
	/**
	 * Shows the collected statistics rather than the MBean's object name.
	 */
	public String toString() {
		return fData.toString();
	}
}
