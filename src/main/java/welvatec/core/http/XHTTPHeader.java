package welvatec.core.http;

/**
 * A simple header for HTTP requests.
 */
public final class XHTTPHeader {

    private String fName;
    private String fValue;

    /**
     * Constructor.
     */
    public XHTTPHeader(String name, String value) {
        fName = name;
        fValue = value;
    }

    /**
     * Constructor.
     */
    public XHTTPHeader(String name, int value) {
        fName = name;
        // Numeric values are stored as decimal text, so getValue always returns a String.
        fValue = Integer.toString(value);
    }

    /**
     * @return the name.
     */
    public String getName() {
        return fName;
    }

    /**
     * @return the value
     */
    public String getValue() {
        return fValue;
    }

    /**
     * @see java.lang.Object#toString
     */
    @Override
    public String toString() {
        // Formats as "(name=value)". A null name or value appears as the text "null".
        return '(' + getName() + '=' + getValue() + ')';
    }

}
