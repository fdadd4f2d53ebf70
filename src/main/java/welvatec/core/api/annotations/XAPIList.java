/*
 * Runtime-retained annotation on parameters, fields and methods that carries a single class for
 * API processing.
 */
package welvatec.core.api.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Processing instruction for the API.
 *
 */

@Target({ ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
public @interface XAPIList
{
    // Raw Class accepts any class literal without a type argument.
    @SuppressWarnings("rawtypes")
    Class value();
}
