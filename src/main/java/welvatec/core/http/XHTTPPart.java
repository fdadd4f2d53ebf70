package welvatec.core.http;

import welvatec.core.api.XAPIInputStream;

/**
 * A simple part for HTTP requests.
 */
public final class XHTTPPart {

    private String fName;
    /**
     * Holds either a String or an XAPIInputStream, set only through the two constructors.
     */
    private Object fValue;

    /**
     * Constructor.
     */
    public XHTTPPart(String name, String part) {
        fName = name;
        fValue = part;
    }

    /*
     * Constructor.
     */
    public XHTTPPart(String name, XAPIInputStream part) {
        // The stream is stored as given and is not opened or read here.
        fName = name;
        fValue = part;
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
    public Object getValue() {
        return fValue;
    }
}
