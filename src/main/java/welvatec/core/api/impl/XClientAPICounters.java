package welvatec.core.api.impl;

import welvatec.core.management.XAttributeEnum;

/**
 * Names the per-format counts of messages and bytes sent over HTTP.
 */
public enum XClientAPICounters implements XAttributeEnum
{
    XMLMessagesSentHTTP,
    JSONMessagesSentHTTP,
    XMLBytesSentHTTP,
    JSONBytesSentHTTP;
}
