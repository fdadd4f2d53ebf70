package welvatec.core.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import welvatec.core.exceptions.XRuntimeException;

/**
  Interval is a class used to represent a range spanning from one integer to another.
  Operations such as intersection and union return a new Interval.
*/
public final class XInterval
       implements Comparable<XInterval>
{
    /* ========================================================================================= *
     * Instance variables.
     * ========================================================================================= */

    private int fFrom;
    private int fTo;

    /* ========================================================================================= *
     * Constructors.
     * ========================================================================================= */

    /**
      Creates an interval from the ordinal passed.
    */
    public XInterval(int ordinal)
    {
        this(ordinal, ordinal);
    }

    /**
      Creates a new interval representing the given from-to interval.
    */
    public XInterval(int from, int to)
    {
        // Both ends must be positive and from may not exceed to; single-ordinal intervals use from
        // == to.
        if ((from<=0)||(to<=0)||(from>to)) {
            throw new XRuntimeException("welvatec.utils.BadIntervalSpecified", from, to);
        }

        fFrom = from;
        fTo   = to;
    }

    /**
      Creates a new interval from Interval object.
    */
    public XInterval(XInterval interval)
    {
        // Copies the fields without checking them; the source has already passed the constructor
        // checks.
        this.fFrom = interval.fFrom;
        this.fTo   = interval.fTo;
    }

    /* ========================================================================================= *
     * Public Methods.
     * ========================================================================================= */

    /**
      Returns the from ordinal of this interval.
    */
    public int getFrom()
    {
        return this.fFrom;
    }

    /**
      Returns the to ordinal of this interval.
    */
    public int getTo()
    {
        return this.fTo;
    }

    /**
      Returns the size of this interval.
    */
    public int getSize()
    {
        // Both ends are inclusive, e.g. 3-5 has size 3.
        return (fTo + 1 - fFrom);
    }

    /**
      This method returns true if this interval entirely contains the
      specified ordinal value.
    */
    public boolean contains(int ordinal)
    {
        return (fFrom <= ordinal) && (ordinal<= fTo);
    }

    /**
      This method returns true if this interval is entirely contained in interval "that".
    */
    public boolean isSubset(XInterval that)
    {
        return (this.fFrom >= that.fFrom) && (this.fTo <= that.fTo);
    }

    /**
      This method returns true if the interval "that" is a subset of this interval.
    */
    public boolean isSuperset(XInterval that)
    {
        return (this.fFrom <= that.fFrom) && (this.fTo >=that.fTo);
    }

    /**
      This method returns true if interval "that" begins immediately after this
      interval end, or vice versa.
    */
    public boolean isAdjacent(XInterval that)
    {
        // Only touching ends count, e.g. 1-3 and 4-6 are adjacent; overlapping intervals are not.
        return (this.fTo + 1 == that.fFrom) || (that.fTo + 1  == this.fFrom);
    }

    /**
      This method returns true if the area covered by this interval and that
      interval intersect. (opposite of disjoint).
    */
    public boolean intersects(XInterval that)
    {
        return (fFrom <= that.fFrom && that.fFrom <= fTo)||
               (that.fFrom <= fFrom && fFrom <=that.fTo);
    }

    /**
      This method returns the intersection of this interval and that interval.
    */
    public XInterval intersection(XInterval that)
    {
        // Returns null, not an empty interval, when the two are disjoint.
        return intersects(that)? new XInterval(Math.max(fFrom,that.fFrom), Math.min(fTo,that.fTo)) : null;
    }

    /**
      This method returns the union of this interval and that interval.
    */
    public XInterval union(XInterval that)
    {
        // Returns null when a gap separates the intervals, since the union would not be one range.
        return (intersects(that)||isAdjacent(that))? new XInterval(Math.min(fFrom,that.fFrom), Math.max(fTo,that.fTo)) : null;
    }

    /**
      This method returns the relative complement of this interval and that
      interval. (Partial disjoint).
    */
    public Collection<XInterval> relativeComplement(XInterval that)
    {
        List<XInterval>  retval = new ArrayList<XInterval>();

        // Collects the parts of this interval not covered by that, e.g. 1-10 minus 4-6 gives 7-10
        // and then 1-3; the result is empty when that covers this interval.
        if ( !intersects(that) ) {
            retval.add( new XInterval( this ));
        }
        if ( this.fFrom <= that.fTo  &&  that.fTo < this.fTo ) {
            retval.add( new XInterval( that.fTo + 1, this.fTo ));
        }
        if ( this.fFrom < that.fFrom && that.fFrom <= this.fTo ) {
            retval.add( new XInterval( this.fFrom, that.fFrom - 1 ));
        }
        return retval;
    }

    /* ========================================================================================= *
     * Implemented methods.
     * ========================================================================================= */

    /**
      Compares this object with the specified object for order. This method sorts
      on from values.
    */
    public int compareTo(XInterval that)
    {
        // Since ordinals are positive the subtraction cannot overflow. Intervals with equal starts
        // but different ends compare as 0 yet are not equal.
        return fFrom - that.fFrom;
    }

    public boolean equals(Object that)
    {
        boolean retval;

        if (this==that) {
            retval = true;
        } else if ((that==null)||(getClass()!=that.getClass())) {
            retval = false;
        } else {
            final XInterval  thatInterval = (XInterval)that;

            retval = fFrom==thatInterval.fFrom&&fTo==thatInterval.fTo;
        }

        return retval;
    }

    public int hashCode()
    {
        int   result;

        result = fFrom;
        result = 31 * result + fTo;
        return result;
    }

    public String toString()
    {
        return fFrom+"-"+fTo;
    }
}
