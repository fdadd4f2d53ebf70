package welvatec.core.jaxp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.AttributesImpl;

import welvatec.core.base64.XBase64;
import welvatec.core.exceptions.XRuntimeException;
import welvatec.core.id.XObjectID;

/**
 * Wraps the SAX2 XML attributes object, having a more general utility of use.
 */
public final class XXMLAttributes
{
  //****************************************************************************
  //** Members
  //****************************************************************************
    private Attributes fAttributes;

  //****************************************************************************
  //** Constructor
  //****************************************************************************
  /**
   * Creates a new instance of the XMLAttributes class.
   * @param attributes
   *   The SAX2 attributes that the new attributes should wrap.
   */
    public XXMLAttributes(Attributes attributes)
    {
        // The SAX object is held as given, not copied. SAX parsers may reuse it after the current
        // callback returns, so this wrapper is only valid inside that callback unless the copy
        // constructor is used.
        fAttributes = attributes;
    }

  //****************************************************************************
  //** Constructor
  //****************************************************************************
  /**
   * Creates a new instance of the XMLAttributes class.
   *
   * @param attributes
   *   Another instance of the XMLAttributes class whose wrapped attributes
   *   should be copied.
   */
    public XXMLAttributes(XXMLAttributes attributes)
    {
        // AttributesImpl makes a snapshot that stays valid after the SAX callback returns, so this
        // constructor keeps values for later use.
        fAttributes = new AttributesImpl(attributes.fAttributes);
    }

  //****************************************************************************
  //** getNames
  //****************************************************************************
  /**
   * Returns the attribute names as qualified names.
   * @return
   *   Returns the qualified names of the attributes in a collection.
   */
    public Collection<String> getNames()
    {
        List<String> retval = new ArrayList<>();

        for (int pos=0;pos<fAttributes.getLength();pos++)
        {
            // Qualified names are collected, matching the lookup that getString uses.
            retval.add(fAttributes.getQName(pos));
        }

        return retval;
    }

  //****************************************************************************
  //** getString
  //****************************************************************************
  /**
   * Returns the named attribute's string value.
   * @return
   *   Returns null when no such attribute exists.
   */
    public String getString(String name)
    {
        // getValue(String) looks up by qualified name and returns null when there is no such
        // attribute.
        return fAttributes.getValue(name);
    }

  //****************************************************************************
  //** getString
  //****************************************************************************
  /**
   * Returns the named attribute's string value, using the default value
   * if no attribute by that name exists.
   */
    public String getString(String name, String dft)
    {
        String retval = getString(name);
        // Only a missing attribute takes the default. One that is present and empty returns "".
        if (retval==null) retval = dft;

        return retval;
    }

  //****************************************************************************
  //** getObjectID
  //****************************************************************************
  /**
   * Returns the named attribute value and derives an object ID from the
   * attribute's value.
   */
    public XObjectID getObjectID(String name)
    {
        // A missing attribute passes null to XObjectID.valueOf.
        return XObjectID.valueOf(getString(name));
    }

  //****************************************************************************
  //** getInt
  //****************************************************************************
  /**
   * Returns the named attribute's int value, using the default value
   * if no attribute by that name exists.
   */
    public int getInt(String name, int dft)
    {
        int retval = dft;

        String s = getString(name);
        // Only a missing attribute gives the default. Text that is present but not numeric throws
        // instead of falling back.
        if (s!=null) try
        {
            retval = Integer.parseInt(s);
        }
        catch (Throwable ex)
        {
            // The cause is not attached to this error; only the attribute name goes into the
            // message.
            throw new XRuntimeException("welvatec.jaxp.CouldNotParseIntegerAttribute",name);
        }

        return retval;
    }

  //****************************************************************************
  //** getLong
  //****************************************************************************
  /**
   * Returns the named attribute's long value, using the default value
   * if no attribute by that name exists.
   */
    public long getLong(String name, long dft)
    {
        long retval = dft;

        String s = getString(name);
        // The long form follows the same rule: missing gives the default, and bad text throws.
        if (s!=null) try
        {
            retval = Long.parseLong(s);
        }
        catch (Throwable ex)
        {
            throw new XRuntimeException("welvatec.jaxp.CouldNotParseLongAttribute",name);
        }

        return retval;
    }

  //****************************************************************************
  //** getBoolean
  //****************************************************************************
  /**
   * Returns the named attribute's boolean value, treating the missing value
   * as a false value.
   */
    public boolean getBoolean(String name)
    {
        return getBoolean(name,false);
    }

  //****************************************************************************
  //** getBoolean
  //****************************************************************************
  /**
   * Returns the named attribute's boolean value, using the default value
   * if no attribute by that name exists.
   */
    public boolean getBoolean(String name, boolean dft)
    {
        boolean retval;

        String s = getString(name);
        // Text that is present and isn't "true" in any case gives false, not the default.
        retval = s==null ? dft : Boolean.valueOf(s);

        return retval;
    }

  //****************************************************************************
  //** getBytes
  //****************************************************************************
  /**
   * Returns the named attribute's Base64-decoded byte[] value.
   */
    public byte[] getBytes(String name)
    {
        String s = getString(name);
        // A missing attribute passes null to the decoder.
        return XBase64.decode(s);
    }
}
