package welvatec.core.api;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

import welvatec.core.api.annotations.XAPIMethodVariant;
import welvatec.core.api.impl.XAPIRegistry;
import welvatec.core.api.impl.XAPITracker;
import welvatec.core.exceptions.XException;
import welvatec.core.exceptions.XRuntimeException;
import welvatec.core.id.XObjectID;
import welvatec.core.io.XStreams;
import welvatec.core.log.XLog;
import welvatec.core.management.XOperationTracker;
import welvatec.core.serializer.XJSONSerializer;
import welvatec.core.serializer.XXMLSerializer;
import welvatec.core.thread.XThreadLocal;
import welvatec.core.utils.XBytes;
import welvatec.core.utils.XCharset;
import welvatec.core.utils.XClass;
import welvatec.core.utils.XString;

/**
 * A wrapper for transport of Welvatec API method invocations.
 */
public final class XAPIPackage
{
    private static final XLog sLogger = XLog.getLogger();
    /**
     * Holds the caller thread's trace ID; constructors without an explicit ID copy it into the
     * package, and execute() installs the package's ID here for the duration of the call.
     */
    private static final XThreadLocal<String> sTraceID = new XThreadLocal<String>();
    
    private Method fMethod;
    private String fModuleName;
    private String fMethodName;
    private Set<XAPIMethodVariantType> fMethodVariantTypes;
    private Object[] fMethodArguments;
    private String fTraceID;
    private String fAgentID;
    private XObjectID fUserID;
    private XObjectID fAffiliatedConversationID;
    
    
    /**
     * Creates a new empty package.
     */
    public XAPIPackage()
    {
    }
    
    
    /**
     * Creates a package with the specified module, method, and arguments.
     * The default thread trace ID is used.
     * 
     * @param moduleName  The XAPI module name 
     * @param methodName  The method to be invoked
     * @param arguments  Tha method arguments
     */
    public XAPIPackage(String moduleName, String methodName, Object[] arguments)
    {
        setMethodInfo(moduleName, methodName, arguments, getThreadTraceID(), null);
    }
    
    
    /**
     * Creates a package with the specified module, method, and arguments.
     * The specified thread trace ID is used.
     * 
     * @param moduleName  The XAPI module name 
     * @param methodName  The method to be invoked
     * @param arguments  Tha method arguments
     * @param traceID  The thread trace ID to use when executing the method
     */
    public XAPIPackage(String moduleName, String methodName, Object[] arguments, String traceID)
    {
        setMethodInfo(moduleName, methodName, arguments, traceID, null);
    }
    
    
    /**
     * Sets the method info for the package
     * 
     * @param moduleName  The XAPI module name 
     * @param methodName  The method to be invoked
     * @param arguments  Tha method arguments
     * @param traceID  The thread trace ID to use when executing the method
     */
    public void setMethodInfo(
        String moduleName, 
        String methodName, 
        Object[] arguments, 
        String traceID,
        Set<XAPIMethodVariantType> methodVariantTypes)
    {
        fModuleName = moduleName;
        fMethodName = methodName;
        // A null argument array is stored as an empty one, so getNMethodArguments() and reflective
        // invocation never see null.
        fMethodArguments = (arguments == null ? new Object[0] : arguments);
        fTraceID = traceID;
        // May be null when the package is built through a constructor; only the stuff() proxy
        // fills in a variant set.
        fMethodVariantTypes = methodVariantTypes;
    }


    public Method getMethod()
    {
        return fMethod;
    }
    
    
    public void setMethod(Method method)
    {
        fMethod = method;
    }
    
    
    public String getModuleName()
    {
        return fModuleName;
    }


    public String getMethodName()
    {
        return fMethodName;
    }


    public Set<XAPIMethodVariantType> getMethodVariantTypes()
    {
        return fMethodVariantTypes;
    }


    public Object[] getMethodArguments()
    {
        return fMethodArguments;
    }


    /**
     * Throws NullPointerException on an empty package whose method info was never set.
     */
    public int getNMethodArguments()
    {
        return fMethodArguments.length;
    }


    public String getTraceID()
    {
        return fTraceID;
    }
 
    
    public void setAgentTrackingMetadata(String agentID, XObjectID userID)
    {
        fAgentID = agentID;
        fUserID = userID;
    }

    
    public XObjectID getAffiliatedConversationID()
    {
        return fAffiliatedConversationID;
    }

    
    public void setAffiliatedConversationID(XObjectID affiliatedConversationID)
    {
        fAffiliatedConversationID = affiliatedConversationID;
    }

    /**
     * Returns true if the API module referenced by this package is local  
     * to the Welvatec instance.
     * 
     * @return  A boolean
     */
    public boolean isModuleLocal()
    {
        return XAPIRegistry.isModuleLocal(fModuleName);
    }
    
    
    /**
     * Executes the package -- the requested XAPI module method will be called 
     * with the stored arguments on a new instance of the module implementation.
     *   
     * @param remote  A boolean indicating if this is a remote request (as opposed 
     *                to a method invocation initiated by a client on a local Welvatec 
     *                instance)
     * @return  The value returned by the invoked method
     * @throws Throwable  If an error while executing the method arises
     */
    public Object execute(boolean remote) throws Throwable    
    {
        try
        {
            // The trace ID is installed before logging and invocation so both run under the
            // caller's ID; the finally block clears it so a pooled thread does not carry it into
            // the next request.
            setThreadTraceID(fTraceID);
            
            if (sLogger.isDebugEnabled())
            {
                String pkgString = toString();
                
                // The whole rendered call, arguments included, is checked, and a match suppresses
                // the entire line rather than masking only the value.
                if (XString.containsPassword(pkgString))
                    sLogger.info("Execute API: [not logged, contains password]");
                else
                    sLogger.info("Execute API: {0}", pkgString);
            }
            
            try
            {
                Class<? extends XAPIInterface> interfaceClass = XAPIRegistry.getModuleInterface(fModuleName);
                Method interfaceMethod = XAPIRegistry.getModuleInterfaceMethod(interfaceClass, fMethodName);
                
                // Interface lookup runs before the disabled check, so an unknown module or method
                // fails in the registry before the disabled or local-only checks run.
                if (XAPIRegistry.isDisabledMethod(fModuleName, fMethodName))
                {
                    if (sLogger.isWarningEnabled())
                        sLogger.warning("Method {0}.{1} is disabled.", fModuleName, fMethodName);
                    
                    throw new XException("welvatec.api.DisabledFunctionality", 
                        fModuleName, fMethodName);
                }
                
                // Local-only methods are refused only for remote requests; local callers pass
                // regardless.
                if (remote && XAPIRegistry.isLocalOnly(fModuleName, fMethodName))
                    throw new XException("welvatec.api.LocalOnly");
                
                Class<? extends XAPIInterface> implementationClass = XAPIRegistry.getModuleImplementation(fModuleName);
                // A fresh implementation instance is created per call, so implementations keep no
                // state between calls through this path.
                XAPIInterface implementationInstance = implementationClass.newInstance();
                // Tracker state is set just before the invocation so timing and per-client
                // statistics are attributed to this module and method.
                XAPITracker.getInstance().setAPIModuleAndMethodName(fModuleName, fMethodName);
                XAPITracker.getInstance().setTimedOperationMBean(XAPIRegistry.findOrCreateServerAPIMBean(fModuleName, fMethodName));
                XAPITracker.getInstance().setPerClientOperationMBean(
                        fAgentID, 
                        XAPIRegistry.generateMethodKey(fModuleName, fMethodName), 
                        fUserID, 
                        XAPIRegistry.getPerClientServerAPIStats());
                
                Object retval = interfaceMethod.invoke(implementationInstance, fMethodArguments);
                // The end state hands the figures to those MBeans; a local call's tracker (local
                // mode) and the shared fallback tracker ignore it.
                XAPITracker.getInstance().setState(XOperationTracker.State.SUCCESS);
                return retval;
            }
            catch (InvocationTargetException ex)
            {
                XAPITracker.getInstance().setState(XOperationTracker.State.ERROR);
                // Unwraps the reflective wrapper so callers see the exception the API method
                // itself threw, checked or not.
                throw ex.getCause();
            }
            catch (IllegalAccessException ex)
            {
                throw new XRuntimeException("welvatec.api.CouldNotExecuteAPI", 
                    fModuleName, fMethodName, ex.toString(), ex);
            }
            catch (IllegalArgumentException ex)
            {
                throw new XRuntimeException("welvatec.api.CouldNotExecuteAPI", 
                    fModuleName, fMethodName, ex.toString(), ex);
            }
            catch (InstantiationException ex)
            {
                throw new XRuntimeException("welvatec.api.CouldNotExecuteAPI", 
                    fModuleName, fMethodName, ex.toString(), ex);
            }
        }
        finally
        {
            setThreadTraceID(null);
        }
    }


    /**
     * Serializes the package into an XML format.
     * <p>
     * It may be more efficient to use the {@link #serializeToXMLBytes(String)} method
     * in order to directly obtain the resulting byte array that can be written to the
     * underlying stream.
     * 
     * @param elementName  The name of the element the package is written as
     * @return  The serialized form
     */
    public XXMLSerializer serializeToXML(String elementName)
    {
        return new XXMLSerializer().writeValue(elementName, this);
    }
    
    
    /**
     * Serializes the package into a JSON format.
     * <p>
     * It may be more efficient to use the {@link #serializeToJSONBytes()} method
     * in order to directly obtain the resulting byte array that can be written to the
     * underlying stream.
     *  
     * @return  The serialized form
     */
    public XJSONSerializer serializeToJSON()
    {
        return new XJSONSerializer().writeValue(this);
    }
    
    
    /**
     * Convenience method to serialize the package into an XML string.
     * 
     * @param elementName  The name of the element the package is written as
     * @return  The serialized XML string
     */
    public String serializeToXMLString(String elementName)
    {
        return new XXMLSerializer().writeValue(elementName, this).toString();
    }
    
    
    /**
     * Convenience method to serialize the package into a byte array containing
     * UTF-8-encoded XML data.
     * 
     * @param elementName  The name of the element the package is written as
     * @return  The serialized XML byte array
     */
    public byte[] serializeToXMLBytes(String elementName)
    {
        ByteArrayOutputStream baos;
        OutputStreamWriter os = null;

        try
        {
            baos = new ByteArrayOutputStream(4096);
            os = new OutputStreamWriter(baos, XCharset.UTF_8);
            XXMLSerializer xml = new XXMLSerializer(os).writeValue(elementName, this);
            xml.flush();
        }
        catch (IOException e)
        {
            // The IOException is not attached as a cause, so its detail does not reach the caller.
            throw new XRuntimeException("welvatec.api.CouldNotSerializePackage");
        }
        finally
        {
            // Closing the writer flushes any buffered encoder output into baos before the bytes
            // are taken below.
            XStreams.close(os);
        }
        
        return baos.toByteArray();
    }
    
    
    /**
     * Convenience method to serialize the package into a JSON string.
     * 
     * @return  The serialized JSON string
     */
    public String serializeToJSONString()
    {
        return new XJSONSerializer().writeValue(this).toString();
    }
    
    
    /**
     * Convenience method to serialize the package into a byte array containing 
     * UTF-8-encoded JSON data.
     * 
     * @return  The serialized form
     */
    public byte[] serializeToJSONBytes()
    {
        ByteArrayOutputStream baos;
        OutputStreamWriter os = null;
        
        try
        {
            // 4096 is only an initial capacity; the stream grows as needed.
            baos = new ByteArrayOutputStream(4096);
            os = new OutputStreamWriter(baos, XCharset.UTF_8);
            XJSONSerializer json = new XJSONSerializer(os).writeValue(this);
            json.flush();
        }
        finally
        {
            XStreams.close(os);
        }
        
        return baos.toByteArray();
    }
    
    
    /**
     * @return  A String representation of the package, using Java method-like
     *          syntax
     */
    @Override
    public String toString()
    {
        StringBuilder s = new StringBuilder(256);
        
        s.append(fModuleName).append(".").append(fMethodName).append("(");
        
        if (fMethodArguments != null)
            for (int i = 0; i < fMethodArguments.length; i++)
            {
                if (i != 0)
                    s.append(",");
                
                // Strings are quoted and byte arrays shown as hex; streams show only their length
                // so logging does not consume them.
                if (fMethodArguments[i] instanceof String)
                    s.append("\"").append(fMethodArguments[i]).append("\"");
                else
                    if (fMethodArguments[i] instanceof byte[])
                        s.append("byte[").append(XBytes.toHexString((byte[])fMethodArguments[i])).append("]");
                    else
                        if (fMethodArguments[i] instanceof XAPIInputStream)
                            s.append("InputStream[").append(((XAPIInputStream)fMethodArguments[i]).getLength()).append("]");
                        else
                            s.append(fMethodArguments[i]);
            }               
        
        s.append(")");
        
        return s.toString();
    }
    
    
    /**
     * Stuffs the package with method invocation generated by a call on the
     * returned API interface object. API methods invoked on the returned object 
     * (instead of being executed as usual against the implementation object) will 
     * result in the method and the arguments to be stored inside this package, 
     * however the method invocation will not be executed.
     * 
     * @param <T>  The API interface type
     * @param interfaceClass  The API interface class
     * @return  The created dynamic API interface instance
     */
    public <T extends XAPIInterface> T stuff(Class<T> interfaceClass)
    {
        // The proxy records calls instead of executing them: each call overwrites this package's
        // method info, so only the last call made on the returned object is kept.
        Object proxy = Proxy.newProxyInstance(
            XAPIPackage.class.getClassLoader(), 
            new Class<?>[] { interfaceClass },
            new StuffProxyHandler(interfaceClass)
        );
        
        // The cast is unchecked; the proxy implements exactly interfaceClass, so it holds for T.
        return (T)XClass.uncheckedCast((XAPIInterface)null, proxy);
    }
    
    
    private final class StuffProxyHandler implements InvocationHandler
    {
        private Class<? extends XAPIInterface> fInterfaceClass;
        
        
        private StuffProxyHandler(Class<? extends XAPIInterface> interfaceClass)
        {
            fInterfaceClass = interfaceClass;
        }
        
        
        @Override
        public Object invoke(Object proxy, Method method, Object[] arguments)
        {
            // The module name is resolved from the interface class on every call, not cached at
            // construction.
            String  moduleName = XAPIRegistry.getModuleName(fInterfaceClass);
            Set<XAPIMethodVariantType> methodVariantTypes = 
                EnumSet.noneOf(XAPIMethodVariantType.class);
            XAPIMethodVariant methodVariant = method.getAnnotation(XAPIMethodVariant.class);
    
            // A method without the variant annotation is recorded as NORMAL, so stuffed packages
            // always carry a non-empty variant set.
            if (methodVariant != null)
                methodVariantTypes.addAll(Arrays.asList(methodVariant.value()));
            else
                methodVariantTypes.add(XAPIMethodVariantType.NORMAL);
            
            // The trace ID is taken from the calling thread at the moment the proxy method is
            // invoked.
            setMethodInfo(moduleName, method.getName(), arguments, getThreadTraceID(), methodVariantTypes);
            setMethod(method);
            
            Class<?> returnType = method.getReturnType();
            
            // Return null for void and object-typed methods
            if (returnType.equals(Byte.TYPE))
                return Byte.valueOf((byte)0);
            else
                if (returnType.equals(Short.TYPE))
                    return Short.valueOf((short)0);
                else
                    if (returnType.equals(Integer.TYPE))
                        return Integer.valueOf(0);
                    else
                        if (returnType.equals(Long.TYPE))
                            return Long.valueOf(0);
                        else
                            if (returnType.equals(Float.TYPE))
                                return Float.valueOf((float)0.0);
                            else
                                if (returnType.equals(Double.TYPE))
                                    return Double.valueOf((double)0.0);
                                else
                                    if (returnType.equals(Character.TYPE))
                                        return Character.valueOf((char)0);
                                    else
                                        if (returnType.equals(Boolean.TYPE))
                                            return Boolean.FALSE;
                                        else
                                            return null;
        }
    }


    // - Thread trace ID
    // ------------------------------------------------------------------------


    public static String getThreadTraceID()
    {
        return sTraceID.get(); 
    }
    

    public static void setThreadTraceID(String traceID)
    {
        sTraceID.set(traceID); 
    }
}
