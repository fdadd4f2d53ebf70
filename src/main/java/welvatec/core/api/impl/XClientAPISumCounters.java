package welvatec.core.api.impl;

import welvatec.core.management.XAttributeEnum;

/**
 * Names the running totals of XML and JSON messages and bytes sent over HTTP.
 */
public enum XClientAPISumCounters implements XAttributeEnum
{
    XMLTotalMessagesSentHTTP,
    JSONTotalMessagesSentHTTP,
    XMLTotalBytesSentHTTP,
    JSONTotalBytesSentHTTP;
}
