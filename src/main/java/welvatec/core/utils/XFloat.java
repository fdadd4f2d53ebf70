package welvatec.core.utils;

import welvatec.core.annotations.XDisallowInstantiation;

/**
  XFloat contains other helper methods for {@linkplain Float} object.
*/
@XDisallowInstantiation
public final class XFloat
{
    /* =================================================================================== *
     * Class variables.
     * =================================================================================== */

    public static final Float  NEGATIVE_MAX_VALUE = -Float.MAX_VALUE;

    /* =================================================================================== *
     * Constructors.
     * =================================================================================== */

    // disallowed instantiation
    private XFloat() {}

    /* =================================================================================== *
     * Methods.
     * =================================================================================== */

    /**
      Indicates whether <CODE>number</CODE> is between the minimum and maxium values a
      float can store.
      @param   number
               The number to check for.
      @return  <B>true</B> if <CODE>number</CODE> is greater or equal to {@literal -Float.MAX_VALUE}
               and smaller or equal to <CODE>Float.MAX_VALUE</CODE>.
    */
    public static boolean isInMinMaxRange(Float number)
    {
        // Unlike XDouble, a null number is unboxed here and throws NullPointerException; NaN gives
        // false.
        return ((number >= NEGATIVE_MAX_VALUE)&&(number <= Float.MAX_VALUE));
    }
}
