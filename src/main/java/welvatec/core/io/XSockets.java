/*
 * Static socket helpers that close sockets without throwing and format sockets and addresses as
 * host:port text for logs. The toString overloads chain together: the Socket and ServerSocket
 * forms call the InetAddress form, which strips the leading slash that InetAddress.toString adds.
 */
package welvatec.core.io;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;

import welvatec.core.annotations.XDisallowInstantiation;
import welvatec.core.log.XLog;
import welvatec.core.utils.XString;

@XDisallowInstantiation
public final class XSockets {

	private static final XLog sLogger = XLog.getLogger();


	private XSockets() {
	}

	/**
	 * Returns null so callers can write socket = XSockets.close(socket) to drop the reference; a
	 * close failure is only logged at debug level.
	 */
	public static Socket close(Socket socket) {
		if (socket != null && !socket.isClosed()) {
			try {
				socket.close();
			}
			catch (IOException ex) {
				if (sLogger.isDebugEnabled()) {
					sLogger.debug("Exception while closing Socket.", ex);
				}
			}
		}
		return null;
	}

	public static ServerSocket close(ServerSocket serverSocket) {
		if (serverSocket != null && !serverSocket.isClosed()) {
			try {
				serverSocket.close();
			}
			catch (IOException ex) {
				if (sLogger.isDebugEnabled()) {
					sLogger.debug("Exception while closing ServerSocket.", ex);
				}
			}
		}
		return null;
	}

	/**
	 * The valid range is 1 through 65535; port 0, which a bind reads as any free port, fails
	 * isPortValid.
	 */
	public static final int PORT_MIN = 1;
	public static final int PORT_MAX = 0xFFFF;

	public static boolean isPortValid(int port) {
		return port >= PORT_MIN && port <= PORT_MAX;
	}

	public static String toString(ServerSocket serverSocket) {
		String retval;
		if (serverSocket == null) {
			retval = "(null)";
		}
		else {
			InetAddress inetAddress = serverSocket.getInetAddress();
			// getInetAddress stays null until the server socket is bound.
			if (inetAddress == null) {
				retval = "(unbound)";
			}
			else {
				retval = toString(inetAddress) + ":" + Integer.toString(serverSocket.getLocalPort());
			}
		}
		return retval;
	}

	public static String toString(SocketAddress socketAddress) {
		String retval;
		if (socketAddress == null) {
			retval = "(null)";
		}
		else if (socketAddress instanceof InetSocketAddress) {
			InetAddress inetAddress = ((InetSocketAddress)socketAddress).getAddress();
			// An InetSocketAddress created from a hostname that could not be resolved has no
			// address.
			if (inetAddress == null) {
				retval = "(unresolved)";
			}
			else {
				retval = toString(inetAddress) + ":" + Integer.toString(((InetSocketAddress)socketAddress).getPort());
			}
		}
		else {
			retval = "(unknown-socket-address)";
		}
		return retval;
	}

	public static String toString(Socket socket) {
		String retval;
		if (socket == null) {
			retval = "(null)";
		}
		else {
			String socketLocalSide = toString(socket.getLocalAddress()) + ":" + Integer.toString(socket.getLocalPort());
			String socketRemoteSide = toString(socket.getInetAddress()) + ":" + Integer.toString(socket.getPort());
			retval = socketLocalSide + " ~ " + socketRemoteSide;
		}
		return retval;
	}


	public static String toString(InetAddress inetAddress) {
		// InetAddress.toString gives hostname/address, or /address when no hostname is known; only
		// the second form loses its slash, so it prints as 127.0.0.1.
		String retval = XString.defaultToString(inetAddress, "(null)");
		if (retval.startsWith("/")) {
			retval = retval.substring(1);
		}
		return retval;
	}


}
