/*
 * Turns a JSON text into Longs, Doubles, Strings, Booleans, null, Double.NaN, Lists, XInfo maps or
 * bean instances, and hands out attached streams where a '*' marker appears. deserialize creates a
 * fresh instance, so the cursor state (source, position, current character, parts iterator)
 * belongs to one call only. doit primes the cursor and calls value, which skips whitespace and
 * dispatches on the current character. Each parse method leaves fCH on the first character after
 * what it consumed, which is what lets the methods be chained and nested. A non-empty object with
 * a "_class" entry is turned into a bean by convertObject.
 */
package welvatec.core.serializer;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import welvatec.core.api.XAPIInputStream;
import welvatec.core.exceptions.XIOException;
import welvatec.core.exceptions.XRuntimeException;
import welvatec.core.info.XInfo;
import welvatec.core.log.XLog;
import welvatec.core.utils.XField;

/**
 * This class konverts JSON Strings into Objects. It can handle one particular extension:
 * It can convert Objects of kind XInfo into bean objects.<br>
 *
 * This class is instantiated once per deserialization.
 * */
public final class XJSONDeserializer {

	private static final XLog sLogger = XLog.getLogger();
	
	/* Mapping from the character following a backslash to the unescaped character. */
	private static Map<Character, Character> sEscaped = new HashMap<Character, Character>(16);
	static {                               
		// 'u' is not in this map because parseString decodes four-hex-digit escapes itself; any
		// other character after a backslash that is not a key here makes the string parse fail.
		sEscaped.put('"', '"');
		sEscaped.put('\\', '\\');
		sEscaped.put('/', '/');
		sEscaped.put('b', '\b');
		sEscaped.put('f', '\f');
		sEscaped.put('n', '\n');
		sEscaped.put('r', '\r');
		sEscaped.put('t', '\t');
	}
	
	public static Object deserialize(String source, List<XAPIInputStream> parts) throws XIOException {
		return new XJSONDeserializer().doit(source, parts);
	}
	
	/*
	 For a single execution we provide a single streaming context, holding the source, the current
	 position and character and the iterator over the attached parts.
	 */
	
	private String fSource;
	private int fPosition;
	private int fCH;
	private Iterator<XAPIInputStream> fParts;
	
	private XJSONDeserializer() {
	}
	
	private Object doit(String source, List<XAPIInputStream> parts) throws XIOException {
		fSource = source;
		// A null parts list leaves fParts null, so a '*' marker then fails inside readPart and is
		// reported as NotEnoughPartsAttached.
		fParts = parts == null ? null : parts.iterator();
		fPosition = 0;
		// Priming with a space lets value's skipWhitespace read the first real character with no
		// special start case; an empty source reaches -1 and fails in parseWord.
		fCH = ' ';
		Object result = value();
		skipWhitespace();
		// Only whitespace may follow the top-level value, so "1 2" parses 1 and then throws here
		// on '2'.
		if (fCH != -1) {
			throw new XIOException("welvatec.serializer.NotAtEOS");
	    } // if
		return result;			
	}
	
	/**
	 * Once the end is reached, fCH stays -1 on every further call.
	 */
	private int next() {
		if (fPosition >= fSource.length()) {
			fCH = -1;
		} else {
			fCH = fSource.charAt(fPosition++);
		}
		return fCH;
	}

	/**
	 * Checks the current character, not the next one, and only then advances, so "null" is matched
	 * by calling next('n') while fCH is already 'n'.
	 */
	private int next(char ch) throws XIOException {
		if (ch != fCH) {
			if (fCH == -1) {
		        throw new XIOException("welvatec.serializer.CharacterExpectedEOS", ch, fCH);
			} else {
				throw new XIOException("welvatec.serializer.CharacterExpected", ch, (char)fCH, fCH);
			}
		}
		if (fPosition >= fSource.length()) {
			fCH = -1;
		} else {
			fCH = fSource.charAt(fPosition++);
		}
		return fCH;
	}

	/**
	 * Builds the text from sign, digits, fraction and exponent; a fraction or exponent yields a
	 * Double, otherwise a Long, e.g. "-12.5e3" gives Double 12500.0 and "42" gives Long 42.
	 */
	private Object parseNumber() {
		boolean dbl = false;
		StringBuilder sb = new StringBuilder(32);
		if (fCH == '-') {
			sb.append('-');
			next();
		}
		while (fCH >= '0' && fCH <= '9') {
			sb.append(((char)fCH));
			next();
		}
		if (fCH == '.') {
			sb.append('.');
			// The -1 test stops the loop at the end of the source, leaving fCH at -1.
			while (next() != -1 && fCH >= '0' && fCH <= '9') {
				sb.append(((char)fCH));
			}
			dbl = true;
		}
		if (fCH == 'e' || fCH == 'E') {
			sb.append((char)fCH);
			next();
			if (fCH == '-' || fCH == '+') {
				sb.append((char)fCH);
				next();
			}
			while (fCH >= '0' && fCH <= '9') {
				sb.append((char)fCH);
				next();
			}
			dbl = true;
		}
		Object retval;
		if (dbl) {
			retval = Double.valueOf(sb.toString());
		} else {
			retval = Long.valueOf(sb.toString());
		}
		return retval;
	}

	/**
	 * Expects fCH on the opening quote and consumes the closing one; an unquoted start, an
	 * unterminated string or an unknown escape all end at the final throw.
	 */
	private String parseString() throws XIOException {
		StringBuilder sb = new StringBuilder(128);
		if (fCH == '"') {
			while (next() != -1) {
				if (fCH == '"') {
					next();
			        return sb.toString();
				} else if (fCH == '\\') {  
					next();
					if (fCH == 'u') {  
						int ch = 0;  
						for (int i = 0; i < 4; i++) {  
							int hex = next();
							if (hex >= '0' && hex <= '9') {
								hex -= '0';
							} else if (hex >= 'a' && hex <= 'f') {
								// Subtracting ('a' - 10) equals hex - 'a' + 10, so 'e' becomes 14.
								hex -= 'a' - 10;
							} else if (hex >= 'A' && hex <= 'F') {
								hex -= 'A' - 10; 
							} else {
								if (hex == -1) {
									throw new XIOException("welvatec.serializer.CouldNotParseUnicodeEOS", hex);
								} else {
									throw new XIOException("welvatec.serializer.CouldNotParseUnicode", (char)hex, hex);
								}
							}
							ch = (ch * 16) + hex;
						} // for
						sb.append((char)ch);
					} else if (sEscaped.containsKey((char)fCH)) {
					    sb.append(sEscaped.get((char)fCH).charValue());
				    } else {
				    	// Leaves the loop so the method throws CouldNotParseString.
				    	break;
				    }
				} else {
					sb.append((char)fCH);
				}
			}
		}
		throw new XIOException("welvatec.serializer.CouldNotParseString");
	}
	
	/**
	 * Treats every character up to and including the space as whitespace, control characters among
	 * them.
	 */
	private void skipWhitespace() {
		while (fCH != -1) {
			if (fCH > ' ') {
				break;
			}
			next();
		}
	}

	/**
	 * Checks each letter in turn, so "nul" at the end of the source fails on the last next('l')
	 * with CharacterExpectedEOS.
	 */
	private Object parseWord() throws XIOException {
		switch (fCH) {
			case 't': {
	            	next('t');
	            	next('r');
	            	next('u');
	            	next('e');
	            	return true;
	            }
	            case 'f': {
	            	next('f');
	            	next('a');
	            	next('l');
	            	next('s');
	            	next('e');
	            	return false;
	            }
	            case 'n': {
	            	next('n');
	            	next('u');
	            	next('l');
	            	next('l');
	            	return null;
	            }
	            case 'N': {
	            	next('N');
	            	next('a');
	            	next('N');
	            	return Double.NaN;
	            }
		}
		if(fCH == -1) {
			throw new XIOException("welvatec.serializer.CouldNotParseWordEOS", fCH);
		} else {
			throw new XIOException("welvatec.serializer.CouldNotParseWord", (char)fCH, fCH);
		}
	}

	/**
	 * After each element, either ']' ends the array or a comma is required; a trailing comma as in
	 * "[1,]" makes value reach ']' and fail in parseWord.
	 */
	private List<Object> parseArray() throws XIOException {
		List<Object> array = new LinkedList<Object>();
    	if (fCH == '[') {
            next();
            skipWhitespace();
            if (fCH == ']') {
            	next();
            	return array;
            } else {
            	while (fCH != -1) {
	            	array.add(value());
	            	skipWhitespace();
	            	if (fCH == ']') {
		            	next();
		            	return array;
	            	} else {
	            		next(',');
	            		skipWhitespace();
	            	}
            	} // while
    	    } // if
    	} // if
    	throw new XIOException("welvatec.serializer.CouldNotParseArray");
	}

	private Object parseObject() throws XIOException {
		XInfo info = new XInfo();
    	if (fCH == '{') {
            next();
            skipWhitespace();
            if (fCH == '}') {
            	next();
            	// An empty object is returned as a plain XInfo without convertObject, so "{}"
            	// never becomes a bean.
            	return info;
            } else {
            	while (fCH != -1) {
            		// Parse the key:
            		String key = parseString();
            		skipWhitespace();
            		next(':');
            		info.put(key, value());
	            	skipWhitespace();
	            	if (fCH == '}') {
		            	next();
		            	// Values are parsed before the enclosing object is converted, so nested
		            	// objects reach convertObject first and may already be beans when their
		            	// fields are set.
		            	return convertObject(info);
	            	} else {
	            		next(',');
	            		skipWhitespace();
	            	}
            	} // while
    	    } // if
    	} // if
    	throw new XIOException("welvatec.serializer.CouldNotParseObject");
	}

	/**
	 * Looks up the class for the "_class" name, creates it through its no-argument constructor and
	 * copies each entry whose key does not start with "_" into the field of that name, converted
	 * to the field's type with its annotations. A missing field or a value the field rejects is
	 * only logged at debug level and skipped.
	 */
	private Object convertObject(XInfo info) {
		String className = info.getString("_class");
		if (className != null) {
		    try {
		    	Class infoClass = XTypeAdapter.mapObjectTypeNameToObjectClass(className);
		    	Object infoValue = infoClass.newInstance();
		    	for(Map.Entry<String, Object> entry : info.entrySet()) {
		    		String fieldName  = entry.getKey();
		    		Object fieldValue = entry.getValue();
		    		if (!fieldName.startsWith("_")) {
		    			try {
		    				Field field = XField.getField(infoClass, fieldName);
		    				if (field != null) {
		    					fieldValue = XJSONConverter.convertValue(field.getType(), fieldValue, field.getAnnotations());
		    			    	try {
	                                field.set(infoValue, fieldValue);
	                            } catch (IllegalArgumentException ex) {
	                                if (sLogger.isDebugEnabled()) {
	                                	sLogger.debug("Could not store object field ..");
	                                	sLogger.debug("-   Class: {0}", infoClass.getName());
	                                	sLogger.debug("-   Field: {0}", fieldName);
	                                	sLogger.debug("-   Value: {0}", fieldValue);
	                                	sLogger.debug("-    Type: {0}", field.getType());
	                                	sLogger.debug("- Message: {0}", ex.getMessage());
	                                }
		    			        } // try
		    			    } else if (sLogger.isDebugEnabled()) {
                            	sLogger.debug("Could not find object field ..");
                            	sLogger.debug("- Class: {0}", infoClass.getName());
                            	sLogger.debug("- Field: {0}", fieldName);
		    			    } // if
		    			} catch(Throwable ex) {
		    				throw new XRuntimeException("welvatec.serializer.CouldNotSetField", fieldName, ex); 
		    			} // try
		    		} // if
		    	} // for			    	
			    return infoValue;
			} catch(Throwable ex) {
			    // This also catches the XRuntimeException thrown for a single field, so that
			    // failure arrives wrapped again as CouldNotSetFields.
			    throw new XRuntimeException("welvatec.serializer.CouldNotSetFields", ex); 
			} // try
		} 
    	return info;
	}

	private Object value() throws XIOException {
		skipWhitespace();
        switch (fCH) {
	        case '{': {
	            	return parseObject();
	            }
	            case '[': {
	            	return parseArray();
	            }
	            case '"': {
	            	return parseString();
	            }
	            case '-': {
	            	return parseNumber();
	            }
	            case '*': {
	            	return readPart();
	            }
	            default: {
	            	// Any character that starts neither a number nor another known token goes to
	            	// parseWord, so its messages report most bad tokens.
	            	return (fCH >= '0' && fCH <= '9') ? parseNumber() : parseWord();
	            }
        } // switch
	}

	/**
	 * Consumes the '*' and returns the next attached stream; running out of parts, or having none,
	 * becomes NotEnoughPartsAttached.
	 */
	private XAPIInputStream readPart() {
		try {
			next('*');
			XAPIInputStream retval = fParts.next();
			// The parts are assumed to be attached in the same order in which they are referenced.
			return retval;
		} catch(Throwable ex) {
			throw new XRuntimeException("welvatec.serializer.NotEnoughPartsAttached", ex);
		} // try
	}
}
