/*
 * Runtime-retained method annotation whose variant types XAPIPackage's stuff proxy copies into the
 * package when it records a call.
 */
package welvatec.core.api.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import welvatec.core.api.XAPIMethodVariantType;

/**
 * Declares the variant types of an API method.
 */
@Target(value = { ElementType.METHOD })
@Retention(value = RetentionPolicy.RUNTIME)
public @interface XAPIMethodVariant
{
    // If the annotation is absent, the proxy records only NORMAL; an empty array here gives an
    // empty variant set.
    public XAPIMethodVariantType[] value();
}
