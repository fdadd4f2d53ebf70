/*
 * Followup types, each carrying a fixed integer value, with a reverse lookup from that value.
 */
package welvatec.common.modules.followup.enums;

public enum XFollowupType
{
    FOR_YOUR_INFORMATION(0),
    PLEASE_REPLY(100),
    PLEASE_REPLY_URGENT(200);

    private final int fValue;
    XFollowupType(int value)
    {
        fValue = value;
    }

    public int getValue()
    {
        return fValue;
    }

    /**
     * Overloads the built-in valueOf(String) and scans values() in order, so valueOf(100) gives
     * PLEASE_REPLY while an unmatched value such as 50 gives null.
     */
    public static XFollowupType valueOf(int value)
    {
        XFollowupType retval = null;
        for(XFollowupType type : XFollowupType.values())
        {
            if(value == type.fValue)
            {
                retval = type;
                break;
            }
        }
        return retval;
    }
}
