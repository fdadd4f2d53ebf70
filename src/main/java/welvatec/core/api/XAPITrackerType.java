/*
 * Names two kinds of API tracker: the core API and the public API.
 */
package welvatec.core.api;

public enum XAPITrackerType
{
    CORE_API,
    PUBLIC_API;
}
