package welvatec.core.http.impl41;

import welvatec.core.annotations.XDisallowInstantiation;

/**
 * Detects whether the HttpClient library is present.
 */
@XDisallowInstantiation
public final class XHTTP41Detector {

    private XHTTP41Detector() {
    }

    /**
     * If the HttpClient class is not present, a ClassNotFoundException will be thrown.
     */
    public static void detect() throws ClassNotFoundException {

        // Make sure the HttpClient class is present before calling methods that rely on XHTTP41Session and
        // XHTTP41Method. If HttpClient isn't present, then a ClassNotFoundException is thrown.
        Class.forName("org.apache.http.client.entity.GzipDecompressingEntity");
    }
}
