package welvatec.core.serializer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.LinkedList;
import java.util.List;

import welvatec.core.api.XAPIInputStream;
import welvatec.core.exceptions.XRuntimeException;
import welvatec.core.utils.XCharset;

public final class XJSONSerializer implements XSerializer {

	public boolean isWriteDefaultValues() {
        return fWriteDefaultValues;
    }
	
	public static String serializeToString(Object value) throws IOException {
		XJSONSerializer json = new XJSONSerializer();
		json.writeValue(value);
		json.flush();
		return json.toString();
	}
	
    public static String serializeToString(Object value, boolean writeDefaultValues) throws IOException {
        XJSONSerializer json = new XJSONSerializer(writeDefaultValues);
        json.writeValue(value);
        json.flush();
        return json.toString();
    }

    public static void serializeToStream(Object value, OutputStream out) throws IOException {
	    XJSONSerializer json = new XJSONSerializer(out);
        json.writeValue(value);
        json.flush();
	}

	private final Writer fWriter;
	private List<XAPIInputStream> fParts = new LinkedList<XAPIInputStream>();
	private boolean fWriteDefaultValues = true;

	
	public XJSONSerializer() {
		fWriter = new StringWriter(4096);
	}

	public XJSONSerializer(boolean writeDefaultValues) {
        fWriteDefaultValues = writeDefaultValues;
        fWriter = new StringWriter(4096);
    }

    public XJSONSerializer(OutputStream out) {
        fWriter = new OutputStreamWriter(out, XCharset.UTF_8);
    }

    public XJSONSerializer(OutputStream out, boolean writeDefaultValues) {
        fWriter = new OutputStreamWriter(out, XCharset.UTF_8);
        fWriteDefaultValues = writeDefaultValues;
    }

    public XJSONSerializer(Writer out) {
		fWriter = out;
	}

	public XJSONSerializer(Writer out, boolean writeDefaultValues) {
        fWriter = out;
        fWriteDefaultValues = writeDefaultValues;
    }

	@Override
	public String getRequestFieldName() {
		return "json";
	}

	@Override
	public String getRequestMimeType() {
		return "application/json";
	}

	public XJSONSerializer write(String value) {
		try {
			fWriter.append(value);
			return this;
		} catch(Throwable ex) {
			throw new XRuntimeException("welvatec.serializer.CouldNotWriteToStream", ex);
		}
	}

    public XJSONSerializer writeJSON(String value) {
        try {
            if ((value == null)) {
                throw new XRuntimeException("welvatec.serializer.WriteOfNullString");
            }
            int pos = 0, len = value.length();
            for (int i = 0; i < len; i++) {
                char chr = value.charAt(i);
                boolean esc = false;
                boolean hex = false;
                if (chr < ' ') {
                    switch (chr) {
                        case '\r': {
                            esc = true;
                            chr = 'r';
                            break;
                        }
                        case '\n': {
                            esc = true;
                            chr = 'n';
                            break;
                        }
                        case '\f': {
                            esc = true;
                            chr = 'f';
                            break;
                        }
                        case '\b': {
                            esc = true;
                            chr = 'b';
                            break;
                        }
                        case '\t': {
                            esc = true;
                            chr = 't';
                            break;
                        }
                        default: {
                            hex = true;
                            break;
                        }
                    } // switch
                } else if (chr == '"') {
                    esc = true;
                } else if (chr == '\\') {
                    esc = true;
                } else if (chr == '\u2028') {
                    hex = true;
                } else if (chr == '\u2029') {
                    hex = true;
                } // if
                if (esc) {
                    if (pos != i) {
                        fWriter.write(value, pos, i - pos);
                    } // if
                    fWriter.write('\\');
                    fWriter.write(chr);
                    pos = i + 1;
                } else if (hex) {
                    if (pos != i) {
                        fWriter.write(value, pos, i - pos);
                    } // if
                    String hexString = Integer.toHexString(chr);
                    fWriter.write("\\u0000".substring(0, 6 - hexString.length()));
                    fWriter.write(hexString);
                    pos = i + 1;
                } // if
            } // for
            if (pos != len) {
                fWriter.write(value, pos, len - pos);
            } // if
            return this;
        } catch(Throwable ex) {
            throw new XRuntimeException("welvatec.serializer.CouldNotWriteToStream", ex);
        } // try
    }
	
	public XJSONSerializer write(String... values) {
		try {
		    for(String value : values) {
		        fWriter.append(value);
		    } // for
			return this;
		} catch(Throwable ex) {
			throw new XRuntimeException("welvatec.serializer.CouldNotWriteToStream", ex);
		} // try
	}
	
	public XJSONSerializer writeValue(Object value) {
		XTypeAdapter type = XTypeAdapter.mapValueToTypeAdapter(value);
		type.writeJSONValue(this, value);
		return this;
	}
	
	public boolean writeMapEntry(Object key, Object value, boolean prependComma) {
	    if (value != null) {
	        prependComma = writeMapEntryEvenIfNull(key, value, prependComma);
	    }
	    return prependComma;
	}
	
	public boolean writeMapEntryEvenIfNull(Object key, Object value, boolean prependComma) {
        if (prependComma) {
            write(",");
        }
        prependComma = true;
        writeValue(key);
        write(":");
        writeValue(value);
        return prependComma;
	}
	
	public void flush() {
		try {
			fWriter.flush();
		} catch(Throwable ex) {
			throw new XRuntimeException("welvatec.serializer.CouldNotWriteToStream", ex);
		}
		
	}
	
	@Override
	public String toString() {
		return fWriter.toString();
	}

	public void addPart(XAPIInputStream part) {
		fParts.add(part);
	}

	@Override
	public List<XAPIInputStream> getParts() {
		return fParts;
	}
}
