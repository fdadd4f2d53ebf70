package welvatec.core.api.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Processing instruction for the API. It
 * indicates that the annotated method can only
 * be called by local (not remote) clients of this server.  
 *
 */

@Target({ ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
public @interface XAPILocalOnly
{
}
