package welvatec.core.utils;

import welvatec.core.annotations.XDisallowInstantiation;

/**
  XDouble contains other helper methods for {@linkplain Double} object.
*/
@XDisallowInstantiation
public final class XDouble
{
    /* =================================================================================== *
     * Class variables.
     * =================================================================================== */

    public static final Double  NEGATIVE_MAX_VALUE = -Double.MAX_VALUE;
    public static final Double  POSITIVE_MAX_VALUE = Double.MAX_VALUE;

    /* =================================================================================== *
     * Constructors.
     * =================================================================================== */

    // disallowed instantiation
    private XDouble() {}

    /* =================================================================================== *
     * Methods.
     * =================================================================================== */

    /**
      Indicates whether <CODE>number</CODE> is between the minimum and maxium values a
      double can store.
      @param   number
               The number to check for.
      @return  <B>true</B> if <CODE>number</CODE> is greater or equal to {@literal -Double.MAX_VALUE}
               and smaller or equal to <CODE>Double.MAX_VALUE</CODE>.
      @see  #POSITIVE_MAX_VALUE
      @see  #NEGATIVE_MAX_VALUE
    */
    public static boolean isInMinMaxRange(Double number)
    {
        // A null Double is reported out of range instead of failing on unboxing. NaN also yields
        // false because both comparisons with NaN are false; the infinities fail one bound each.
        return (number!=null&&(number>=NEGATIVE_MAX_VALUE)&&(number<=POSITIVE_MAX_VALUE));
    }

    /**
      Returns the value passed in <CODE>value</CODE> if it is between the minimum and maximum
      values a double can store, otherwise returns <CODE>defval</CODE>.
      @param   number
               The number to check for.
      @param   defval
               The default value to return if <CODE>number</CODE> cannot be stored.
      @return  <CODE>number</CODE> if it is between the minimum and maximum values a double can store,
               otherwise returns <CODE>defval</CODE>.
      @see  #POSITIVE_MAX_VALUE
      @see  #NEGATIVE_MAX_VALUE
    */
    public static Double valueInMinMaxRange(Double number, Double defval)
    {
        // A null or NaN number, or an infinite one, gives defval, which itself is not
        // range-checked and may be null.
        return ((isInMinMaxRange(number))? number : defval);
    }

    /**
      Indicates whether the relative difference of the specified operands is less than 1e-6.
      This method is intended to be used when the operands are both of large magnitude and
      the difference of the operands may be of small magnitude.
      @param   operand1
               The first operand to be compared.
      @param   operand2
               The second operand to be compared.
      @return  <B>true</B> iff <CODE>operand1</CODE> and <CODE>operand2</CODE> are equal.
               This method uses a fudge factor of 0.000001 AKA 1e-6, so it checks for
               <CODE>|operand1 - operand2| / min(|operand1|, |operand2|) &lt; 1e-6</CODE>.
      @see  #compareDoubleNumbers(double, double, double)
    */
    public static boolean compareDoubleNumbers(double operand1, double operand2)
    {
        return compareDoubleNumbers(operand1, operand2, 1.0e-6);
    }

    /**
      Indicates whether the relative difference of the specified operands is less than the
      specified `fudge factor'. This method is intended to be used when the operands are
      both of large magnitude and the difference of the operands may be of small magnitude.
      This method computes zero equality as follows:
      <OL>
      <LI>If <CODE>operand1</CODE> and <CODE>operand2</CODE> are both zero, then they are equal.
      <LI>If either <CODE>operand1</CODE> or <CODE>operand2</CODE> is zero, then they are different.
      <LI>If neither <CODE>operand1</CODE> nor <CODE>operand2</CODE> are zero, then they are compared
          relative to the magnitude of the smaller value.
      </OL>
      @param   operand1
               The first operand to be compared.
      @param   operand2
               The second operand to be compared.
      @param   fudgeFactor
               The maximum value by which the operands may differ to be considered equal.
      @return  Zero-equality is computed as described above. Other than than that case, the equality
               of the operands is decided by
               <CODE>|operand1 - operand2| / min(|operand1|, |operand2|) &lt; fudgeFactor</CODE>.
    */
    public static boolean compareDoubleNumbers(double operand1, double operand2, double fudgeFactor)
    {
        boolean  retval;

        // Zero is handled apart because the relative test below would divide by the smaller
        // magnitude, which would be zero; 0.0 and -0.0 compare equal here.
        if ((operand1==0.0)&&(operand2==0.0)) {
            // cases when either or both operands are zero.
            retval = true;
        } else if (((operand1!=0.0)&&(operand2==0.0))||((operand1==0.0)&&(operand2!=0.0))) {
            // Any nonzero value, however tiny, differs from zero, e.g. 1e-300 versus 0.0 gives
            // false.
            retval = false;
        } else {
            // No zero cases.
            final double smallerOfTwo = Math.min(Math.abs(operand1), Math.abs(operand2));
            final double difference   = Math.abs(operand1 - operand2);
            // Worked example: 1000000 and 1000000.5 give 0.5 / 1000000 = 5e-7, below the 1e-6
            // default, so they are equal.
            final double percentDiff  = (difference / smallerOfTwo);

            // A NaN operand makes the ratio NaN, and the comparison is then false.
            retval = (percentDiff < fudgeFactor);
        }

        return retval;
    }
}
