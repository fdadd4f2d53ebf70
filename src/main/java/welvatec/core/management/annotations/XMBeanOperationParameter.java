package welvatec.core.management.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Annotation to denote that a method parameter should have additional
  * information available. */
@Target( ElementType.PARAMETER )
@Retention( RetentionPolicy.RUNTIME )
public @interface XMBeanOperationParameter
{
  /** The human friendly name of the parameter as a string. */
  String name();

  /** The description of the parameter as a string. */
  String description() default "";
}
