/*
 * Wraps a lambda in a Runnable proxy whose handler is XMBeanClassLoaderProxy, runs it once, then
 * compares on the calling thread one XThreadLocal with an initial value that the lambda reads and
 * another that it replaces.
 */
package welvatec.core.management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import java.lang.reflect.Proxy;

import org.junit.Test;

import welvatec.core.thread.XThreadLocal;

/**
 * A call through the proxy leaves the calling thread's XThreadLocals as they were before it.
 */
public class XMBeanClassLoaderProxyTest
{
    @Test
    public void aCallLeavesTheThreadsValuesAsTheyWere()
    {
        final XThreadLocal<Object> made = new XThreadLocal<Object>()
        {
            @Override
            protected Object initialValue()
            {
                return new Object();
            }
        };
        final XThreadLocal<String> held = new XThreadLocal<String>();
        held.set("outer");
        // A one-element array lets the lambda hand out the value it saw, since a lambda can only
        // capture effectively final locals.
        final Object[] inside = new Object[1];
        Runnable call = (Runnable) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] { Runnable.class }, new XMBeanClassLoaderProxy((Runnable) () -> {
                inside[0] = made.get();
                held.remove();
                held.set("inner");
            }));

        call.run();

        // The object made inside came from initialValue during the call; if that value had stayed
        // on the thread, made.get() here would return the same object.
        assertNotSame(inside[0], made.get());
        assertEquals("outer", held.get());
    }
}
