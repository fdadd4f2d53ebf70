/*
 * Writes values as XML elements, each carrying a type attribute from the adapter that XTypeAdapter
 * picks for the value; adapters write attributes and nested content back through this serializer.
 * The static helpers build a serializer, write one root value and flush. Parts that adapters add
 * through addPart are gathered in order for the caller to fetch from getParts. The default-values
 * flag starts true unless a constructor sets it.
 */
package welvatec.core.serializer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;

import welvatec.core.api.XAPIInputStream;
import welvatec.core.jaxp.XXMLWriter;
import welvatec.core.utils.XCharset;
import welvatec.core.utils.XEncoder;
import welvatec.core.utils.XString;

public final class XXMLSerializer extends XXMLWriter implements XSerializer {
	private List<XAPIInputStream> fParts = new LinkedList<XAPIInputStream>();
	private boolean fWriteDefaultValues = true;

	public boolean isWriteDefaultValues() {
		return fWriteDefaultValues;
	}

	public static String serializeToString(String pName, Object pValue) throws IOException {
		final XXMLSerializer serializer = new XXMLSerializer(); // Defaults
						// fWriteDefaultValues
		serializer.writeValue(pName, pValue);
		serializer.flush();
		return serializer.toString();
	}

	public static String serializeToString(String pName, Object pValue, boolean pWriteDefaultValues) throws IOException {
		final XXMLSerializer serializer = new XXMLSerializer(pWriteDefaultValues);
		serializer.writeValue(pName, pValue);
		serializer.flush();
		return serializer.toString();
	}

	/**
	 * Only flushes, so the stream stays open and remains the caller's to close.
	 */
	public static void serializeToStream(String pName, Object pValue, OutputStream pOutputStream) throws IOException {
		final XXMLSerializer serializer = new XXMLSerializer(pOutputStream);
		serializer.writeValue(pName, pValue);
		serializer.flush();
	}

	public XXMLSerializer() {
		/* Empty */ }

	public XXMLSerializer(boolean pWriteDefaultValues) {
		fWriteDefaultValues = pWriteDefaultValues;
	}

	public XXMLSerializer(OutputStream pOutputStream, boolean pWriteDefaultValues) {
		// Characters are encoded as UTF-8 whatever the platform default is.
		super(new PrintWriter(new OutputStreamWriter(pOutputStream, XCharset.UTF_8)));
		fWriteDefaultValues = pWriteDefaultValues;
	}

	public XXMLSerializer(OutputStream pOutputStream) {
		super(new PrintWriter(new OutputStreamWriter(pOutputStream, XCharset.UTF_8)));
	}

	public XXMLSerializer(Writer pWriter) {
		super(pWriter);
	}

	public XXMLSerializer(Writer pWriter, boolean pWriteDefaultValues) {
		super(pWriter);
		fWriteDefaultValues = pWriteDefaultValues;
	}

	/**
	 * Escapes the XML for HTML display, then turns numeric id attribute values and objectid
	 * element contents into links. For example, id="42" with the prefix /obj/ becomes id="<a
	 * href="/obj/42">42</a>".
	 */
	public static String linkifyXML(String pHTML, String pObjectLinkPrefix) {
		pHTML = XEncoder.toHTMLWithNBSPs(pHTML);
		final String newIDLinkPattern = "id=\"([0-9]+)\"";
		// quoteReplacement keeps a $ or backslash in the prefix literal, so it is not read as a
		// group reference.
		final String newIDLinkReplacement = "id=\"<a href=\"" + Matcher.quoteReplacement(pObjectLinkPrefix) + "$1\">$1</a>\"";
		// Runs on HTML-escaped text, so the pattern matches &gt; and &lt; rather than raw angle
		// brackets.
		final String cObjectIDLinkPattern = "objectid\"&gt;([0-9]+)&lt;/";
		final String cObjectIDLinkReplacement = "objectid\"&gt;<a href=\"" + Matcher.quoteReplacement(pObjectLinkPrefix) + "$1\">$1</a>&lt;/";
		pHTML = XString.replaceAll(pHTML, newIDLinkPattern, newIDLinkReplacement);
		pHTML = XString.replaceAll(pHTML, cObjectIDLinkPattern, cObjectIDLinkReplacement);
		return pHTML;
	}

	@Override
	public String getRequestFieldName() {
		return "xml";
	}

	@Override
	public String getRequestMimeType() {
		return "text/xml";
	}

	/**
	 * Produces an element named pName with the type attribute and any adapter attributes, then the
	 * value and a closing tag, or a self-closing element when the adapter reports an empty value.
	 * The adapter is resolved first, so an unsupported value throws before anything is written.
	 */
	public XXMLSerializer writeValue(String pName, Object pValue) {
		final XTypeAdapter type = XTypeAdapter.mapValueToTypeAdapter(pValue);
		write("<", pName);
		writeAttribute("type", type.getXMLTypeName());
		type.writeXMLAttributes(this, pValue);
		if (type.isXMLValueEmpty(pValue) == true) {
			writeln("/>");
		} else {
			write(">");
			type.writeXMLValue(this, pValue);
			writeln("</", pName, ">");
		}
		return this;
	}

	public XXMLSerializer writeArgument(Object pValue) {
		return writeValue("argument", pValue);
	}

	public XXMLSerializer writeElement(Object pValue) {
		return writeValue("element", pValue);
	}

	/**
	 * Write a map entry but skipping null values
	 */
	public XXMLSerializer writeMapEntry(Object pKey, Object pValue) {
		if (pValue != null) {
			writeMapEntryEvenIfNull(pKey, pValue);
		}
		return this;
	}

	/**
	 * Write a map entry even if the value is null
	 */
	public XXMLSerializer writeMapEntryEvenIfNull(Object pKey, Object pValue) {
		// Indents the entry one level and its key and value two levels, then restores the level at
		// the end so calls stay balanced. writeValue writes no indentation itself, so writeTabs
		// comes before each child.
		incrementTabs();
		writeTabs();
		writeln("<entry>");
		incrementTabs();
		writeTabs();
		writeValue("key", pKey);
		writeTabs();
		writeValue("value", pValue);
		decrementTabs();
		writeTabs();
        writeln("</entry>");
		decrementTabs();
		return this;
	}
	
    /**
     * Parts are kept in the order they were added, and getParts returns this same list, not a
     * copy.
     */
    public void addPart(XAPIInputStream pPart) {
        fParts.add(pPart);
    }
	
    @Override
    public List<XAPIInputStream> getParts() {
        return fParts;
    }
}
