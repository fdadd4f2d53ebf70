/*
 * Counts how often each (agent, operation) pair is invoked and how many distinct user IDs each
 * agent has seen, and publishes both as JMX open-type tables, together with the time of the last
 * reset and a "reset" operation. Callers record events through increment. On first use of a key,
 * increment creates the counter or user set with putIfAbsent, so concurrent callers end up sharing
 * one entry. The constructor turns the column enums' names, description resources and open types
 * into row and table schemas. Each getAttribute call copies the live maps into a new
 * TabularDataSupport, and reset swaps in fresh maps.
 */
package welvatec.core.management;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.management.AttributeNotFoundException;
import javax.management.MBeanException;
import javax.management.MBeanInfo;
import javax.management.MBeanOperationInfo;
import javax.management.ObjectName;
import javax.management.ReflectionException;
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
import javax.management.openmbean.TabularDataSupport;
import javax.management.openmbean.TabularType;

import welvatec.core.bundles.XBundle;
import welvatec.core.bundles.XBundleManager;
import welvatec.core.id.XObjectID;
import welvatec.core.log.XLog;
import welvatec.core.utils.XString;

/**
 * XOperationTableMBean
 * <P>
 * {@link XOperationTableMBean} is an open MBean that tracks invocations of Welvatec operations per agent
 * and the number of unique users per agent, exposed as JMX tabular data.
 * </P>
 */
public final class XOperationTableMBean extends XMBean {

    //---------------------------------------------------------------------------------------------------------------
    // Inner Classes: Enums
    //---------------------------------------------------------------------------------------------------------------

    /**
     * OperationColumnInfo defines metadata for the operation columns.
     */
    public enum OperationColumnInfo implements XMBeanMetadata {
        /**
         * Position 0 of the cell array in createOperationsRow holds the agent, and that array is
         * paired with the names from sOperationColumnInfoHelper.getNamesAsArray(), so the order of
         * these constants must stay aligned with those positions.
         */
        AGENT(
                "Agent",
                "jmx.OperationTable.Operations.Column.Agent",
                SimpleType.STRING
        ),
        OPERATION(
                "Operation",
                "jmx.OperationTable.Operations.Column.Operation",
                SimpleType.STRING),
        /**
         * Declared as LONG to match the boxed Long that createOperationsRow places at position 2.
         * A type mismatch would make CompositeDataSupport reject the row, and the row would be
         * dropped after a logged warning.
         */
        INVOCATIONS(
                "Invocations",
                "jmx.OperationTable.Operations.Column.Invocations",
                SimpleType.LONG);

        private final String                    fName;
        private final String                    fDescriptionResource;
        private final OpenType<?>               fOpenType;

        //-----------------------------------------------------------------------------------------------------------
        // Constructor(s)
        //-----------------------------------------------------------------------------------------------------------

        /**
         * Constructs a {@link XOperationTableMBean.OperationColumnInfo}.
         * @param name A {@link String}; may not be <code>null</code>.
         * @param descriptionResource A {@link String}; may not be <code>null</code>.
         * @param openType An {@link OpenType}; may not be <code>null</code>.
         */
        private OperationColumnInfo(String name, String descriptionResource, OpenType<?> openType) {
            fName = name;
            fDescriptionResource = descriptionResource;
            fOpenType = openType;
        }

        @Override
        public String getName() {
            return fName;
        }

        @Override
        public String getPathname() {
            // Columns have no nested path, so the path name is simply the column name.
            return getName();
        }

        @Override
        public String getDescriptionResource() {
            return fDescriptionResource;
        }

        @Override
        public OpenType<?> getOpenType() {
            return fOpenType;
        }

    }

    /**
     * Supplies the column names, localized descriptions and open types that the constructor uses
     * for the row schema and that createOperationsRow reuses for cell names.
     */
    private static final XMBeanMetadataHelper<OperationColumnInfo>      sOperationColumnInfoHelper =
        new XMBeanMetadataHelper<OperationColumnInfo>(OperationColumnInfo.class);

    /**
     * Composite key of the operations map. increment builds a new instance on every call, so equal
     * agent/operation strings must compare and hash equal for repeat calls to reach the same
     * counter instead of adding a new entry.
     */
    private static final class OperationTableKey {

        //---------------------------------------------------------------------------------------------------------------
        // Member Variables
        //---------------------------------------------------------------------------------------------------------------

        private final String fAgent;
        private final String fOperation;

        //---------------------------------------------------------------------------------------------------------------
        // Constructors
        //---------------------------------------------------------------------------------------------------------------

        private OperationTableKey(String agent, String operation) {
            fAgent = agent;
            fOperation = operation;
        }

        //---------------------------------------------------------------------------------------------------------------
        // Getters and Setters
        //---------------------------------------------------------------------------------------------------------------

        public String getAgent() {
            return fAgent;
        }

        public String getOperation() {
            return fOperation;
        }

        //---------------------------------------------------------------------------------------------------------------
        // Object Overrides
        //---------------------------------------------------------------------------------------------------------------

        @Override
        public boolean equals(Object thatObject) {

            if (this == thatObject) return true;
            if ((thatObject == null) || (getClass() != thatObject.getClass())) return false;

            OperationTableKey thatOperationTableKey = (OperationTableKey)thatObject;

            // Fields are compared so that null equals only null. increment never passes blank
            // values, but equals still handles nulls consistently.
            if (fAgent != null ? !fAgent.equals(thatOperationTableKey.fAgent) : thatOperationTableKey.fAgent != null) return false;
            if (fOperation != null ? !fOperation.equals(thatOperationTableKey.fOperation) : thatOperationTableKey.fOperation != null) return false;

            return true;

        }

        @Override
        public int hashCode() {
            // Combines both field hashes with the 31 multiplier, so keys that are equal under
            // equals hash alike; a null field contributes 0.
            int result = fAgent != null ? fAgent.hashCode() : 0;
            result = 31 * result + (fOperation != null ? fOperation.hashCode() : 0);
            return result;
        }
    }

    /**
     * UniqueUsersColumnInfo defines metadata for the unique user columns.
     */
    public enum UniqueUsersColumnInfo implements XMBeanMetadata {
        /**
         * Position 0 of the cell array in createUniqueUsersRow holds the agent, matching the name
         * order from sUniqueUsersColumnInfoHelper.
         */
        AGENT(
                "Agent",
                "jmx.OperationTable.UniqueUsers.Column.Agent",
                SimpleType.STRING
        ),
        /**
         * Filled from the size of an agent's user-ID set, cast to long and boxed, which matches
         * this LONG type.
         */
        USERS(
                "Users",
                "jmx.OperationTable.UniqueUsers.Column.Users",
                SimpleType.LONG);

        private final String                    fName;
        private final String                    fDescriptionResource;
        private final OpenType<?>               fOpenType;

        //-----------------------------------------------------------------------------------------------------------
        // Constructor(s)
        //-----------------------------------------------------------------------------------------------------------

        /**
         * Constructs a {@link XOperationTableMBean.UniqueUsersColumnInfo}.
         * @param name A {@link String}; may not be <code>null</code>.
         * @param descriptionResource A {@link String}; may not be <code>null</code>.
         * @param openType An {@link OpenType}; may not be <code>null</code>.
         */
        private UniqueUsersColumnInfo(String name, String descriptionResource, OpenType<?> openType) {
            fName = name;
            fDescriptionResource = descriptionResource;
            fOpenType = openType;
        }

        @Override
        public String getName() {
            return fName;
        }

        @Override
        public String getPathname() {
            return getName();
        }

        @Override
        public String getDescriptionResource() {
            return fDescriptionResource;
        }

        @Override
        public OpenType<?> getOpenType() {
            return fOpenType;
        }

    }

    private static final XMBeanMetadataHelper<UniqueUsersColumnInfo>    sUniqueUsersColumnInfoHelper =
        new XMBeanMetadataHelper<UniqueUsersColumnInfo>(UniqueUsersColumnInfo.class);

    /**
     * AttributeInfo defines metadata for the attributes returned by {@link #getAttribute(String)}.
     */
    public enum AttributeInfo implements XMBeanMetadata {
        /**
         * Names listed here are the strings getAttribute compares against, so renaming a
         * constant's name changes the attribute a JMX client must request.
         */
        LAST_RESET(
                "LastReset",
                "jmx.OperationTable.Attribute.LastReset",
                SimpleType.DATE
        ),
        /**
         * The constructor does not use this VOID open type; it declares the attribute with
         * fOperationsTableType, which can only be built at run time once the row schema exists.
         */
        OPERATION_TABLE(
                "OperationTable",
                "jmx.OperationTable.Attribute.OperationTable",
                SimpleType.VOID),
        /**
         * As with OPERATION_TABLE, the attribute is declared with fUniqueUsersTableType instead of
         * the VOID type recorded here.
         */
        UNIQUE_USERS_TABLE(
                "UniqueUsersTable",
                "jmx.OperationTable.Attribute.UniqueUsersTable",
                SimpleType.VOID);

        private final String                    fName;
        private final String                    fDescriptionResource;
        private final OpenType<?>               fOpenType;

        //-----------------------------------------------------------------------------------------------------------
        // Constructor(s)
        //-----------------------------------------------------------------------------------------------------------

        /**
         * Constructs a {@link XOperationTableMBean.AttributeInfo}.
         * @param name A {@link String}; may not be <code>null</code>.
         * @param descriptionResource A {@link String}; may not be <code>null</code>.
         * @param openType An {@link OpenType}; may not be <code>null</code>.
         */
        private AttributeInfo(String name, String descriptionResource, OpenType<?> openType) {
            fName = name;
            fDescriptionResource = descriptionResource;
            fOpenType = openType;
        }

        @Override
        public String getName() {
            return fName;
        }

        @Override
        public String getPathname() {
            return getName();
        }

        @Override
        public String getDescriptionResource() {
            return fDescriptionResource;
        }

        @Override
        public OpenType<?> getOpenType() {
            return fOpenType;
        }

    }

    //---------------------------------------------------------------------------------------------------------------
    // Member Variables
    //---------------------------------------------------------------------------------------------------------------

    private static final XLog                       sLogger = XLog.getLogger();
    /**
     * Shared by the operation declared in the MBeanInfo and by the dispatch in invoke, so the
     * advertised name and the accepted name stay the same.
     */
    private static final String                     OPERATION_NAME_RESET = "reset";

    // Schemas and Tables
    private TabularType                             fOperationsTableType;
    private CompositeType                           fOperationsRowType;
    /**
     * Live counters keyed by (agent, operation); the AtomicLong values are changed in place. The
     * field is not final because reset replaces the whole map.
     */
    private ConcurrentMap<OperationTableKey,AtomicLong> fOperationsTableData;

    private TabularType                             fUniqueUsersTableType;
    private CompositeType                           fUniqueUsersRowType;
    /**
     * For each agent, a concurrent set of the user IDs seen since the last reset; the unique-user
     * count is the size of that set.
     */
    private ConcurrentMap<String,Set<XObjectID>>    fUniqueUsersTableData;

    // MBeanInfo
    private MBeanInfo                               fMBeanInfo;

    // Status
    private Date                                    fLastResetDate;


    //---------------------------------------------------------------------------------------------------------------
    // Constructor(s)
    //---------------------------------------------------------------------------------------------------------------

    public static XOperationTableMBean register(String keyPath, String description) {
        // Builds the statistics ObjectName from keyPath, creates the instance and passes it to
        // XManagement.register before returning it.
        XOperationTableMBean retval = new XOperationTableMBean(XManagement.newStatisticsObjectName(keyPath), description);
        XManagement.register(retval);
        return retval;
    }

    /**
     * Constructs an {@link XOperationTableMBean}.
     * @param name An {@link ObjectName} under which the MBean is registered.
     * @param description A {@link String} describing the MBean.
     */
    private XOperationTableMBean(ObjectName name, String description) {
        super(name, description);

        // Bundle that the localized schema and attribute descriptions are read from; each
        // looked-up string is interned.
        XBundle b = XBundleManager.getSystem();

        // Build the metadata...
        try {

            // Operation Table
            fOperationsRowType = new CompositeType(
                "OperationsRow",
                b.get("jmx.OperationTable.Operations.Row").intern(),
                sOperationColumnInfoHelper.getNamesAsArray(),
                sOperationColumnInfoHelper.getDescriptionsAsArray(b),
                sOperationColumnInfoHelper.getOpenTypesAsArray()
            );
            // The table index is agent plus operation, the same pair as OperationTableKey. Because
            // map keys are unique, TabularDataSupport.put never sees two rows with the same index.
            String[] operationsTableIndexNames = new String[2];
            operationsTableIndexNames[0] = OperationColumnInfo.AGENT.getName();
            operationsTableIndexNames[1] = OperationColumnInfo.OPERATION.getName();
            fOperationsTableType = new TabularType(
                "OperationsTable",
                b.get("jmx.OperationTable.Operations.Table").intern(),
                fOperationsRowType,
                operationsTableIndexNames
            );
            fOperationsTableData = new ConcurrentHashMap<OperationTableKey, AtomicLong>();

            // Unique Users Table
            fUniqueUsersRowType = new CompositeType(
                "UniqueUsersRow",
                b.get("jmx.OperationTable.UniqueUsers.Row").intern(),
                sUniqueUsersColumnInfoHelper.getNamesAsArray(),
                sUniqueUsersColumnInfoHelper.getDescriptionsAsArray(b),
                sUniqueUsersColumnInfoHelper.getOpenTypesAsArray()
            );
            // The index is agent alone, which matches the key of fUniqueUsersTableData, so each
            // agent yields exactly one row.
            String[] uniqueUsersTableIndexNames = new String[1];
            uniqueUsersTableIndexNames[0] = UniqueUsersColumnInfo.AGENT.getName();
            fUniqueUsersTableType = new TabularType(
                "UniqueUsersTable",
                b.get("jmx.OperationTable.UniqueUsers.Table").intern(),
                fUniqueUsersRowType,
                uniqueUsersTableIndexNames
            );
            fUniqueUsersTableData = new ConcurrentHashMap<String, Set<XObjectID>>();

            // Status
            fLastResetDate = new Date();

            // MBean Info
            List<OpenMBeanAttributeInfo> attrInfos = new ArrayList<OpenMBeanAttributeInfo>();
            // All three attributes are declared readable, not writable and not "is"-style getters;
            // they are read only through getAttribute.
            attrInfos.add(
                new OpenMBeanAttributeInfoSupport(
                    AttributeInfo.OPERATION_TABLE.getName(),
                    b.get(AttributeInfo.OPERATION_TABLE.getDescriptionResource()).intern(),
                    fOperationsTableType,
                    true,
                    false,
                    false
                )
            );
            attrInfos.add(
                new OpenMBeanAttributeInfoSupport(
                    AttributeInfo.LAST_RESET.getName(),
                    b.get(AttributeInfo.LAST_RESET.getDescriptionResource()).intern(),
                    SimpleType.DATE,
                    true,
                    false,
                    false
                )
            );
            attrInfos.add(
                new OpenMBeanAttributeInfoSupport(
                    AttributeInfo.UNIQUE_USERS_TABLE.getName(),
                    b.get(AttributeInfo.UNIQUE_USERS_TABLE.getDescriptionResource()).intern(),
                    fUniqueUsersTableType,
                    true,
                    false,
                    false
                )
            );

            List<OpenMBeanOperationInfo> operationInfos = new ArrayList<OpenMBeanOperationInfo>();
            // Declares "reset" with no parameters, a VOID result and ACTION impact; invoke is what
            // actually handles the call.
            operationInfos.add(new OpenMBeanOperationInfoSupport(
                    OPERATION_NAME_RESET,
                    b.get("jmx.OperationTable.Operation.Reset").intern(),
                    null,
                    SimpleType.VOID,
                    MBeanOperationInfo.ACTION
                )
            );

            // The class name serves as the MBean class name. No constructors or notifications are
            // declared; those arguments are null.
            fMBeanInfo = new OpenMBeanInfoSupport(
                    getClass().getName(),
                    b.get("jmx.OperationTable").intern(),
                    attrInfos.toArray(new OpenMBeanAttributeInfo[attrInfos.size()]),
                    null,
                    operationInfos.toArray(new OpenMBeanOperationInfo[operationInfos.size()]),
                    null
            );

        } catch (OpenDataException ex) {
            // The exception is only logged, so construction still completes. Every field assigned
            // after the failing step, including fMBeanInfo, is left null.
            sLogger.warning("OpenDataException while trying to generate mbean info", ex);
        }

    }


    //---------------------------------------------------------------------------------------------------------------
    // DynamicMBean Methods
    //---------------------------------------------------------------------------------------------------------------

    /**
     * Returns the value of the named attribute of the Dynamic MBean. The tables are returned as
     * {@link TabularDataSupport}, the last reset as a {@link Date}.
     * @param attribute
     * @throws AttributeNotFoundException
     * @throws MBeanException
     * @throws ReflectionException
     */
    @Override
    public Object getAttribute(String attribute) throws AttributeNotFoundException, MBeanException, ReflectionException {

        // Dispatches on the exact attribute name. A null or unknown name matches no branch, so,
        // for example, getAttribute("Foo") ends as AttributeNotFoundException("Foo").
        try {
            Object retval = null;
            if( AttributeInfo.OPERATION_TABLE.getName().equals(attribute) ) {
                // A new table is built from the live map on every read, so the caller gets a
                // snapshot that later increments do not change.
                retval = getOperationsAsTabularData();
            }
            else if( AttributeInfo.LAST_RESET.getName().equals(attribute) ) {
                // Returns the stored Date object itself, not a copy.
                retval = fLastResetDate;
            }
            else if( AttributeInfo.UNIQUE_USERS_TABLE.getName().equals(attribute) ) {
                retval = getUniqueUsersAsTabularData();
            }
            else {
                // Internal signal for an unknown name, turned into AttributeNotFoundException by
                // the first catch.
                throw new IllegalArgumentException();
            }
            return retval;
        } catch (IllegalArgumentException ex) {
            // Any IllegalArgumentException that reaches here, including one raised while building
            // a table, is reported as a missing attribute; all other exceptions are wrapped in
            // MBeanException.
            throw new AttributeNotFoundException(attribute);
        } catch (Exception ex) {
            throw new MBeanException(ex);
        }

    }

    /**
     * Only "reset" is recognized, and params and signature are ignored. Any other name, including
     * null, yields a ReflectionException wrapping NoSuchMethodException.
     */
    @Override
    public Object invoke(String actionName, Object[] params, String[] signature) throws MBeanException, ReflectionException {

        if( OPERATION_NAME_RESET.equals(actionName) ) {
            reset();
            return null;
        }

        throw new ReflectionException(new NoSuchMethodException());

    }

    @Override
    public MBeanInfo getMBeanInfo() {
        // This is the instance built in the constructor, or null if building the schema failed.
        return fMBeanInfo;
    }

    /**
     * Replaces both maps with new empty instances instead of clearing them, then records the reset
     * time. Snapshots taken afterwards contain only events recorded into the new maps.
     */
    public void reset() {
        fOperationsTableData = new ConcurrentHashMap<OperationTableKey, AtomicLong>();
        fUniqueUsersTableData = new ConcurrentHashMap<String, Set<XObjectID>>();
        fLastResetDate = new Date();
    }

    /**
     * The call is silently ignored unless agent and operation are not blank and userID is
     * non-null. Example: ("web","save",u1) twice, then ("web","load",u1), gives the operation rows
     * (web,save,2) and (web,load,1) and the unique-user row (web,1).
     */
    public void increment(String agent, String operation, XObjectID userID) {

        if (XString.isNotBlank(agent) && XString.isNotBlank(operation) && userID != null) {

            // Handle operations table.
            OperationTableKey key = new OperationTableKey(agent, operation);
            // The plain get avoids allocating a counter when one already exists. Only a missing
            // key falls through to putIfAbsent.
            AtomicLong invocations = fOperationsTableData.get(key);
            if (invocations == null) {
                AtomicLong newValue = new AtomicLong(0);
                // If another thread inserted a counter first, putIfAbsent returns it and that
                // counter is used instead, so both threads count into the same AtomicLong and no
                // increment is lost.
                AtomicLong preValue = fOperationsTableData.putIfAbsent(key, newValue);
                invocations = preValue != null ? preValue : newValue;
            }
            // The increment is atomic on the shared counter, so it needs no lock around the map.
            invocations.incrementAndGet();

            // Handle unique users table.
            Set<XObjectID> userIDSet = fUniqueUsersTableData.get(agent);
            if (userIDSet == null) {
                // A set backed by a ConcurrentHashMap allows concurrent adds. The same putIfAbsent
                // pattern as above makes racing threads share one set per agent.
                Set<XObjectID> newSet = Collections.newSetFromMap(new ConcurrentHashMap<XObjectID, Boolean>());
                Set<XObjectID> preSet = fUniqueUsersTableData.putIfAbsent(agent, newSet);
                userIDSet = preSet != null ? preSet : newSet;
            }
            // Adding an ID that is already present has no effect, so a user is counted once per
            // agent no matter how often it invokes.
            userIDSet.add(userID);

        }
    }

    /**
     * Iterating a ConcurrentHashMap never throws ConcurrentModificationException. Each counter is
     * read as it is visited, so the snapshot may mix values from before and after concurrent
     * increments.
     */
    private TabularDataSupport getOperationsAsTabularData() {

        // Build a new table
        TabularDataSupport tableData = new TabularDataSupport(fOperationsTableType);

        // Iterate thru all rows that were captured
        for( Map.Entry<OperationTableKey,AtomicLong> entry : fOperationsTableData.entrySet() ) {

            // Create a row for each one
            CompositeData row = createOperationsRow(
                    entry.getKey().getAgent(),
                    entry.getKey().getOperation(),
                    entry.getValue().get()
            );

            // If successful, add it to the table.
            if( row != null ) {
                // Rows that failed validation come back as null and are left out of the snapshot
                // instead of failing the whole read.
                tableData.put(row);
            }

        }

        return tableData;

    }

    private TabularDataSupport getUniqueUsersAsTabularData() {

        // Build a new table
        TabularDataSupport tableData = new TabularDataSupport(fUniqueUsersTableType);

        // Each agent's count is the size of its user-ID set at the moment it is visited.
        for( Map.Entry<String,Set<XObjectID>> entry : fUniqueUsersTableData.entrySet() ) {

            // Create a row for each one
            CompositeData row = createUniqueUsersRow(
                    entry.getKey(),
                    (long)entry.getValue().size()
            );

            // If successful, add it to the table.
            if( row != null ) {
                tableData.put(row);
            }

        }

        return tableData;

    }

    /**
     * Despite the parameter name, the caller passes the counter's current value, auto-boxed from
     * long. Cells are placed by position: 0 agent, 1 operation, 2 invocations.
     */
    private CompositeData createOperationsRow(String agent, String operation, Long previousInvocations) {

        // Build it...
        CompositeData row = null;
        Object[] cellValues = new Object[3];
        cellValues[0] = agent;
        cellValues[1] = operation;
        cellValues[2] = previousInvocations;

        try {
            // CompositeDataSupport checks each value against the declared item types. A mismatch
            // throws OpenDataException, which is logged here, and the method returns null.
            row = new CompositeDataSupport(fOperationsRowType, sOperationColumnInfoHelper.getNamesAsArray(), cellValues);
        } catch (OpenDataException ex) {
            sLogger.warning("OpenDataException while trying to create new row", ex);
        }

        return row;

    }

    /**
     * Cells are placed by position: 0 agent, 1 user count, matching the UniqueUsersColumnInfo
     * order.
     */
    private CompositeData createUniqueUsersRow(String agent, Long users) {

        // Build it...
        CompositeData row = null;
        Object[] cellValues = new Object[2];
        cellValues[0] = agent;
        cellValues[1] = users;

        try {
            // Validated in the same way as the operations row. On OpenDataException the warning is
            // logged and null is returned, so the caller skips the row.
            row = new CompositeDataSupport(fUniqueUsersRowType, sUniqueUsersColumnInfoHelper.getNamesAsArray(), cellValues);
        } catch (OpenDataException ex) {
            sLogger.warning("OpenDataException while trying to create new row", ex);
        }

        return row;

    }

}
