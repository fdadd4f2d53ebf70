/*
 * Turns a socket's remote address into a host name string, with fixed placeholder strings for a
 * null or unconnected socket. Each answer is kept per address in a static map for the life of the
 * class.
 */
package welvatec.core.utils;

import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import welvatec.core.annotations.XDisallowInstantiation;

@XDisallowInstantiation
public final class XDNSUtils {

    /**
     * Cache of resolved names, keyed by address, with no eviction. The map is safe for
     * concurrent use.
     */
    private static final Map<InetAddress, String> sKnownHostNames = new ConcurrentHashMap<InetAddress, String>();

    private XDNSUtils() {
    }

    public static String getRemoteHostName(Socket socket) {
        String retval = "(null)";

        if (socket != null) {
            InetAddress inetAddress = socket.getInetAddress();

            if (inetAddress == null) {
                retval = "(not-connected)";
            } else {
                String hostname = sKnownHostNames.get(inetAddress);

                // Two threads that miss the cache at once both resolve and both store; the later
                // put is the one that stays.
                if (hostname == null) {
                    try {
                        if (InetAddress.getLocalHost().equals(inetAddress)) {
                            hostname = "localhost";
                        } else {
                            hostname = inetAddress.getHostName();
                        }
                    } catch (UnknownHostException ex) {
                        // Of the calls here, only InetAddress.getLocalHost declares this
                        // exception. When it fails, '(unknown-host)' is cached for the address and
                        // returned from then on.
                        hostname = "(unknown-host)";
                    }

                    sKnownHostNames.put(inetAddress, hostname);
                }

                retval = hostname;
            }
        }

        return retval;
    }
}
