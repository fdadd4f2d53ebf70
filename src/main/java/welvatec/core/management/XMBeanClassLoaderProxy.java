package welvatec.core.management;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import welvatec.core.thread.XThreadLocal;

/**
 * Proxy for XMBean so that we always have the correct ClassLoader in place when invoking any methods.
 *
 */
public class XMBeanClassLoaderProxy implements InvocationHandler
{
    private final Object fDelegate;

    /**
     * Create a new XMBeanClassLoaderProxy wrapper
     *
     * @param mbeanObject The object to wrap
     */
    public XMBeanClassLoaderProxy(Object mbeanObject) 
    {
        fDelegate = mbeanObject;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable 
    {
        Object rc = null;
        Thread currentThread = Thread.currentThread();
        ClassLoader currentClassLoader = currentThread.getContextClassLoader();
        try 
        {
            // The delegate's own class loader is installed so code inside the MBean resolves
            // classes and resources against its own loader rather than whichever loader the JMX
            // caller thread happened to carry.
            currentThread.setContextClassLoader(fDelegate.getClass().getClassLoader());

            try 
            {
                XThreadLocal.increment();
                rc = method.invoke(fDelegate, args);
            } 
            finally
            {
                XThreadLocal.decrement();
            }
        } 
        catch (InvocationTargetException ex) 
        {
            // Unwraps the reflective wrapper so the JMX caller sees the exception the MBean method
            // actually threw.
            throw ex.getCause();
        }
        finally
        {
            // Restored even when the call throws, so the pooled or caller thread keeps its
            // original loader.
            currentThread.setContextClassLoader(currentClassLoader);
        }

        return rc;
    }
}
