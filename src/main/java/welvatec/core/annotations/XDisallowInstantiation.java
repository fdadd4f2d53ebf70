/*
 * Marker annotation for types with no elements, kept at runtime so it can be detected through
 * reflection.
 */
package welvatec.core.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface XDisallowInstantiation {
	
}
