/*
 * Keeps a running minimum, maximum, count and mean, plus the sample variance and standard
 * deviation. Every update recomputes them from the running sums, and the getters return the latest
 * values.
 */
package welvatec.core.utils;

public final class XStats
{
    //
    //  Members
    //
    private double fMinimum = Long.MAX_VALUE;
    /**
     * Before any update, the minimum and maximum hold Long.MAX_VALUE and Long.MIN_VALUE as
     * doubles.
     */
    private double fMaximum = Long.MIN_VALUE;
    private double fSum = 0d;
    private double fSumOfSquares = 0d;
    private double fCount = 0d;
    private double fAverage = 0d;
    private double fVariance = 0d;
    private double fStandardDeviation = 0d;

    //
    //  Constructor
    //

    public XStats()
    {
    }

    //
    //  Public API
    //

    public void update(double value)
    {
        fMinimum = Math.min(fMinimum, value);
        fMaximum = Math.max(fMaximum, value);
        fSum += value;
        fSumOfSquares += value*value;
        fCount += 1;
        fAverage = fSum / fCount;

        // Sample variance needs at least two values
        if (fCount > 1)
        {
            // Uses (sum of squares - sum*sum/n)/(n - 1), so values 2 and 4 give (20 - 36/2)/1 = 2
            // and a stdev of about 1.414. With a single value both stay 0.
            fVariance = ((fSumOfSquares) - (fSum*fSum) / fCount) / (fCount - 1);
            fStandardDeviation = Math.sqrt(fVariance);
        }
    }

    //
    //  Accessors
    //

    public double getMinimum()
    {
        return fMinimum;
    }

    public double getMaximum()
    {
        return fMaximum;
    }

    public double getCount()
    {
        return fCount;
    }

    public double getAverage()
    {
        return fAverage;
    }

    public double getVariance()
    {
        return fVariance;
    }

    public double getStandardDeviation()
    {
        return fStandardDeviation;
    }

    //
    //  Overrides
    //

    @Override
    public String toString()
    {
        return "Cnt:" + fCount + ",Min:" + fMinimum + ",Max:" + fMaximum + ",Avg:" + fAverage + ",variance:" + fVariance + ",stdev:" + fStandardDeviation;
    }
}
