package welvatec.core.api.impl;

import welvatec.core.management.XAttributeEnum;

/**
 * Server API totals that XAPITracker.setState increments: calls serviced, success time and errors.
 */
public enum XServerAPISumCounters implements XAttributeEnum
{
    NumServiced,
    TotalTime,
    NumErrors;
}
