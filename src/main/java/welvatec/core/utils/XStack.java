/*
 * Finds the first stack frame outside a given class, after that class appears on the stack. It
 * formats that frame's class name, simple class name and method name into a pattern's {0}, {1} and
 * {2} placeholders.
 */
package welvatec.core.utils;

import welvatec.core.annotations.XDisallowInstantiation;

@XDisallowInstantiation
public final class XStack
{
    //
    //  Constructor 
    //
    private XStack() 
    {
    }

    //
    //  public API 
    //
    public static String getCallersClass(String callersClass)
    {
        return getCallersStackFrame(callersClass, "{0}");
    }

    public static String getCallersMethod(String callersClass)
    {
        return getCallersStackFrame(callersClass, "{2}");
    }

    public static String getCallersStackFrame(String callersClass, String resultFormat)
    {
        String className = null;
        String simpleClassName = null;
        String methodName = null;

        int n = 0;
        StackTraceElement[] stack = new Throwable().getStackTrace();

        // Dig through until you find the caller class
        for (;n < stack.length;) 
        {
            String otherClassName = stack[n].getClassName();
            if (!otherClassName.equals(callersClass)) {
                n++;
            } else {
                break;
            }
        }

        // Then skips every frame of callersClass, and the next frame is the caller. For the stack
        // XStack, Logger, Logger, App.run with callersClass Logger, the result is App and run.
        for (;n < stack.length;) 
        {
            // Get caller class
            className = stack[n].getClassName();
            if (className.equals(callersClass))
            {
                n++;
                continue;
            }

            // Else you found the caller !
            // first build the simple class name
            int i = className.lastIndexOf('.');
            if (i == -1) {
                simpleClassName = className;
            } else {
                // Nested classes keep their '$' part, so a.b.Outer$Inner gives Outer$Inner.
                simpleClassName = className.substring(className.lastIndexOf('.') + 1);
            }
            methodName = stack[n].getMethodName();
            break;
        }

        // When callersClass is absent, or no frame follows it, all three values become empty
        // strings.
        if (n == stack.length) 
        {
            className = "";
            simpleClassName = "";
            methodName = "";
        }

        return XFormat.formatPatternForSystem(resultFormat, className, simpleClassName, methodName);
    }
}
