/*
 * Lists two kinds of API method variant: NORMAL and MOBILE.
 */
package welvatec.core.api;

public enum XAPIMethodVariantType
{
    NORMAL, MOBILE
}
