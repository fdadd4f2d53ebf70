package welvatec.core.management.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Annotation to denote that a method should be exposed by the XMBean layer
  * with the specified description. */
@Target( ElementType.METHOD )
@Retention( RetentionPolicy.RUNTIME )
public @interface XMBeanOperationDescription
{
  /** Returns the description of the method.
    * @return The description of the method.
    */
  String value();
}
