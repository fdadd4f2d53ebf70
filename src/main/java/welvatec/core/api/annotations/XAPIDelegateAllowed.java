package welvatec.core.api.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import welvatec.core.api.XDelegationValidation;

/**
 * Annotation on API methods and types for which delegation is allowed,
 * as decided by the given validator.
 */

@Target(value = { ElementType.METHOD, ElementType.TYPE })
@Retention(value = RetentionPolicy.RUNTIME)
public @interface XAPIDelegateAllowed
{
    // Validator class that decides whether delegation is allowed for the annotated method or type.
    public Class<? extends XDelegationValidation> validator();
}
