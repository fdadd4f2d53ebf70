/*
 * Client side of a remote API: the class keeps per-client identity and header state, then sends
 * work to a server over an HTTP session in one of three ways. Proxy interface calls become
 * packages that are serialized as XML or JSON and posted to a servlet endpoint, singly or as a
 * batch. Plain REST verbs go to arbitrary paths, and their last response is read back through the
 * result getters. setSession must come first: connect, disconnect, proxy calls and REST verbs all
 * use the session it stores. The REST verbs and the response readers share fMethod and a drain
 * flag, so each response should be read before the next verb is sent.
 */
package welvatec.core.api.impl;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import welvatec.core.api.XAPI;
import welvatec.core.api.XAPIInputStream;
import welvatec.core.api.XAPIInterface;
import welvatec.core.api.XAPIPackage;
import welvatec.core.api.annotations.XAPILocalOnly;
import welvatec.core.api.exceptions.XAPIException;
import welvatec.core.api.exceptions.XAPISocialException;
import welvatec.core.build.XBuild;
import welvatec.core.exceptions.XConnectionLostException;
import welvatec.core.exceptions.XException;
import welvatec.core.exceptions.XRuntimeException;
import welvatec.core.exceptions.infos.XExceptionInfo;
import welvatec.core.http.XHTTPHeader;
import welvatec.core.http.XHTTPMethod;
import welvatec.core.http.XHTTPPart;
import welvatec.core.http.XHTTPSession;
import welvatec.core.http.XHTTPSessionManager;
import welvatec.core.http.XHTTPStatus;
import welvatec.core.id.XClientID;
import welvatec.core.info.XInfo;
import welvatec.core.lifecycle.XLifeCycle;
import welvatec.core.log.XLog;
import welvatec.core.management.XCounterMBean;
import welvatec.core.multipart.XMultipartFileItem;
import welvatec.core.multipart.XMultipartManager;
import welvatec.core.multipart.XMultipartRequest;
import welvatec.core.properties.XPersistentPropertiesManager;
import welvatec.core.serializer.XJSONConverter;
import welvatec.core.serializer.XJSONDeserializer;
import welvatec.core.serializer.XJSONSerializer;
import welvatec.core.serializer.XSerializer;
import welvatec.core.serializer.XXMLDeserializer;
import welvatec.core.serializer.XXMLSerializer;
import welvatec.core.utils.XCharset;
import welvatec.core.utils.XClass;
import welvatec.core.utils.XEncoder;
import welvatec.core.utils.XJava;
import welvatec.core.utils.XString;

/**
 * Keeps mutable per-instance state that calls reuse (session, paths, headers, the last REST
 * method). An instance stands for one client conversation, not one request.
 */
public final class XAPIImpl implements XAPI, XLifeCycle
{
	private static final XLog sLogger = XLog.getLogger();
	/**
	 * Stays null until setSession runs; connect checks for this and throws, while the other
	 * request paths use it directly.
	 */
	private XHTTPSession fSession;
	/**
	 * A fresh id is generated for each instance and sent as the X-Welvatec-ClientID header until
	 * one of the setters replaces it.
	 */
	private XClientID fClientID = XClientID.generate();
	private String fRandomID;
	private String fWelvatecAgent;
	private String fAcceptLanguage;
	/**
	 * Defaults to gzip; setting it to null drops the Accept-Encoding header from getHeaders.
	 */
	private String fAcceptEncoding = "gzip";
	/**
	 * Null until the first setRequestHeader call, which replaces the whole list rather than
	 * editing it in place.
	 */
	private List< XHTTPHeader > fAdditionalRequestHeaders;
	/**
	 * Chooses, in one switch, the serializer, the endpoint path (fPathXML or fPathJSON) and which
	 * counters countSent bumps.
	 */
	private boolean fProtocolXML = true;
	private String fContext;
	private String fPathXML;
	private String fPathJSON;
	/**
	 * Set by connect when a redirect reaches a path containing osso_login_success; disconnect then
	 * logs out through /OssoLogout.
	 */
	private boolean fAuthenticatedThroughOsso;
	/**
	 * Set by connect when a redirect lands on an absolute URL of the session's own host;
	 * disconnect then logs out through /Logout.
	 */
	private boolean fAuthenticatedThroughOAM;
	/**
	 * Method of the most recent REST verb; the response getters read from it, so each new verb
	 * replaces what they return.
	 */
	private XHTTPMethod fMethod;
	/**
	 * Tracks whether the response held in fMethod has been read, so the next verb knows whether to
	 * drain it first.
	 */
	private static enum RESPONSE_DRAIN_STATUS
	{
		INIT,
		DRAINED,
		HAS_CONTENT
	};
	private RESPONSE_DRAIN_STATUS fResponseDrainStatus = RESPONSE_DRAIN_STATUS.INIT;

	public XAPIImpl()
	{
	}

	@Override
	public void init( String propertiesPrefix )
		throws Exception
	{
	}

	@Override
	public void shutdown()
		throws Exception
	{
	}

	@Override
	public void setSession( String host, String context )
	{
		// Delegates with no proxy host and port 0.
		setSession( host, context, null, 0 );
	}

	@Override
	public void setSession( String host, String context, String proxyHost, int proxyPort )
	{
		// The manager hands out the session for this host and proxy pair; the paths below are
		// derived from the context once here.
		fSession = XHTTPSessionManager.getSession( host, proxyHost, proxyPort );
		fContext = context;
		// Both endpoint paths are built from the context and the servlet front channel name; the
		// batch call later appends Batch, giving for example a path ending in /RemoteXMLBatch.
		fPathXML = context + XBuild.getServletFrontChannelName()
			+ "/RemoteXML";
		fPathJSON = context + XBuild.getServletFrontChannelName()
			+ "/RemoteJSON";
	}

	@Override
	public XHTTPSession getSession()
	{
		return fSession;
	}

	@Override
	public String getContext()
	{
		return fContext;
	}

	@Override
	public XClientID getClientID()
	{
		return fClientID;
	}

	@Override
	public void setClientID( XClientID clientID )
	{
		fClientID = clientID;
	}

	@Override
	public void setClientID( long clientID )
	{
		// Wraps the raw number through XClientID.valueOf so getHeaders can send it with toString
		// like a generated id.
		fClientID = XClientID.valueOf( clientID );
	}

	@Override
	public String getRandomID()
	{
		return fRandomID;
	}

	@Override
	public void setRandomID( String randomID )
	{
		fRandomID = randomID;
	}

	@Override
	public String getWelvatecAgent()
	{
		return fWelvatecAgent;
	}

	@Override
	public void setWelvatecAgent( String welvatecAgent )
	{
		fWelvatecAgent = welvatecAgent;
	}

	@Override
	public String getAcceptLanguage()
	{
		return fAcceptLanguage;
	}

	@Override
	public void setAcceptLanguage( String acceptLanguage )
	{
		fAcceptLanguage = acceptLanguage;
	}

	@Override
	public String getAcceptEncoding()
	{
		return fAcceptEncoding;
	}

	@Override
	public void setAcceptEncoding( String acceptEncoding )
	{
		fAcceptEncoding = acceptEncoding;
	}

	/**
	 * Counts a posted request by protocol: in the sum as one message with the bytes of the
	 * serialized text, and for each package's method as one message. When the request holds one
	 * package, its method gets those bytes too; the methods of a larger batch share them.
	 */
	private void countSent( List< XAPIPackage > pkgs, String requestString )
	{
		// Counts UTF-8 bytes rather than characters, so a non-ASCII character such as é adds two
		// bytes. For a batch of three packages and 1200 bytes, the summary gets one message and
		// 1200 bytes, and each of the three methods gets one message and no bytes.
		long nBytes = requestString.getBytes( XCharset.UTF_8 ).length;
		XCounterMBean< XClientAPISumCounters > sum = XAPIRegistry
			.getClientAPISummaryStats();

		sum.increment( fProtocolXML ? XClientAPISumCounters.XMLTotalMessagesSentHTTP
			: XClientAPISumCounters.JSONTotalMessagesSentHTTP );
		sum.increment( fProtocolXML ? XClientAPISumCounters.XMLTotalBytesSentHTTP
			: XClientAPISumCounters.JSONTotalBytesSentHTTP, nBytes );

		for ( XAPIPackage pkg : pkgs )
		{
			XCounterMBean< XClientAPICounters > sent = XAPIRegistry
				.findOrCreateClientAPIMBean( pkg.getModuleName(), pkg.getMethodName() );

			sent.increment( fProtocolXML ? XClientAPICounters.XMLMessagesSentHTTP
				: XClientAPICounters.JSONMessagesSentHTTP );

			if ( pkgs.size() == 1 )
			{
				sent.increment( fProtocolXML ? XClientAPICounters.XMLBytesSentHTTP
					: XClientAPICounters.JSONBytesSentHTTP, nBytes );
			}
		}
	}

	@Override
	public List< XHTTPHeader > getHeaders()
	{
		// A new list is built on every call, so callers may modify it without touching this
		// object's state.
		List< XHTTPHeader > headers = new LinkedList<>();

		if ( fAcceptEncoding != null )
		{
			headers.add( new XHTTPHeader( "Accept-Encoding", fAcceptEncoding ) );
		}

		headers.add( new XHTTPHeader( "X-Welvatec-APIVersion", XBuild.getAPIVersion() ) );

		if ( fClientID != null )
		{
			headers.add( new XHTTPHeader( "X-Welvatec-ClientID", fClientID.toString() ) );
		}

		if ( fRandomID != null )
		{
			headers.add( new XHTTPHeader( "X-Welvatec-RandomID", fRandomID ) );
		}

		if ( fWelvatecAgent != null )
		{
			headers
				.add( new XHTTPHeader( "X-Welvatec-Agent", fWelvatecAgent ) );
		}
		else
		{
			// With no agent set, the agent header falls back to a fixed name plus the build
			// version.
			headers
				.add( new XHTTPHeader( "X-Welvatec-Agent", "OSN-API-Java/" + XBuild.getVersion() ) );
		}

		if ( fAcceptLanguage != null )
		{
			headers.add( new XHTTPHeader( "Accept-Language", fAcceptLanguage ) );
		}

		// Extra headers are appended last and never merged, so one whose name matches a built-in
		// header is sent alongside it instead of replacing it.
		if ( fAdditionalRequestHeaders != null )
		{
			headers.addAll( fAdditionalRequestHeaders );
		}

		return headers;
	}

	@Override
	public void setRequestHeader( String headerName, String headerValue )
	{
		// Rebuilds the list so entries with the same name (case-insensitive) are replaced where
		// they stood. For [A:1, B:2], setting a=3 yields [a:3, B:2], with the new spelling of the
		// name. A null value drops every matching entry, and each matching entry is replaced one
		// for one, so duplicates stay duplicates.
		List< XHTTPHeader > headerList = new LinkedList<>();
		boolean headerNameFound = false;

		if ( sLogger.isTraceEnabled() )
		{
			sLogger.trace( "setRequestHeader: {0}={1}", headerName,
				headerValue );
		}

		if ( fAdditionalRequestHeaders != null )
		{
			for ( XHTTPHeader header : fAdditionalRequestHeaders )
			{
				if ( header.getName().equalsIgnoreCase( headerName ) )
				{
					if ( headerValue != null )
					{
						headerList.add( new XHTTPHeader( headerName, XEncoder
							.toHttpHeaderValue( headerValue ) ) );
					}

					headerNameFound = true;
				}
				else
				{
					headerList.add( header );
				}
			}
		}

		if ( !headerNameFound )
		{
			// An unknown name is appended at the end, with its value encoded for use in an HTTP
			// header.
			headerList.add( new XHTTPHeader( headerName, XEncoder
				.toHttpHeaderValue( headerValue ) ) );
		}

		fAdditionalRequestHeaders = headerList;
	}

	@Override
	public void setProtocolXML( boolean protocolXML )
	{
		fProtocolXML = protocolXML;
	}

	@Override
	public < T extends XAPIInterface.Server > T call( Class< T > interfaceClass )
	{
		// Each method call on the returned proxy goes to a new CallProxyHandler bound to this
		// interface, which decides per call whether to run it locally or remotely.
		Object proxy = Proxy.newProxyInstance( XAPIPackage.class
			.getClassLoader(), new Class[]
		{ interfaceClass }, new CallProxyHandler( interfaceClass ) );

		return XClass.uncheckedCast(
			( ( T ) null ), proxy );
	}

	private static int getMaxHttpRequests()
	{
		// Read on every connect and disconnect, so a changed property takes effect on the next
		// call.
		return XPersistentPropertiesManager.getInstance()
			.getInteger( "welvatec.core.api.connect.limit" );
	}

	@Override
	public void connect( String userName, String userPassword )
	{
		if ( fSession == null )
		{
			throw new XRuntimeException( "welvatec.api.NeedToSetSessionFirst" );
		}

		XHTTPMethod httpMethod = null;
		XHTTPStatus status = null;
		// Starts at the front channel root and follows Location headers; status 200 ends the loop.
		String path = fContext + XBuild.getServletFrontChannelName();
		// The limit caps requests. numTries starts at 1 and must stay below the limit before each
		// request, so at most limit-1 GETs are sent. With limit 3: a 401 sets credentials and a
		// second GET follows; a second 401 then fails the check 3<3 and throws CouldNotConnect
		// carrying 401.
		int limit = getMaxHttpRequests();
		int numTries = 1;
		boolean keepGoing = true;

		while ( keepGoing && !XHTTPStatus.SC_OK.equals( status ) )
		{
			if ( status != null )
			{
				// A 302 sends the next GET to the redirect target; any status not handled here
				// simply repeats the same path.
				if ( status.equals( XHTTPStatus.SC_MOVED_TEMPORARILY ) )
				{
					path = httpMethod
						.getResponseHeader( "Location" );

					if ( sLogger.isDebugEnabled() )
					{
						sLogger.debug( "Location: {0}", path );
					}
				}
				else if ( status.equals( XHTTPStatus.SC_UNAUTHORIZED ) )
				{
					// Credentials are only supplied after the server has refused with 401, so an
					// open server never receives them.
					fSession.setCredentials( userName, userPassword );

					if ( sLogger.isDebugEnabled() )
					{
						sLogger.debug( "Unauthorized." );
					}
				}
				else if ( status.equals( XHTTPStatus.SC_NOT_FOUND ) )
				{
					if ( sLogger.isDebugEnabled() )
					{
						sLogger.debug( "Not found." );
					}

					// Stopping here still reaches the else branch below, so a 404 is reported as
					// CouldNotConnect with status 404.
					keepGoing = false;
				}
			}

			if ( httpMethod != null )
			{
				httpMethod.close();
			}

			if ( keepGoing && ( numTries < limit ) )
			{
				httpMethod = fSession.getMethod( path );
				status = httpMethod.get( null, getHeaders() );
				numTries++;

				// Success is judged from the path just requested. Either marker sets keepGoing
				// false, so the loop ends even though the status may not be 200.
				if ( path.contains( "osso_login_success" ) )
				{
					if ( sLogger.isDebugEnabled() )
					{
						sLogger.debug(
							"Redirect to {0}, login was successful.", path );
					}

					fAuthenticatedThroughOsso = true;
					keepGoing = false;
				}
				else
				{
					if ( path.startsWith( fSession.getHostURI() ) )
					{
						// We were redirected to a logged page.
						sLogger.debug(
							"Redirect to {0}, login was successful.", path );
						fAuthenticatedThroughOAM = true;
						keepGoing = false;
					}
				}
			}
			else
			{
				if ( sLogger.isDebugEnabled() )
				{
					if ( httpMethod != null )
					{
						try
						{
							String responseBody = new String( httpMethod
								.getResponseBody(), XCharset.UTF_8 );

							// The body is scanned case-insensitively and replaced before logging
							// if it mentions a password, so login forms never reach the debug log.
							if ( responseBody.toLowerCase( Locale.ENGLISH )
								.contains( "password" ) )
							{
								responseBody = "[Not logged, contains password]";
							}

							sLogger.debug( "Could not connect, response body: {0}",
								responseBody );
						}
						catch ( IOException ex )
						{
							sLogger.debug( "Exception calling getResponseBody()." );
						}
					}
				}

				// Reports 0 when no request was ever made, for example when the limit is 1 or
				// less.
				throw new XRuntimeException( "welvatec.api.CouldNotConnect",
					status != null ? status.getStatus()
						: 0 );
			}
		}

		if ( httpMethod != null )
		{
			httpMethod.close();
		}
	}

	@Override
	public void disconnect()
	{
		// Only the login route recorded by connect decides the logout path; with neither flag set,
		// only the session is cleared.
		if ( fAuthenticatedThroughOsso )
		{
			XHTTPMethod httpMethod = null;
			XHTTPStatus status = null;
			String path = fContext + XBuild.getServletFrontChannelName()
				+ "/OssoLogout";
			int limit = getMaxHttpRequests();
			int numTries = 1;

			// Credentials are removed before the logout requests, so a 401 reply ends the loop
			// instead of being answered again.
			fSession.clearCredentials();

			while ( !XHTTPStatus.SC_OK.equals( status ) )
			{
				if ( status != null )
				{
					if ( status.equals( XHTTPStatus.SC_MOVED_TEMPORARILY ) )
					{
						path = httpMethod
							.getResponseHeader( "Location" );
					}
					else if ( status.equals( XHTTPStatus.SC_UNAUTHORIZED ) )
					{
						break;
					}
				}

				if ( httpMethod != null )
				{
					httpMethod.close();
				}

				httpMethod = fSession.getMethod( path );
				status = httpMethod.get( null, getHeaders() );

				// numTries is raised before the check. With limit 3 the second non-200 reply
				// throws, so at most two logout requests go out.
				if ( ( ++numTries >= limit ) && !XHTTPStatus.SC_OK.equals( status ) )
				{
					throw new XRuntimeException( "welvatec.api.CouldNotConnect",
						status.getStatus() );
				}
			}

			if ( httpMethod != null )
			{
				httpMethod.close();
			}
		}
		else if ( fAuthenticatedThroughOAM )
		{
			XHTTPMethod httpMethod = null;
			XHTTPStatus status = null;
			String path = fContext + XBuild.getServletFrontChannelName()
				+ "/Logout";
			int limit = getMaxHttpRequests();
			int numTries = 1;

			fSession.clearCredentials();

			while ( !XHTTPStatus.SC_OK.equals( status ) )
			{
				if ( status != null )
				{
					if ( status.equals( XHTTPStatus.SC_MOVED_TEMPORARILY ) )
					{
						path = httpMethod
							.getResponseHeader( "Location" );
					}
					else if ( status.equals( XHTTPStatus.SC_UNAUTHORIZED ) )
					{
						break;
					}
				}

				if ( httpMethod != null )
				{
					httpMethod.close();
				}

				httpMethod = fSession.getMethod( path );
				status = httpMethod.get( null, getHeaders() );

				if ( ( ++numTries >= limit ) && !XHTTPStatus.SC_OK.equals( status ) )
				{
					throw new XRuntimeException( "welvatec.api.CouldNotConnect",
						status.getStatus() );
				}
			}

			if ( httpMethod != null )
			{
				httpMethod.close();
			}
		}

		// Runs on every path that does not throw, clearing the session state after any logout.
		fSession.clear();
	}

	/**
	 * Turns each proxy method call into an XAPIPackage for the module registered for the bound
	 * interface.
	 */
	private final class CallProxyHandler implements InvocationHandler
	{
		private Class< ? extends XAPIInterface.Server > fInterfaceClass;

		private CallProxyHandler( Class< ? extends XAPIInterface.Server > interfaceClass )
		{
			fInterfaceClass = interfaceClass;
		}

		@Override
		public Object invoke( Object proxy, Method method, Object[] arguments )
			throws Throwable
		{
			Object retval;
			String moduleName = XAPIRegistry.getModuleName( fInterfaceClass );
			XAPIPackage pkg = new XAPIPackage( moduleName, method.getName(),
				arguments );

			// This avoids having to search the method later.
			pkg.setMethod( method );

			if ( pkg.isModuleLocal() )
			{
				retval = invokeLocal( pkg );
			}
			else
			{
				retval = invokeRemote( pkg );
			}

			return retval;
		}

		private Object invokeLocal( XAPIPackage pkg )
			throws Throwable
		{
			try
			{
				// Local mode is pushed for the duration of execute and popped in finally, so the
				// tracker stays balanced even when the method throws.
				XAPITracker.getInstance().pushLocalMode();

				return pkg.execute( false );
			}
			finally
			{
				XAPITracker.getInstance().popLocalMode();
			}
		}

		private Object invokeRemote( XAPIPackage pkg )
		{
			Method method = pkg.getMethod();

			XMultipartRequest multipart = null;
			// The method is obtained before the try, so the finally block can close it on every
			// outcome, including the LocalOnly rejection.
			XHTTPMethod httpMethod = fSession.getMethod(
				fProtocolXML ? fPathXML
					: fPathJSON );

			try
			{
				try
				{
					// Methods marked XAPILocalOnly are refused before anything is serialized; the
					// XException becomes a CouldNotExecuteRequest runtime exception in the catch
					// below.
					if ( method.getAnnotation( XAPILocalOnly.class ) != null )
					{
						throw new XException( "welvatec.api.LocalOnly" );
					}

					List< XHTTPPart > parts = new LinkedList< XHTTPPart >();
					XSerializer serializer;
					String requestString;
					List< XAPIInputStream > requestParts;

					if ( fProtocolXML )
					{
						serializer = pkg.serializeToXML( "request" );
						requestString = serializer.toString();
						requestParts = serializer.getParts();

						if ( sLogger.isDebugEnabled() )
						{
							sLogger
								.debug( "++OUT-XML-REQUEST-->>-----------------------------------" );
							sLogger.debug( "-  Method: {0}", pkg.toString() );
							sLogger
								.debug( "- N Parts: {0}", requestParts.size() );

							// Logging of the request text is skipped when it looks like it carries
							// a password; the method and part count are still logged.
							if ( XString.containsPassword( requestString ) )
							{
								sLogger
									.debug( "Request XML: [not logged, contains password]" );
							}
							else
							{
								sLogger.debug( "-     XML: {0}{1}{2}", XJava
									.getLineSeparator(), XJava
										.getLineSeparator(), requestString );
							}

							sLogger
								.debug( "--OUT-XML-REQUEST-->>-----------------------------------" );
						}
					}
					else
					{
						serializer = pkg.serializeToJSON();
						requestString = serializer.toString();
						requestParts = serializer.getParts();

						if ( sLogger.isDebugEnabled() )
						{
							sLogger
								.debug( "++OUT-JSON-REQUEST-->>-----------------------------------" );
							sLogger.debug( "-  Method: {0}", pkg.toString() );
							sLogger
								.debug( "- N Parts: {0}", requestParts.size() );

							if ( XString.containsPassword( requestString ) )
							{
								sLogger
									.debug( "Request JSON: [not logged, contains password]" );
							}
							else
							{
								sLogger.debug( "-    JSON: {0}{1}", XJava
									.getLineSeparator(), XString
										.jsonPretty( requestString ) );
							}

							sLogger
								.debug( "--OUT-JSON-REQUEST-->>-----------------------------------" );
						}
					}

					List< XHTTPHeader > headers = getHeaders();
					XHTTPStatus status;

					// With no binary parts, the serialized text is the whole body; otherwise a
					// multipart body is built with the text first.
					if ( requestParts.isEmpty() )
					{
						status = httpMethod.post( headers, requestString,
							serializer.getRequestMimeType() );
					}
					else
					{
						parts.add( new XHTTPPart( serializer
							.getRequestFieldName(), requestString ) );

						for ( XAPIInputStream part : requestParts )
						{
							// Part names start at part2 because the text field is already in the
							// list. Two streams give fields [field name, part2, part3].
							parts.add( new XHTTPPart(
								"part" + ( parts.size() + 1 ), part ) );
						}

						status = httpMethod.post( headers, parts );
					}

					// Counting happens before the status check, so requests the server rejects are
					// still counted as sent.
					countSent( Collections.singletonList( pkg ), requestString );

					// Any status other than SC_OK throws; the catch below wraps it as
					// CouldNotExecuteRequest.
					if ( status != XHTTPStatus.SC_OK )
					{
						throw new XException( "welvatec.api.StatusWasNot",
							XHTTPStatus.SC_OK, status );
					}

					String responseXML = null;
					String responseJSON = null;
					List< XAPIInputStream > responseParts = null;

					// A multipart reply may carry an xml or a json parameter plus binary files. A
					// plain reply is chosen by the start of its content type, and other types
					// leave both strings null.
					if ( XMultipartManager.getInstance().isMultipartContent(
						httpMethod ) )
					{
						multipart = XMultipartManager.getInstance()
							.parseResponse(
								httpMethod );
						responseXML = multipart.getParameterString( "xml" );
						responseJSON = multipart.getParameterString( "json" );
						responseParts = new ArrayList<>( multipart
							.getNParameterFiles() );

						for ( XMultipartFileItem item : multipart
							.getParameterFiles() )
						{
							// Each returned file becomes a stream that the deserializer can attach
							// to values in the response.
							responseParts.add( new XAPIInputStream( item, true ) );
						}
					}
					else if ( httpMethod.getResponseContentType()
						.startsWith(
							"text/xml" ) )
					{
						responseXML = httpMethod.getResponseBodyAsString();
						responseParts = Collections.emptyList();
					}
					else if ( httpMethod.getResponseContentType()
						.startsWith(
							"application/json" ) )
					{
						responseJSON = httpMethod.getResponseBodyAsString();
						responseParts = Collections.emptyList();
					}

					XInfo responseInfo = null;

					if ( responseXML != null )
					{
						responseInfo = ( XInfo ) XXMLDeserializer.deserialize( "response", responseXML,
							responseParts );

						if ( sLogger.isDebugEnabled() )
						{
							sLogger
								.debug( "++OUT-XML-RESPONSE-->>----------------------------------------" );
							sLogger.debug( "-  Result: {0}", responseInfo );
							sLogger
								.debug( "- N Parts: {0}", responseParts.size() );
							sLogger.debug( "-     XML: {0}{1}{2}", XJava
								.getLineSeparator(), XJava.getLineSeparator(),
								responseXML );
							sLogger
								.debug( "--OUT-XML-RESPONSE-->>----------------------------------------" );
						}
					}
					else if ( responseJSON != null )
					{
						responseInfo = ( XInfo ) XJSONDeserializer.deserialize( responseJSON, responseParts );

						if ( sLogger.isDebugEnabled() )
						{
							sLogger
								.debug( "++OUT-JSON-RESPONSE-->>----------------------------------------" );
							sLogger.debug( "-  Result: {0}", responseInfo );
							sLogger
								.debug( "- N Parts: {0}", responseParts.size() );
							sLogger.debug( "-    JSON: {0}{1}", XJava
								.getLineSeparator(), XString
									.jsonPretty( responseJSON ) );
							sLogger
								.debug( "--OUT-JSON-RESPONSE-->>----------------------------------------" );
						}
					}

					// Reached when the reply was neither multipart nor XML nor JSON; the content
					// type is put in the error.
					if ( responseInfo == null )
					{
						throw new XException( "welvatec.api.NoResponseReceived",
							httpMethod
								.getResponseContentType() );
					}

					Object retval = responseInfo.getObject( "returnValue" );

					// The server reports its own failure as returnStatus exception, and this is
					// rethrown to the caller as XAPIException carrying the remote exception info.
					if ( responseInfo.getString( "returnStatus" ).equals(
						"exception" ) )
					{
						// JSON values come back untyped, so they are converted to XExceptionInfo
						// or the declared return type. XML values are used as the deserializer
						// returns them.
						if ( responseJSON != null )
						{
							retval = XAPIRegistry
								.convertReturnValue(
									XExceptionInfo.class,
									retval );
						}

						throw new XAPIException( ( XExceptionInfo ) retval );
					}

					if ( responseJSON != null )
					{
						retval = XAPIRegistry
							.convertReturnValue( method.getReturnType(),
								retval, method.getAnnotations() );
					}

					return retval;
				}
				catch ( XAPIException ex )
				{
					throw ex;
				}
				catch ( XConnectionLostException ex )
				{
					throw ex;
				}
				catch ( Throwable ex )
				{
					throw new XRuntimeException(
						"welvatec.api.CouldNotExecuteRequest", ex );
				}
			}
			finally
			{
				if ( fSession != null )
				{
					try
					{
						// Close failures are only logged, so they cannot replace the result or the
						// exception already on its way out.
						httpMethod.close();
					}
					catch ( Throwable ex )
					{
						sLogger.warning( "Exception closing method.", ex );
					}
				}

				if ( multipart != null )
				{
					try
					{
						// The parsed multipart is closed after the method; until then the returned
						// file streams come from it.
						multipart.close();
					}
					catch ( Throwable ex )
					{
						sLogger.warning( "Exception closing method.", ex );
					}
				}
			}
		}
	}

	@Override
	public Object[] call( XAPIPackage... pkgs )
	{
		// The varargs array is viewed as a list, so results are returned in the same order as the
		// arguments.
		return call( Arrays.asList( pkgs ) );
	}

	@Override
	public Object[] call( List< XAPIPackage > pkgs )
	{
		XMultipartRequest multipart = null;
		// The batch endpoint is the chosen single-call path with Batch appended.
		XHTTPMethod httpMethod = fSession.getMethod(
			( fProtocolXML ? fPathXML : fPathJSON )
				+ "Batch" );

		try
		{
			try
			{
				// Every package is checked before anything is sent, so one LocalOnly method
				// rejects the whole batch. Each package must already carry its Method.
				for ( XAPIPackage pkg : pkgs )
				{
					if ( pkg.getMethod().getAnnotation(
						XAPILocalOnly.class ) != null )
					{
						throw new XException( "welvatec.api.LocalOnly" );
					}
				}

				List< XHTTPPart > parts = new LinkedList< XHTTPPart >();
				XSerializer serializer;
				String requestString;
				List< XAPIInputStream > requestParts;

				if ( fProtocolXML )
				{
					// The whole list is serialized as one document under requests, so the server
					// receives the batch in one POST.
					serializer = new XXMLSerializer().writeValue( "requests",
						pkgs );
					requestString = serializer.toString();
					requestParts = serializer.getParts();

					if ( sLogger.isDebugEnabled() )
					{
						sLogger
							.debug( "++OUT-XML-REQUEST-->>-----------------------------------" );

						for ( XAPIPackage pkg : pkgs )
						{
							sLogger.debug( "-  Method: {0}", pkg.toString() );
						}

						sLogger.debug( "- N Parts: {0}", requestParts.size() );
						sLogger.debug( "-     XML: {0}{1}{2}", XJava
							.getLineSeparator(), XJava.getLineSeparator(),
							requestString );
						sLogger
							.debug( "--OUT-XML-REQUEST-->>-----------------------------------" );
					}
				}
				else
				{
					serializer = new XJSONSerializer().writeValue( pkgs );
					requestString = serializer.toString();
					requestParts = serializer.getParts();

					if ( sLogger.isDebugEnabled() )
					{
						sLogger
							.debug( "++OUT-JSON-REQUEST-->>-----------------------------------" );

						for ( XAPIPackage pkg : pkgs )
						{
							sLogger.debug( "-  Method: {0}", pkg.toString() );
						}

						sLogger.debug( "- N Parts: {0}", requestParts.size() );
						sLogger.debug( "-    JSON: {0}{1}", XJava
							.getLineSeparator(), XString
								.jsonPretty( requestString ) );
						sLogger
							.debug( "--OUT-JSON-REQUEST-->>-----------------------------------" );
					}
				}

				List< XHTTPHeader > headers = getHeaders();
				XHTTPStatus status;

				if ( requestParts.isEmpty() )
				{
					status = httpMethod.post( headers, requestString,
						serializer.getRequestMimeType() );
				}
				else
				{
					parts.add( new XHTTPPart( serializer.getRequestFieldName(),
						requestString ) );

					for ( XAPIInputStream part : requestParts )
					{
						parts.add( new XHTTPPart(
							"part" + ( parts.size() + 1 ), part ) );
					}

					status = httpMethod.post( headers, parts );
				}

				// With more than one package, countSent adds the bytes to the summary counters
				// only.
				countSent( pkgs, requestString );

				if ( status != XHTTPStatus.SC_OK )
				{
					throw new XException( "welvatec.api.StatusWasNot",
						XHTTPStatus.SC_OK, status );
				}

				String responseXML = null;
				String responseJSON = null;
				List< XAPIInputStream > responseParts = null;

				if ( XMultipartManager.getInstance().isMultipartContent(
					httpMethod ) )
				{
					multipart = XMultipartManager.getInstance().parseResponse(
						httpMethod );
					responseXML = multipart.getParameterString( "xml" );
					responseJSON = multipart.getParameterString( "json" );
					responseParts = new ArrayList<>( multipart
						.getNParameterFiles() );

					for ( XMultipartFileItem item : multipart.getParameterFiles() )
					{
						responseParts.add( new XAPIInputStream( item, true ) );
					}
				}
				else
					if ( httpMethod.getResponseContentType().startsWith(
						"text/xml" ) )
				{
					responseXML = httpMethod.getResponseBodyAsString();
					responseParts = Collections.emptyList();
				}
				else
					if ( httpMethod.getResponseContentType().startsWith(
						"application/json" ) )
				{
					responseJSON = httpMethod.getResponseBodyAsString();
					responseParts = Collections.emptyList();
				}

				List< XInfo > responseInfos = null;

				if ( responseXML != null )
				{
					responseInfos = ( List< XInfo > ) XXMLDeserializer.deserialize( "response", responseXML,
						responseParts );

					if ( sLogger.isDebugEnabled() )
					{
						sLogger
							.debug( "++OUT-XML-RESPONSE-->>----------------------------------------" );
						sLogger.debug( "-  Result: {0}", responseInfos );
						sLogger
							.debug( "- N Parts: {0}", responseParts.size() );
						sLogger.debug( "-     XML: {0}{1}{2}", XJava
							.getLineSeparator(), XJava.getLineSeparator(),
							responseXML );
						sLogger
							.debug( "--OUT-XML-RESPONSE-->>----------------------------------------" );
					}
				}
				else
					if ( responseJSON != null )
				{
					responseInfos = ( List< XInfo > ) XJSONDeserializer.deserialize( responseJSON, responseParts );

					if ( sLogger.isDebugEnabled() )
					{
						sLogger
							.debug( "++OUT-JSON-RESPONSE-->>----------------------------------------" );
						sLogger.debug( "-  Result: {0}", responseInfos );
						sLogger
							.debug( "- N Parts: {0}", responseParts.size() );
						sLogger.debug( "-    JSON: {0}{1}", XJava
							.getLineSeparator(), XString
								.jsonPretty( responseJSON ) );
						sLogger
							.debug( "--OUT-JSON-RESPONSE-->>----------------------------------------" );
					}
				}

				if ( responseInfos == null )
				{
					throw new XException( "welvatec.api.NoResponseReceived",
						httpMethod
							.getResponseContentType() );
				}

				// Results are matched to packages by position: the nth response entry belongs to
				// the nth package, so the server must answer in request order.
				Object[] retvals = new Object[ pkgs.size() ];
				XInfo responseInfo;
				Object retval;
				int n = 0;

				for ( XAPIPackage pkg : pkgs )
				{
					responseInfo = responseInfos.get( n );
					retval = responseInfo.getObject( "returnValue" );

					// Unlike the single call, a remote exception is not thrown here; its exception
					// info becomes that package's slot in the array, and the other results still
					// return.
					if ( responseInfo.getString( "returnStatus" ).equals(
						"exception" ) )
					{
						if ( responseJSON != null )
						{
							retval = XAPIRegistry
								.convertReturnValue(
									XExceptionInfo.class,
									retval );
						}
					}
					else
						if ( responseJSON != null )
					{
						retval = XAPIRegistry.convertReturnValue(
							pkg.getMethod().getReturnType(), retval, pkg
								.getMethod().getAnnotations() );
					}

					retvals[ n++ ] = retval;
				}

				return retvals;
			}
			catch ( XAPIException ex )
			{
				throw ex;
			}
			catch ( XConnectionLostException ex )
			{
				throw ex;
			}
			catch ( Throwable ex )
			{
				throw new XRuntimeException(
					"welvatec.api.CouldNotExecuteRequest", ex );
			}
		}
		finally
		{
			if ( fSession != null )
			{
				try
				{
					httpMethod.close();
				}
				catch ( Throwable ex )
				{
					sLogger.warning( "Exception closing method.", ex );
				}
			}

			if ( multipart != null )
			{
				try
				{
					multipart.close();
				}
				catch ( Throwable ex )
				{
					sLogger.warning( "Exception closing method.", ex );
				}
			}
		}
	}

	@Override
	public XHTTPStatus get( URL url )
	{
		return get( url,
			null );
	}

	@Override
	public XHTTPStatus get( URL url, String query )
	{
		// The external form contains ://, so resolvePath leaves absolute URLs unchanged.
		return get( url.toExternalForm(),
			query );
	}

	@Override
	public XHTTPStatus get( String path )
	{
		return get( path, null );
	}

	@Override
	public XHTTPStatus get( String path, String query )
	{
		// Must run before fMethod is replaced, so an unread previous response is drained while
		// that method is still reachable.
		setResponseDrainStatus();

		path = resolvePath( path );

		// The new method replaces fMethod, and from here on the response getters read from this
		// request.
		fMethod = fSession.getMethod( path );

		return fMethod.get( query, getHeaders() );
	}

	@Override
	public XHTTPStatus post( URL url )
	{
		// Each verb overload without a content type defaults to application/json.
		return post( url,
			null,
			"application/json" );
	}

	@Override
	public XHTTPStatus post( URL url, Object content )
	{
		return post( url,
			content,
			"application/json" );
	}

	@Override
	public XHTTPStatus post( URL url, Object content, String contentType )
	{
		return post( url.toExternalForm(),
			content,
			contentType );
	}

	@Override
	public XHTTPStatus post( String path )
	{
		return post( path,
			null,
			"application/json" );
	}

	@Override
	public XHTTPStatus post( String path, Object content )
	{
		return post( path,
			content,
			"application/json" );
	}

	@Override
	public XHTTPStatus post( String path, Object content, String contentType )
	{
		setResponseDrainStatus();

		path = resolvePath( path );
		// Strings and streams are sent as given; any other object is first turned into a JSON
		// string.
		content = resolveContent( content );

		fMethod = fSession.getMethod( path );

		return fMethod.post( getHeaders(), content, contentType );
	}

	@Override
	public XHTTPStatus put( URL url )
	{
		return put( url,
			null,
			"application/json" );
	}

	@Override
	public XHTTPStatus put( URL url, Object content )
	{
		return put( url,
			content,
			"application/json" );
	}

	@Override
	public XHTTPStatus put( URL url, Object content, String contentType )
	{
		return put( url.toExternalForm(),
			content,
			contentType );
	}

	@Override
	public XHTTPStatus put( String path )
	{
		return put( path,
			null,
			"application/json" );
	}

	@Override
	public XHTTPStatus put( String path, Object content )
	{
		return put( path,
			content,
			"application/json" );
	}

	@Override
	public XHTTPStatus put( String path, Object content, String contentType )
	{
		setResponseDrainStatus();

		path = resolvePath( path );
		content = resolveContent( content );

		fMethod = fSession.getMethod( path );

		return fMethod.put( getHeaders(), content, contentType );
	}

	@Override
	public XHTTPStatus patch( URL url )
	{
		return patch( url,
			null,
			"application/json" );
	}

	@Override
	public XHTTPStatus patch( URL url, Object content )
	{
		return patch( url,
			content,
			"application/json" );
	}

	@Override
	public XHTTPStatus patch( URL url, Object content, String contentType )
	{
		return patch( url.toExternalForm(),
			content,
			contentType );
	}

	@Override
	public XHTTPStatus patch( String path )
	{
		return patch( path,
			null,
			"application/json" );
	}

	@Override
	public XHTTPStatus patch( String path, Object content )
	{
		return patch( path,
			content,
			"application/json" );
	}

	@Override
	public XHTTPStatus patch( String path, Object content, String contentType )
	{
		setResponseDrainStatus();

		path = resolvePath( path );
		content = resolveContent( content );

		fMethod = fSession.getMethod( path );

		return fMethod.patch( getHeaders(), content, contentType );
	}

	@Override
	public XHTTPStatus delete( URL url )
	{
		return delete( url,
			null,
			"application/json" );
	}

	@Override
	public XHTTPStatus delete( URL url, Object content )
	{
		return delete( url,
			content,
			"application/json" );
	}

	@Override
	public XHTTPStatus delete( URL url, Object content, String contentType )
	{
		return delete( url.toExternalForm(),
			content,
			contentType );
	}

	@Override
	public XHTTPStatus delete( String path )
	{
		return delete( path,
			null,
			"application/json" );
	}

	@Override
	public XHTTPStatus delete( String path, Object content )
	{
		return delete( path,
			content,
			"application/json" );
	}

	@Override
	public XHTTPStatus delete( String path, Object content, String contentType )
	{
		setResponseDrainStatus();

		path = resolvePath( path );
		content = resolveContent( content );

		fMethod = fSession.getMethod( path );

		return fMethod.delete( getHeaders(), content, contentType );
	}

	/**
	 * INIT or DRAINED becomes HAS_CONTENT for the request about to be sent. HAS_CONTENT means the
	 * previous body was never read, so it is read and discarded now, and the state stays
	 * HAS_CONTENT for the new request. Drain failures are only traced.
	 */
	private void setResponseDrainStatus()
	{
		if ( fResponseDrainStatus.equals( RESPONSE_DRAIN_STATUS.DRAINED )
			|| fResponseDrainStatus.equals( RESPONSE_DRAIN_STATUS.INIT ) )
		{
			fResponseDrainStatus = RESPONSE_DRAIN_STATUS.HAS_CONTENT;
		}
		else
			if ( fResponseDrainStatus
				.equals( RESPONSE_DRAIN_STATUS.HAS_CONTENT ) )
		{
			try
			{
				fMethod.getResponseBody();

				if ( sLogger.isTraceEnabled() )
				{
					sLogger
						.trace( "Draining un-drained response from previous invocation." );
				}
			}
			catch ( Throwable ex )
			{
				if ( sLogger.isTraceEnabled() )
				{
					sLogger.trace(
						"Exception while draining un-drained response.", ex );
				}
			}
		}
	}

	@Override
	public byte[] getResponseBytes()
	{
		try
		{
			byte[] body = fMethod.getResponseBody();

			// The state is set only after a successful read; if the read throws, the state stays
			// HAS_CONTENT and the next verb tries to drain again.
			fResponseDrainStatus = RESPONSE_DRAIN_STATUS.DRAINED;

			return body;
		}
		catch ( Throwable ex )
		{
			throw new XAPISocialException( ex );
		}
	}

	@Override
	public String getResponseContentType()
	{
		try
		{
			// Reading the content type does not count as draining, so the drain state is left as
			// it was.
			return fMethod.getResponseContentType();
		}
		catch ( Throwable ex )
		{
			throw new XAPISocialException( ex );
		}
	}

	@Override
	public Object getResult()
	{
		String body = null;

		try
		{
			body = fMethod.getResponseBodyAsString();

			Object object;

			// A blank or empty body yields null rather than a deserialization error.
			if ( XString.isNotBlank( body ) )
			{
				object = XJSONDeserializer.deserialize( body, null );
			}
			else
			{
				object = null;
			}

			return object;
		}
		catch ( Throwable ex )
		{
			if ( sLogger.isTraceEnabled() )
			{
				// The unparsable body is traced unless it looks like it contains a password.
				if ( XString.containsPassword( body ) )
				{
					sLogger
						.trace( "Unable to deserialize body: [not logged, contains password]" );
				}
				else
				{
					sLogger.trace( "Unable to deserialize body: {0}", body );
				}
			}

			throw new XAPISocialException( ex );
		}
		finally
		{
			// Marked drained in finally, because the body was read even when parsing failed, so
			// the next verb must not read it again.
			fResponseDrainStatus = RESPONSE_DRAIN_STATUS.DRAINED;
		}
	}

	@Override
	public < T > T getResult( Class< T > clazz )
	{
		// Parses the body once through getResult and then converts the untyped JSON value to the
		// requested class; a blank body passes null to the converter.
		return ( T ) XJSONConverter.convertValue( clazz, getResult(), null );
	}

	@Override
	public < T > List< T > getResultList( Class< T > clazz )
	{
		// Same as getResult(Class), but expects the body to be a JSON list and converts each
		// element.
		return XJSONConverter.convertValueList( clazz, getResult() );
	}

	private String resolvePath( String path )
	{
		if ( !path.contains( "://" ) && !path.startsWith( getContext() ) )
		{
			path = getContext() + path;
		}

		return path;
	}

	private Object resolveContent( Object content )
	{
		// A null body stays null, and Strings and XAPIInputStreams are sent as given. Anything
		// else is serialized to JSON, and a failure is wrapped in XAPISocialException like the
		// other REST errors.
		if ( ( content != null ) && !( content instanceof XAPIInputStream )
			&& !( content instanceof String ) )
		{
			try
			{
				content = XJSONSerializer.serializeToString( content );
			}
			catch ( Throwable ex )
			{
				throw new XAPISocialException( ex );
			}
		}
		
		return content;
	}
}
