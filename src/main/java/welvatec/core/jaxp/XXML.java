package welvatec.core.jaxp;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import welvatec.core.exceptions.XRuntimeException;
import welvatec.core.properties.XPropertiesManager;
import welvatec.core.utils.XDate;
import welvatec.core.utils.XLocale;
import welvatec.core.utils.XTimeZone;

/**
 * A class representing an XML document.  This class is not only a simple wrapper of
 * the JAXP DOM interface, it contains many additional value-add utility methods to
 * make XML manipulation as staright-forward as possible.
 */
public final class XXML
{
  //****************************************************************************
  //** static
  //****************************************************************************
    private static String sDefaultDateFormat = "M/d/y H:m:s";

    /**
     * The class-load block replaces the literal above with the configured property, so the literal
     * is only the initial value of the field.
     */
    static
    {
        // This runs once, when the class is loaded, and before any Element date getter that uses
        // the default format. Whatever the properties manager returns for this key becomes the
        // default pattern.
        sDefaultDateFormat = XPropertiesManager.getInstance().getString("welvatec.core.jaxp.default.date.format");
    }

  //****************************************************************************
  //** Members
  //****************************************************************************
    private Document fDocument = null;

  //****************************************************************************
  //** Constructors
  //****************************************************************************

  /**
   * Creates a new empty XML document.
   *
   * @param rootElementName
   *   The name to use for the root element.
   */
    public XXML(String rootElementName)
    {
        // The new document starts with no nodes, so this constructor always builds exactly one
        // root element under the name given.
        fDocument = XJAXP.newDocument();
        fDocument.appendChild(fDocument.createElement(rootElementName));
    }

  /**
   * Wraps an existing Document object.
   *
   * @param document
   *   The document object to wrap.
   */
    public XXML(Document document)
    {
        // The document is kept as given, not copied. Changes made through this wrapper show up in
        // the caller's Document, and the caller's changes show up here.
        fDocument = document;
    }

  /**
   * Creates, parses, and wraps an XML document defined by an input stream.
   *
   * @param stream
   *   An input stream containing the XML document to parse.
   */
    public XXML(InputStream stream)
    {
        // Parsing happens at construction, so a stream with bad content fails here rather than on
        // first access.
        fDocument = XJAXP.parseDocument(stream);
    }


    /**
     * Creates, parses, and wraps an XML document defined by an input stream.
     *
     * @param stream
     *   An input stream containing the XML document to parse.
     * @param allowDoctypeDecls
     *   Allow DTD definitions
     */
    public XXML(InputStream stream, boolean allowDoctypeDecls)
    {
        // The flag is passed through so the parser can decide whether DOCTYPE declarations are
        // accepted in this stream.
        fDocument = XJAXP.parseDocument(stream, allowDoctypeDecls);
    }


    /**
     * Creates, parses, and wraps an XML document defined by an input stream.
     *
     * @param stream
     *   An input stream containing the XML document to parse.
     * @param encoding
     *   The text encoding to use when parsing.
     */
    public XXML(InputStream stream, String encoding)
    {
        // The encoding is handed to the parser, which reads the byte stream as that encoding
        // rather than detecting it.
        fDocument = XJAXP.parseDocument(stream, encoding);
    }

  /**
   * Creates, parses, and wraps an XML document defined by URL.
   *
   * @param url
   *   The URL to query for the XML document.
   */
    public XXML(URL url)
    {
        // Any failure here, including an unchecked one, is rewrapped with the URL text. Callers
        // therefore see only XRuntimeException from this constructor.
        try
        {
            fDocument = XJAXP.parseDocument(url);
        }
        catch (Throwable ex)
        {
            // A null url fails with a NullPointerException while this message is being built, and
            // that exception replaces the parse failure.
            throw new XRuntimeException("welvatec.jaxp.CouldNotParseSpecifiedURL", url.toString(), ex);
        }
    }

  //****************************************************************************
  //** Constructor
  //****************************************************************************

  /**
   * Creates, parses, and wraps an XML document defined by a file.
   *
   * @param file
   *   A file containing an XML document.
   */
    public XXML(File file)
    {
        try
        {
            // As with the URL form, every Throwable is rewrapped, and the message carries the
            // absolute path so a relative path can be located.
            fDocument = XJAXP.parseDocument(file);
        }
        catch (Throwable ex)
        {
            throw new XRuntimeException("welvatec.jaxp.CouldNotParseSpecifiedURL",
                                        file.getAbsoluteFile(), ex);
        }
    }

  //****************************************************************************
  //** getDomDocument
  //****************************************************************************
  /**
   * Returns the JAXP Document object for the root element of the XML document.
   */
    public Document getDomDocument()
    {
        // The live Document is returned, so edits made by the caller change this wrapper's
        // content.
        return fDocument;
    }

  //****************************************************************************
  //** getDocumentElement
  //****************************************************************************
  /**
   * Returns the root document element.
   */
    public Element getDocumentElement()
    {
        // A new wrapper is created on every call, so two calls return wrappers that are not ==,
        // though both wrap the same DOM node.
        return new Element(fDocument.getDocumentElement());
    }

  //****************************************************************************
  //** toString
  //****************************************************************************
  /**
   * Returns a representation of the XML document.
   */
    public String toString()
    {
        return XJAXP.documentToString(fDocument);
    }

  //****************************************************************************
  //** toStream
  //****************************************************************************
  /**
   * Outputs the text representation of the XML document to the specified
   * OutputStream object.
   *
   * @param out
   *   The stream to output the XML document to.
   */
    public void toStream(OutputStream out)
    {
        XJAXP.documentToStream(fDocument, out);
    }

  //****************************************************************************
  //** setStylesheet
  //****************************************************************************
  /**
   * Assigns an XSL stylesheet to the XML file.
   *
   * @param stylesheet
   *   The URL to an XSL sheet.
   */
    public void setStylesheet(String stylesheet)
    {
        // The processing instruction goes before the root element, because a stylesheet
        // instruction has to sit in the prolog. The value is concatenated without escaping, so a
        // quote character inside stylesheet would end the href value early.
        fDocument.insertBefore(fDocument.createProcessingInstruction("xml-stylesheet","type=\"text/xsl\" href=\"" + stylesheet + "\""),
                               fDocument.getDocumentElement());
    }

  //****************************************************************************
  //** xevalDouble
  //****************************************************************************
  /**
   * Executes a single XPath expression against the document, returning the
   * result as a double.  Returns NaN if the expression does not evaluate in
   * a double primitive.  Throws an exception if processing fails.
   *
   * @param xeval
   *   A valid XPath expression.
   */
    public double xevalDouble(String xeval)
    {
        try
        {
            // A new XPath object is made on every call, so no XPath state is shared between calls
            // or threads.
            XPath xPath = XPathFactory.newInstance().newXPath();
            // NUMBER evaluation yields NaN, not an error, when the result can't be read as a
            // number. Only a malformed expression or an evaluation failure reaches the catch.
            return(Double)(xPath.evaluate(xeval,fDocument,XPathConstants.NUMBER));
        }
        catch (Throwable ex)
        {
            throw new XRuntimeException("welvatec.jaxp.CouldNotPerformXEval",ex);
        }
    }

  //****************************************************************************
  //** xevalString
  //****************************************************************************
  /**
   * Executes a single XPath expression against the document, returning the
   * result as a String.  Throws an exception if processing fails.
   *
   * @param xeval
   *   A valid XPath expression.
   */
    public String xevalString(String xeval)
    {
        try
        {
            XPath xPath = XPathFactory.newInstance().newXPath();
            // STRING evaluation of a node set gives the string value of its first node in document
            // order, and an empty set gives "".
            return(String)(xPath.evaluate(xeval,fDocument,XPathConstants.STRING));
        }
        catch (Throwable ex)
        {
            throw new XRuntimeException("welvatec.jaxp.CouldNotPerformXEval",ex);
        }
    }

  //****************************************************************************
  //** xevalBoolean
  //****************************************************************************
  /**
   * Executes a single XPath expression against the document, returning the
   * result as a boolean.  Throws an exception if processing fails.
   *
   * @param xeval
   *   A valid XPath expression.
   */
    public boolean xevalBoolean(String xeval)
    {
        try
        {
            XPath xPath = XPathFactory.newInstance().newXPath();
            // BOOLEAN evaluation follows XPath rules: a non-empty node set, a non-zero number or a
            // non-empty string is true.
            return(Boolean)(xPath.evaluate(xeval,fDocument,XPathConstants.BOOLEAN));
        }
        catch (Throwable ex)
        {
            throw new XRuntimeException("welvatec.jaxp.CouldNotPerformXEval",ex);
        }
    }

  //****************************************************************************
  //** xpath
  //****************************************************************************
  /**
   * Executes a single XPath expression against the document, producing an array
   * of elements that match the expression.  Throws an exception if processing
   * fails.
   *
   * @param xpath
   *   A valid XPath expression.
   */
    public Element[] xpath(String xpath)
    {
        // The document node is the context, so relative paths resolve from above the root element,
        // and "root/x" needs the root's own name.
        return xpathUtil(fDocument,xpath);
    }

  //****************************************************************************
  //** xpathUtil
  //****************************************************************************
  /**
   * An underlying xpath utility method.
   */
    private Element[] xpathUtil(Node node, String xpath)
    {
        try
        {
            XPath xPath = XPathFactory.newInstance().newXPath();
            // Evaluating the expression as a node set means one that yields a number or string
            // fails here. That failure is reported as an XPath error that carries the expression.
            NodeList elements = (NodeList)(xPath.evaluate(xpath,node,XPathConstants.NODESET));

            int nElements = elements.getLength();
            Element[] retval = new Element[nElements];

            // Every matched node is cast to Element, so an expression that selects text or
            // attribute nodes throws ClassCastException. The catch below turns it into the same
            // XPath error.
            for (int i=0;i<nElements;i++)
            {
                // The returned array keeps the document order of the node list, and each entry is
                // a new wrapper.
                retval[i] = new Element((org.w3c.dom.Element) elements.item(i));
            }

            return retval;
        }
        catch (Throwable ex)
        {
            // Unlike the xeval methods, this error message includes the failing expression text.
            throw new XRuntimeException("welvatec.jaxp.CouldNotPerformXEvalArg",xpath,ex);
        }
    }

  //****************************************************************************
  //** Element
  //****************************************************************************
  /**
   * Wraps an org.w3c.dom.Element object.
   */
    public final class Element
    {
        /**
         * The wrapper is an inner, non-static class, so it uses the owning XXML's document when it
         * creates nodes. Elements that came from another Document can't take children added
         * through this wrapper.
         */
        private org.w3c.dom.Element fElement = null;

      //************************************************************************
      //** Constructor
      //************************************************************************
        public Element(org.w3c.dom.Element element)
        {
            // The wrapped DOM node is not copied, and a null argument is accepted here but fails
            // on first use.
            fElement = element;
        }

      //************************************************************************
      //** getDomElement
      //************************************************************************
      /**
       * Returns the JAXP org.w3c.dom.Element object for this element.
       */
        public org.w3c.dom.Element getDomElement()
        {
            return fElement;
        }

      //************************************************************************
      //** addAttribute
      //************************************************************************
      /**
       * Adds a name/value attribute pair to this element.
       *
       * @param name
       *   The name of the parameter.
       * @param value
       *   The string value of the parameter.
       */
        public void addAttribute(String name, boolean value)
        {
            // A boolean is written as the literal "true" or "false", the same spelling that
            // Boolean.valueOf accepts when the value is read back.
            addAttribute(name, value?"true":"false");
        }

      //************************************************************************
      //** addAttribute
      //************************************************************************
      /**
       * Adds a name/value attribute pair to this element.
       *
       * @param name
       *   The name of the parameter.
       * @param value
       *   The string value of the parameter.
       */
        public void addAttribute(String name, int value)
        {
            addAttribute(name, Integer.toString(value));
        }

      //************************************************************************
      //** addAttribute
      //************************************************************************
      /**
       * Adds a name/value attribute pair to this element.
       *
       * @param name
       *   The name of the parameter.
       * @param value
       *   The string value of the parameter.
       */
        public void addAttribute(String name, long value)
        {
            addAttribute(name, Long.toString(value));
        }

      //************************************************************************
      //** addAttribute
      //************************************************************************
      /**
       * Adds a name/value attribute pair to this element.
       *
       * @param name
       *   The name of the parameter.
       * @param value
       *   The string value of the parameter.
       */
        public void addAttribute(String name, Object value)
        {
            // A null value becomes an empty attribute. Through the getters that take a default,
            // that empty attribute later reads the same as one that is absent.
            if (value==null)
            {
                value = "";
            }

            // setAttribute replaces any existing value under the same name, so calling this again
            // overwrites the value instead of adding a duplicate.
            fElement.setAttribute(name, value.toString());
        }

      //************************************************************************
      //** getAttribute
      //************************************************************************
      /**
       * Returns an attribute value with the specified name.
       */
        public String getAttribute(String name)
        {
            // Under DOM, a missing attribute comes back as "", not null.
            return fElement.getAttribute(name);
        }

      //************************************************************************
      //** countAttributes
      //************************************************************************
      /**
       * Returns the count of attributes of associated with this element.
       */
        public int countAttributes()
        {
            return fElement.getAttributes().getLength();
        }

      //************************************************************************
      //** getAttributeName
      //************************************************************************
      /**
       * Returns the name of the attribute at the specified position.
       *
       * @param n
       *   The position of the attribute name to return (starting at zero).
       */
        public String getAttributeName(int n)
        {
            // No bounds check is made. An n outside 0..countAttributes()-1 makes item() return
            // null and throws a NullPointerException.
            return fElement.getAttributes().item(n).getNodeName();
        }

      //************************************************************************
      //** getAttributeValue
      //************************************************************************
      /**
       * Returns the value of the attribute at the specified position.
       *
       * @param n
       *   The position of the attribute name to return (starting at zero).
       */
        public String getAttributeValue(int n)
        {
            // Same range rule as getAttributeName. The order of attributes is whatever the DOM's
            // NamedNodeMap gives, not necessarily the source order.
            return fElement.getAttributes().item(n).getNodeValue();
        }

      //************************************************************************
      //** getDirectChild
      //************************************************************************
      /**
       * Returns the first occurring element that matches the name specified.  Only
       * checks for the near descendants.
       *
       * @param name
       *   The name of the near descendant to return as a Element type.
       */
        public Element getDirectChild(String name)
        {
            // Only direct children are scanned, unlike getChild, which searches all descendants.
            Element retval = null;

            NodeList elements = fElement.getChildNodes();
            if (elements!=null)
            {
                for (int i=0;i<elements.getLength();i++)
                {
                    // The match is made on the node name of any child type, so a name like "#text"
                    // would match a text node and the cast below would fail. Element names match
                    // on the full qualified name, prefix included.
                    if (elements.item(i).getNodeName().equals(name))
                    {
                        // The first match in child order wins, and later siblings with the same
                        // name are ignored.
                        retval = new Element((org.w3c.dom.Element)elements.item(i));
                        return retval;
                    }
                }
            }

            return retval;
        }

      //************************************************************************
      //** getChild
      //************************************************************************
      /**
       * Returns the first occurring element that matches the name specified.
       *
       * @param name
           *   The name of the sub-element to return as a Element type.
           */
        public Element getChild(String name)
        {
            // getElementsByTagName searches every descendant in document order, not just direct
            // children, so a nested element with the same name can be returned first.
            NodeList elements = fElement.getElementsByTagName(name);
            Element retval;
            
            // An empty result gives null, not an exception, and callers such as getChildValueInt
            // rely on this to fall back to their default.
            if (elements==null || elements.getLength()==0)
                retval = null;
            else
                retval = new Element((org.w3c.dom.Element)elements.item(0));
                
            return retval;
        }
        
                /**
         * Returns the first occurring element that matches the name and
         * namespace specified.
         *
         * @param ns
         *   The element's namespaceURI.
         * @param name
         *   The element's localName
         */

        public Element getChild(String ns, String name)
        {
            // Matching is on namespace URI plus local name, and the prefix is ignored. Under DOM,
            // "*" acts as a wildcard for either argument.
            NodeList elements = fElement.getElementsByTagNameNS(ns, name);
            Element retval;

            if (elements == null || elements.getLength() == 0)
            {
                retval = null;
            } else
            {
                retval = new Element((org.w3c.dom.Element) elements.item(0));
            }

            return retval;

        }


      //************************************************************************
      //** getFirstChild
      //************************************************************************
      /**
       * Returns the first child node of this element.
       */
        public Element getFirstChild()
        {
            // The first child node may be text or whitespace rather than an element, and the cast
            // then throws. With no children, a wrapper around null comes back.
            return new Element((org.w3c.dom.Element) fElement.getFirstChild());
        }

      //************************************************************************
      //** getChildren
      //************************************************************************
      /**
       * Returns all the child elements (excluding text, CDATA, and other node types).
       */
        public Element[] getChildren()
        {
            Collection<Element> children = new ArrayList<Element>();

            NodeList elements = fElement.getChildNodes();

            int nElements = elements.getLength();
            // The zero-length array passed to toArray is only a type template; toArray allocates
            // the correctly sized result.
            Element[] empty = new Element[0];

            for (int i=0;i<nElements;i++)
            {
                Node node = elements.item(i);
                // Text, CDATA, comment and processing-instruction nodes are skipped, so the result
                // length can be less than the child node count.
                if (node instanceof org.w3c.dom.Element)
                    children.add(new Element((org.w3c.dom.Element)node));
            }

            return children.toArray(empty);
        }

      //************************************************************************
      //** getChildren
      //************************************************************************
      /**
       * Returns the elements matching the name specified.
       *
       * @param name
       *   The name of the sub-elements to return.
           * @return
           *   If elements found, returns a array of the Element wrappers.  Returns
           *   an array with a zero length if no elements found.
           */
        public Element[] getChildren(String name)
        {
            // Despite the name, all descendants with this name are included, not just direct
            // children. An empty result gives a zero-length array.
            NodeList elements = fElement.getElementsByTagName(name);

            int nElements = elements.getLength();
            Element[] retval = new Element[nElements];

            for (int i=0;i<nElements;i++)
            {
                retval[i] = new Element((org.w3c.dom.Element)elements.item(i));
            }

            return retval;
        }

      //************************************************************************
      //** getChildren
      //************************************************************************
      /**
       * Returns the elements matching the namespace and local name specified.
       *
       * @param ns
       *  The element's namespaceURI
       * @param name
       *   The local name of the sub-elements to return.
       * @return
       *   If elements found, returns a array of the Element wrappers.  Returns
       *   an array with a zero length if no elements found.
       */
        public Element[] getChildren(String ns, String name)
        {
            // The namespace-aware form of the search above, which also covers all descendants.
            NodeList elements = fElement.getElementsByTagNameNS(ns, name);

            int nElements = elements.getLength();
            Element[] retval = new Element[nElements];

            for (int i = 0; i < nElements; i++)
            {
                retval[i] = new Element((org.w3c.dom.Element) elements.item(i));
            }

            return retval;
        }

      //************************************************************************
      //** getChildValueInt
      //************************************************************************
      /**
       * Return the value of the first child folder with a specified name, returning a default
       * value zero (0) if no child folder exists.
       *
       * @param name
       *   The name of the first child folder having a value needed.
       */
        public int getChildValueInt(String name)
        {
            return getChildValueInt(name, 0);
        }

      //************************************************************************
      //** getChildValueInt
      //************************************************************************
      /**
       * Return the value of the first child folder with a specified name, using the specified
       * defaultValue when no child with that name exists.
       *
       * @param name
       *   The name of the first child folder having a value needed.
       * @param defaultValue
       *   Default value if no child is identified.
       */
        public int getChildValueInt(String name, int defaultValue)
        {
            Element child = getChild(name);
            // A missing child gives the default, but a child that is present and not numeric gives
            // 0 from getValueInt, not the default.
            return child==null ? defaultValue : child.getValueInt();
        }

      //************************************************************************
      //** getChildValueLong
      //************************************************************************
      /**
       * Return the value of the first child folder with a specified name, returning a default
       * value zero (0) if no child folder exists.
       *
       * @param name
       *   The name of the first child folder having a value needed.
       */
        public long getChildValueLong(String name)
        {
            // The int literal 0 matches the int-typed default parameter of the overload below.
            return getChildValueLong(name, 0);
        }

      //************************************************************************
      //** getChildValueLong
      //************************************************************************
      /**
       * Return the value of the first child folder with a specified name, using the specified
       * defaultValue when no child with that name exists.
       *
       * @param name
       *   The name of the first child folder having a value needed.
       * @param defaultValue
       *   Default value if no child is identified.
       */
        public long getChildValueLong(String name, int defaultValue)
        {
            Element child = getChild(name);
            // The default is declared int but widened to long, so defaults beyond the int range
            // can't be given.
            return child==null ? defaultValue : child.getValueLong();
        }

      //************************************************************************
      //** getChildValueString
      //************************************************************************
      /**
       * Return the value of the first child folder with a specified name, returning a default
       * value no exist (null).
       *
       * @param name
       *   The name of the first child folder having a value needed.
       */
        public String getChildValueString(String name)
        {
            return getChildValueString(name, null);
        }

      //************************************************************************
      //** getChildValueString
      //************************************************************************
      /**
       * Return the value of the first child folder with a specified name, using the specified
       * defaultValue when no child with that name exists.
       *
       * @param name
       *   The name of the first child folder having a value needed.
       * @param defaultValue
       *   Default value if no child is identified.
       */
        public String getChildValueString(String name, String defaultValue)
        {
            Element child = getChild(name);
            // A child that is present but empty returns "", not the default. Only a missing child
            // gives the default.
            return child==null ? defaultValue : child.getValueString();
        }

      //************************************************************************
      //** getChildValueBoolean
      //************************************************************************
      /**
       * Return the value of the first child folder with a specified name, returning a default
       * value false if no child folder exists.
       *
       * @param name
       *   The name of the first child folder having a value needed.
       */
        public boolean getChildValueBoolean(String name)
        {
            return getChildValueBoolean(name, false);
        }

      //************************************************************************
      //** getChildValueBoolean
      //************************************************************************
      /**
       * Return the value of the first child folder with a specified name, using the specified
       * defaultValue when no child with that name exists.
       *
       * @param name
       *   The name of the first child folder having a value needed.
       * @param defaultValue
       *   Default value if no child is identified.
       */
        public boolean getChildValueBoolean(String name, boolean defaultValue)
        {
            Element child = getChild(name);
            // Here too, a child that is present but not "true" gives false, whatever the default
            // is.
            return child==null ? defaultValue : child.getValueBoolean();
        }

      //************************************************************************
      //** getChildValueDate
      //************************************************************************
      /**
       * Return the text value of the first child with the given name as a date;
       * the system locale and time zone will be used to parse the date string,
       * using the default date format.
       *
       * @param name
       *   The name of the first child folder having a value needed.
       */
        public Date getChildValueDate(String name)
        {
            // The default format is the one read when the class is loaded, and the default value
            // is null.
            return getChildValueDate(name, sDefaultDateFormat, XLocale.getSystem(), XTimeZone.getDefault(), null);
        }

      //************************************************************************
      //** getChildValueDate
      //************************************************************************
      /**
       * Return the text value of the first child with the given name as a date;
       * the system locale and time zone will be used to parse the date string,
       * using the format passed in.
       *
       * @param name
       *   The name of the first child folder having a value needed.
       * @param format
       *   The format to use when parsing the date string.
       */
        public Date getChildValueDate(String name, String format)
        {
            return getChildValueDate(name, format, XLocale.getSystem(), XTimeZone.getDefault(), null);
        }

      //************************************************************************
      //** getChildValueDate
      //************************************************************************
      /**
       * Return the text value of the first child with the given name as a date.
       * The locale and time zone passed in are used with the default date format.
       *
       * @param name
       *   The name of the first child folder having a value needed.
       * @param locale
       *   The locale to use while parsing the date format.
       * @param tz
       *   The time zone to use while parsing the date format.
       */
        public Date getChildValueDate(String name, Locale locale, TimeZone tz)
        {
            return getChildValueDate(name, sDefaultDateFormat, locale, tz, null);
        }

      //************************************************************************
      //** getChildValueDate
      //************************************************************************
      /**
       * Return the text value of the first child with the given name as a date.
       * The locale and time zone passed in are used with the format passed in.
       *
       * @param name
       *   The name of the first child folder having a value needed.
       * @param locale
       *   The locale to use while parsing the date format.
       * @param tz
       *   The time zone to use while parsing the date format.
       */
        public Date getChildValueDate(String name, String format, Locale locale, TimeZone tz)
        {
            return getChildValueDate(name, format, locale, tz, null);
        }

      //************************************************************************
      //** getChildValueDate
      //************************************************************************
      /**
       * Return the text value of the first child with the given name as a date.
       * The locale and time zone passed in are used with the format passed in.
       *
       * @param name
       *   The name of the first child folder having a value needed.
       * @param format
       *   The format to use while parsing the date format.
       * @param locale
       *   The locale to use while parsing the date format.
       * @param tz
       *   The time zone to use while parsing the date format.
       * @param defaultValue
       *   The value to use when no child with the given name exists.
       */
        public Date getChildValueDate(String name, String format, Locale locale, TimeZone tz, Date defaultValue)
        {
            Element child = getChild(name);
            // A missing child and an unparseable date both end in null when the default is null,
            // so the caller can't tell them apart.
            return child==null ? defaultValue : child.getValueDate(format, locale, tz);
        }

      //************************************************************************
      //** getValueInt
      //************************************************************************
      /**
       * Returns the assumed numeric value in the wrapped element.
       */
        public int getValueInt()
        {
            int retval;

            try {
                // The trimmed text is parsed, so " 42 " gives 42. Empty text, non-digits and
                // values outside the int range all give 0.
                retval = Integer.parseInt(getValueString());
            } catch (Throwable ex) {
                // The parse error is swallowed, so 0 is returned both for a real zero and for bad
                // input.
                retval = 0;
            }

            return retval;
        }

      //************************************************************************
      //** getValueLong
      //************************************************************************
      /**
       * Returns the assumed numeric value in the wrapped element.
       */
        public long getValueLong()
        {
            long retval;

            try {
                // The same rules as getValueInt apply, with the range of a long.
                retval = Long.parseLong(getValueString());
            } catch (Throwable ex) {
                retval = 0;
            }

            return retval;
        }

      //************************************************************************
      //** getValueString
      //************************************************************************
      /**
       * Returns the assumed string value in the wrapped element.
       */
        public String getValueString()
        {
            // The 64 is only an initial capacity; the builder grows for longer text.
            StringBuilder retval = new StringBuilder(64);

            NodeList nodes = fElement.getChildNodes();
            int nNodes = nodes.getLength();

            for (int i=0;i<nNodes;i++)
            {
                Node node = nodes.item(i);
                // DOM node types 3 and 4 are TEXT_NODE and CDATA_SECTION_NODE. Comments and child
                // elements are skipped, so text inside nested elements is not included.
                if (node.getNodeType()==3 || node.getNodeType()==4) //text and cdata respectively
                {
                    // Each piece is trimmed on its own and they are joined with no separator. For
                    // example, "a <b/> c" yields "ac", because the spaces next to the child
                    // element are lost.
                    retval.append(node.getNodeValue().trim());
                }
            }

            return retval.toString();
        }

      //************************************************************************
      //** getValueBoolean
      //************************************************************************
      /**
       * Returns the assumed boolean value in the wrapped element.
       */
        public boolean getValueBoolean()
        {
            boolean retval;

            try {
                // Boolean.valueOf is true only for "true" in any letter case. Other text,
                // including "1" or "yes", gives false and doesn't throw.
                retval = Boolean.valueOf(getValueString());
            } catch (Throwable ex) {
                retval = false;
            }

            return retval;
        }

      //************************************************************************
      //** getValueDate
      //************************************************************************
      /**
       * Return the text value as a date; the system locale and time zone
       * will be used to parse the date string, using the default date format.
       */
        public Date getValueDate()
        {
            return getValueDate(sDefaultDateFormat, XLocale.getSystem(), XTimeZone.getDefault());
        }

      //************************************************************************
      //** getValueDate
      //************************************************************************
      /**
       * Return the text value as a date; the system locale and time zone
       * will be used to parse the date string, using the format passed in.
       *
       * @param format
       *   The format to use when parsing the date string.
       */
        public Date getValueDate(String format)
        {
            return getValueDate(format, XLocale.getSystem(), XTimeZone.getDefault());
        }

      //************************************************************************
      //** getValueDate
      //************************************************************************
      /**
       * Return a the text value as a date.  The locale and time zone passed in
       * are used with the default date format.
       *
       * @param locale
       *   The locale to use while parsing the date format.
       * @param tz
       *   The time zone to use while parsing the date format.
       */
        public Date getValueDate(Locale locale, TimeZone tz)
        {
            return getValueDate(sDefaultDateFormat, locale, tz);
        }

      //************************************************************************
      //** getValueDate
      //************************************************************************
      /**
       * Return the text value as a date.  The locale and time zone passed in
       * using the format passed in.
       *
       * @param format
       *   The format to use while parsing the date format.
       * @param locale
       *   The locale to use while parsing the date format.
       * @param tz
       *   The time zone to use while parsing the date format.
       */
        public Date getValueDate(String format, Locale locale, TimeZone tz)
        {
            try
            {
                // The format, locale and zone arguments go to XDate.parse, and the element's
                // trimmed text is parsed as the date.
                return XDate.parse(format, locale, tz, getValueString());
            }
            catch (Throwable ex)
            {
                // Any parse failure gives null rather than an exception.
                Date retval = null;

                return retval;
            }
        }

      //************************************************************************
      //** getAttributeInt
      //************************************************************************
      /**
       * Returns a numeric attribute value with the specified name.  When the value
       * doesn't exist, returns zero (0).
       */
        public int getAttributeInt(String name)
        {
            return getAttributeInt(name, 0);
        }

      //************************************************************************
      //** getAttributeInt
      //************************************************************************
      /**
       * Returns a numeric attribute value with the specified name.  When no value
       * exists, the defaultValue is returned.
       */
        public int getAttributeInt(String name, int defaultValue)
        {
            String attr = fElement.getAttribute(name);
            // An absent or empty attribute gives the default. Text that is present but not numeric
            // throws NumberFormatException, unlike getValueInt, which gives 0.
            return attr.isEmpty() ? defaultValue : Integer.parseInt(attr);
        }

      //************************************************************************
      //** getAttributeFloat
      //************************************************************************
      /**
       * Returns a numeric attribute value with the specified name.  When the value
       * doesn't exist, returns zero (0f).
       */
        public float getAttributeFloat(String name)
        {
            return getAttributeFloat(name, 0f);
        }

      //************************************************************************
      //** getAttributeFloat
      //************************************************************************
      /**
       * Returns a numeric attribute value with the specified name.  When no value
       * exists, the defaultValue is returned.
       */
        public float getAttributeFloat(String name, float defaultValue)
        {
            String attr = fElement.getAttribute(name);
            // The float form follows the same rule: empty gives the default, and bad text throws.
            return attr.isEmpty() ? defaultValue : Float.parseFloat(attr);
        }

      //************************************************************************
      //** getAttributeDouble
      //************************************************************************
      /**
       * Returns a numeric attribute value with the specified name.  When the value
       * doesn't exist, returns zero (0d).
       */
        public double getAttributeDouble(String name)
        {
            return getAttributeDouble(name, 0d);
        }

      //************************************************************************
      //** getAttributeDouble
      //************************************************************************
      /**
       * Returns a numeric attribute value with the specified name.  When no value
       * exists, the defaultValue is returned.
       */
        public double getAttributeDouble(String name, double defaultValue)
        {
            String attr = fElement.getAttribute(name);
            // The double form follows the same rule: empty gives the default, and bad text throws.
            return attr.isEmpty() ? defaultValue : Double.parseDouble(attr);
        }

      //************************************************************************
      //** getAttributeString
      //************************************************************************
      /**
       * Returns an string attribute value with the specified name.  When the value
       * doesn't exist, returns an empty string.
       */
        public String getAttributeString(String name)
        {
            // Under DOM, an absent attribute comes back as "".
            return fElement.getAttribute(name);
        }

      //************************************************************************
      //** getAttributeString
      //************************************************************************
      /**
       * Returns an string attribute value with the specified name.  When no value
       * exists, the defaultValue is returned.
       */
        public String getAttributeString(String name, String defaultValue)
        {
            String attr = fElement.getAttribute(name);
            // An attribute that is present but empty is treated the same as an absent one and
            // gives the default.
            return attr.isEmpty() ? defaultValue : attr;
        }

      //************************************************************************
      //** getAttributeBoolean
      //************************************************************************
      /**
       * Returns a boolean attribute value with the specified name.  When the value
       * doesn't exist, returns false.
       */
        public boolean getAttributeBoolean(String name)
        {
            return getAttributeBoolean(name, false);
        }

      //************************************************************************
      //** getAttributeBoolean
      //************************************************************************
      /**
       * Returns a boolean attribute value with the specified name.  When no value
       * exists, the default value is returned.
       */
        public boolean getAttributeBoolean(String name, boolean defaultValue)
        {
            String attr = fElement.getAttribute(name);
            // Text that is present and not "true" in any case gives false, not the default.
            return attr.isEmpty() ? defaultValue : Boolean.valueOf(attr);
        }

      //************************************************************************
      //** getAttributeEnum
      //************************************************************************
      /**
       * Returns an enum attribute value with the specified name.  When no value
       * exists, the default value is returned.
       */
        public <T extends Enum<T>> T getAttributeEnum(String name, Class<T> enumClass, T defaultValue)
        {
            String attr = getAttributeString(name);

            // Enum.valueOf is exact and case-sensitive, so an unknown constant name throws
            // IllegalArgumentException instead of giving the default.
            return attr.isEmpty() ? defaultValue : Enum.valueOf(enumClass, attr);
        }

      //************************************************************************
      //** addElement
      //************************************************************************
      /**
       * Creates a new sub-element with the specified name.
       *
       * @param name
       *   The name of the new sub-element.
       * @return
       *   Returns the generated Element instance.
       */
        public Element addElement(String name)
        {
            // The node is made with the owning XXML's document, since DOM refuses to append a node
            // from another document.
            org.w3c.dom.Element element = fDocument.createElement(name);
            // appendChild always adds at the end, after any existing children.
            fElement.appendChild(element);
            return new Element(element);
        }

      //************************************************************************
      //** insertElementBefore
      //************************************************************************
      /**
       * Creates a new sub-element with the specified name.
       *
       * @param name
       *   The name of the new sub-element.
       * @param before
       *   The sub-element to insert the new sub-element before.
       * @return
       *   Returns the generated Element instance.
       */
        public Element insertElementBefore(String name, Element before)
        {
            org.w3c.dom.Element element = fDocument.createElement(name);
            // before has to be a direct child of this element, or DOM throws NOT_FOUND_ERR. A
            // before that wraps null appends at the end.
            fElement.insertBefore(element, before.fElement);
            return new Element(element);
        }

      //************************************************************************
      //** insertElementBefore
      //************************************************************************
      /**
       * Creates a new subelement with the specified name and value.
       *
       * @param name
       *   The name of the new sub-element.
       * @param value
       *   The string value of the new sub-element.  When passed a null value,
       *   an empty string will be assigned as the value.
       * @param before
       *   The sub-element to insert the new sub-element before.
       * @return
       *   Returns the generated Element instance.
       */
        public Element insertElementBefore(String name, boolean value, Element before)
        {
            // A boolean is written as "true" or "false", matching the spelling that the boolean
            // getters expect.
            return insertElementBefore(name, value?"true":"false", before);
        }

      //************************************************************************
      //** insertElementBefore
      //************************************************************************
      /**
       * Creates a new subelement with the specified name and value.
       *
       * @param name
       *   The name of the new sub-element.
       * @param value
       *   The string value of the new sub-element.  When passed a null value,
       *   an empty string will be assigned as the value.
       * @param before
       *   The sub-element to insert the new sub-element before.
       * @return
       *   Returns the generated Element instance.
       */
        public Element insertElementBefore(String name, int value, Element before)
        {
            return insertElementBefore(name, Integer.toString(value), before);
        }

      //************************************************************************
      //** insertElementBefore
      //************************************************************************
      /**
       * Creates a new subelement with the specified name and value.
       *
       * @param name
       *   The name of the new sub-element.
       * @param value
       *   The string value of the new sub-element.  When passed a null value,
       *   an empty string will be assigned as the value.
       * @param before
       *   The sub-element to insert the new sub-element before.
       * @return
       *   Returns the generated Element instance.
       */
        public Element insertElementBefore(String name, long value, Element before)
        {
            return insertElementBefore(name, Long.toString(value), before);
        }

      //************************************************************************
      //** insertElementBefore
      //************************************************************************
      /**
       * Creates a new subelement with the specified name and value.
       *
       * @param name
       *   The name of the new sub-element.
       * @param value
       *   The string value of the new sub-element.  When passed a null value,
       *   an empty string will be assigned as the value.
       * @param before
       *   The sub-element to insert the new sub-element before.
       * @return
       *   Returns the generated Element instance.
       */
        public Element insertElementBefore(String name, Object value, Element before)
        {
            org.w3c.dom.Element element = fDocument.createElement(name);
            fElement.insertBefore(element, before.fElement);
            // The element is inserted before its text is added. Both go into the same tree, so the
            // result is the same either way.
            if (value==null) value = "";
            // The text is stored as a text node, and markup characters in it are escaped when the
            // document is serialized.
            element.appendChild(fDocument.createTextNode(value.toString()));
            return new Element(element);
        }

      //************************************************************************
      //** addElement
      //************************************************************************
      /**
       * Creates a new subelement with the specified name and value.
       *
       * @param name
       *   The name of the new sub-element.
       * @param value
       *   The string value of the new sub-element.  When passed a null value,
       *   an empty string will be assigned as the value.
       * @return
       *   Returns the generated Element instance.
       */
        public Element addElement(String name, boolean value)
        {
            return addElement(name, value?"true":"false");
        }

      //************************************************************************
      //** addElement
      //************************************************************************
      /**
       * Creates a new subelement with the specified name and value.
       *
       * @param name
       *   The name of the new sub-element.
       * @param value
       *   The string value of the new sub-element.  When passed a null value,
       *   an empty string will be assigned as the value.
       * @return
       *   Returns the generated Element instance.
       */
        public Element addElement(String name, int value)
        {
            return addElement(name,Integer.toString(value));
        }

      //************************************************************************
      //** addElement
      //************************************************************************
      /**
       * Creates a new subelement with the specified name and value.
       *
       * @param name
       *   The name of the new sub-element.
       * @param value
       *   The string value of the new sub-element.  When passed a null value,
       *   an empty string will be assigned as the value.
       * @return
       *   Returns the generated Element instance.
       */
        public Element addElement(String name, long value)
        {
            return addElement(name,Long.toString(value));
        }

      //************************************************************************
      //** addElement
      //************************************************************************
      /**
       * Creates a new subelement with the specified name and value, added as a
       * text node.
       *
       * @param name
       *   The name of the new sub-element.
       * @param value
       *   The string value of the new sub-element.  When passed a null value,
       *   an empty string will be assigned as the value.
       * @return
       *   Returns the generated Element instance.
       */
        public Element addElement(String name, Object value)
        {
            org.w3c.dom.Element element = fDocument.createElement(name);
            fElement.appendChild(element);
            // A null value still creates a text node, which is empty, so the element always has
            // exactly one child.
            if (value==null) value = "";
            element.appendChild(fDocument.createTextNode(value.toString()));
            return new Element(element);
        }

      //************************************************************************
      //** addElementCDATA
      //************************************************************************
      /**
       * Creates a new subelement with the specified name and value, added as a
       * CDATA section.
       *
       * @param name
       *   The name of the new sub-element.
       * @param value
       *   The string value of the new sub-element.  When passed a null value,
       *   an empty string will be assigned as the value.
       * @return
       *   Returns the generated Element instance.
       */
        public Element addElementCDATA(String name, String value)
        {
            org.w3c.dom.Element element = fDocument.createElement(name);
            fElement.appendChild(element);

            // The content is not split. Under DOM, a value that contains "]]>" can't be serialized
            // as a single CDATA section.
            if (value==null) value = "";
            // As a CDATA section, the value reads back unchanged through getValueString, which
            // takes node types 3 and 4.
            element.appendChild(fDocument.createCDATASection(value));
            return new Element(element);
        }

      //************************************************************************
      //** getName
      //************************************************************************
      /**
       * Returns the name of this element.
       */
        public String getName()
        {
            // The tag name includes any prefix, for example "ns:item".
            return fElement.getTagName();
        }

      //************************************************************************
      //** getLocalName
      //************************************************************************
      /**
       * Returns the local name of this element.
       */
        public String getLocalName()
        {
            // The local name is null for elements created with createElement rather than the NS
            // variants, which includes every element made by this class.
            return fElement.getLocalName();
        }

      //************************************************************************
      //** getParent
      //************************************************************************
      /**
       * Returns the parent node of this element.
       */
        public Element getParent()
        {
            // The cast fails when the parent is not an element. For the root element the parent is
            // the Document node, so calling this on the root throws ClassCastException.
            return new Element((org.w3c.dom.Element) fElement.getParentNode());
        }

      //************************************************************************
      //** remove
      //************************************************************************
      /**
       * Removes this element and all child nodes from the document.
       */
        public void remove()
        {
            // A node already detached has a null parent, and calling this on it throws
            // NullPointerException.
            fElement.getParentNode().removeChild(fElement);
        }

      //************************************************************************
      //** toString
      //************************************************************************
      /**
       * Returns a String representation of theDOM element object wrapped by
       * this class.
       */
        public String toString()
        {
            return XJAXP.elementToString(fElement);
        }

      //************************************************************************
      //** xpath
      //************************************************************************
      /**
       * Executes a single XPath expression against the Element wrapped by this
       * class, producing an array of elements that match the expression.  Throws
       * an exception if processing fails.
       *
       * @param xpath
       *   A valid XPath expression.
       */
        public Element[] xpath(String xpath)
        {
            // The context node is this element, so relative paths resolve from here, and "//"
            // still searches the whole document.
            return xpathUtil(fElement,xpath);
        }

      //************************************************************************
      //** xevalDouble
      //************************************************************************
      /**
       * Executes a single XPath expression against the Element wrapped by this
       * class, returning the result as a double.  Returns NaN if the expression
       * does not evaluate in a double primitive.  Throws an exception if
       * processing fails.
       *
       * @param xeval
       *   A valid XPath expression.
       */
        public double xevalDouble(String xeval)
        {
            try
            {
                XPath xPath = XPathFactory.newInstance().newXPath();
                // NaN is returned for non-numeric results. Only errors thrown by the XPath engine
                // reach the catch.
                return(Double)(xPath.evaluate(xeval,fElement,XPathConstants.NUMBER));
            }
            catch (Throwable ex)
            {
                throw new XRuntimeException("welvatec.jaxp.CouldNotPerformXEval",ex);
            }
        }

      //************************************************************************
      //** xevalString
      //************************************************************************
      /**
       * Executes a single XPath expression against the Element wrapped by this
       * class, returning the result as a String.  Throws an exception if
       * processing fails.
       *
       * @param xeval
       *   A valid XPath expression.
       */
        public String xevalString(String xeval)
        {
            try
            {
                XPath xPath = XPathFactory.newInstance().newXPath();
                // A node set gives the string value of its first node, and an empty one gives "".
                return(String)(xPath.evaluate(xeval,fElement,XPathConstants.STRING));
            }
            catch (Throwable ex)
            {
                throw new XRuntimeException("welvatec.jaxp.CouldNotPerformXEval",ex);
            }
        }

      //************************************************************************
      //** xevalBoolean
      //************************************************************************
      /**
       * Executes a single XPath expression against the Element wrapped by this
       * class, returning the result as a boolean.  Throws an exception if
       * processing fails.
       *
       * @param xeval
       *   A valid XPath expression.
       */
        public boolean xevalBoolean(String xeval)
        {
            try
            {
                XPath xPath = XPathFactory.newInstance().newXPath();
                // The result follows XPath boolean conversion, with this element as the context
                // node.
                return(Boolean)(xPath.evaluate(xeval,fElement,XPathConstants.BOOLEAN));
            }
            catch (Throwable ex)
            {
                throw new XRuntimeException("welvatec.jaxp.CouldNotPerformXEval",ex);
            }
        }
    }
}
