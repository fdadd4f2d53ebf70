package welvatec.core.mimetypes;

import java.io.File;
import java.util.Collection;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

import welvatec.core.build.XBuild;
import welvatec.core.exceptions.XRuntimeException;
import welvatec.core.lifecycle.XLifeCycle;
import welvatec.core.log.XLog;
import welvatec.core.properties.XPropertiesManager;

/** This class contains the various mime-types exposed in the Welvatec API and
  * the ability to lookup the mime-type for a given filename, which is used
  * when serving up files from the framework. */
public final class XMimeTypes implements XLifeCycle
{
	/** <b>application/atom+xml</b> Atom mime-type. */
	public final static String APPLICATION_ATOM_XML = "application/atom+xml";

	/** <b>application/json</b> JSON mime-type. */
	public final static String APPLICATION_JSON = "application/json";

	/** <b>application/octet-stream</b> Default binary mime-type. */
	public final static String APPLICATION_OCTET_STREAM = "application/octet-stream";

	/** <b>application/xml</b> XML mime-type. */
	public final static String APPLICATION_XML = "application/xml";

	/** <b>application/x-java-jnlp-file</b> JNLP mime-type. */
	public final static String APPLICATION_X_JAVA_JNLP_FILE = "application/x-java-jnlp-file";

	/** <b>application/zip</b> ZIP mime-type. */
	public final static String APPLICATION_ZIP = "application/zip";

	/** <b>image/png</b> Portable Network Graphics (PNG) image mime-type. */
	public final static String IMAGE_PNG = "image/png";

	/** <b>image/jpeg</b> JPEG image mime-type. */
	public final static String IMAGE_JPEG = "image/jpeg";

	/**  <b>text/csv</b> Standard mime type for a comma separated value document. */
	public final static String TEXT_CSV = "text/csv";

	/** <b>text/html</b> Official mime-type for all HTML documents. */
	public final static String TEXT_HTML = "text/html";

	/** <b>html</b> HTML subtype (i.e. "html"). */
	public final static String TEXT_HTML_SUBTYPE = "html";

	/** <b>text/javascript</b> Text type for Javascript. */
	public final static String TEXT_JAVASCRIPT = "text/javascript";

	/** <b>text/plain</b> Default text mime-type. */
	public final static String TEXT_PLAIN = "text/plain";

	/** <b>plain</b> Plain text subtype (i.e. "plain"). */
	public final static String TEXT_PLAIN_SUBTYPE = "plain";

	/** <b>text/xml</b> XML text mime-type. */
	public final static String TEXT_XML = "text/xml";

	/** Local log. */
	private final static XLog sLogger = XLog.getLogger();

	/** Our registered mime-type icons. */
	private final static Set <String> sMimeTypeIcons = new HashSet <String> ();

	/** Pattern used to identify valid mime-types after registration. */
	private static Pattern sMimeTypePattern = Pattern.compile
	(
		"^[a-zA-Z\\d\\x21\\x23\\x24\\x26\\x2e\\x2b\\x2d\\x5e\\x5f]{1,127}/[a-zA-Z\\d\\x21\\x23\\x24\\x26\\x2e\\x2b\\x2d\\x5e\\x5f]{1,127}$"
	);

	/** Default constructor - does nothing. */
	public XMimeTypes()
	{
	}

	/* (non-Javadoc)
	 * @see welvatec.core.lifecycle.XLifeCycle#init(java.lang.String)
	 */
	public void init( String propertiesPrefix ) throws Exception
	{
		// This method will throw an exception if there are any bad icons.
		final Collection <String> mimeTypeIcons = XPropertiesManager.getInstance().getNames( "welvatec.mimetypeicon." );

		// Every icon name is checked before any is stored, so one bad name rejects the whole set
		// and none are registered.
		for ( final String mimeType : mimeTypeIcons )
		{
			if ( sLogger.isDebugEnabled() )
			{
				sLogger.debug( "Mime type icon: {0}", mimeType );
			}

			// Icon names are stored with their ".gif" suffix, so this test requires the suffix to
			// fit the subtype part of the pattern.
			if ( !isMimeTypeValid( mimeType ) )
			{
				throw new XRuntimeException( "welvatec.mimetypes.BadMimeTypeIconDetected", mimeType );
			}
		}

		// The set is static and only grows; calling init again adds to the icons already
		// registered.
		sMimeTypeIcons.addAll( mimeTypeIcons );

		sLogger.info( "Registered {0} MimeType icons.", sMimeTypeIcons.size() );
	}

	/* (non-Javadoc)
	 * @see welvatec.core.lifecycle.XLifeCycle#shutdown()
	 */
	public void shutdown() throws Exception
	{
		// Nothing to do.
	}

	/** Returns the suggested mime-type for the specified file.
	  * @param  file File to get the mime-type for.
	  * @return The suggested mime-type for the file.
	  */
	public static String getMimeType( File file )
	{
		// Return the suggested mime-type.
		return getMimeType( file.getName() );
	}

	/** Returns the suggested mime-type for the specified filename. */
	public static String getMimeType( String fileName )
	{
		// Compute file extension.
		String retval = null;

		// The last period wins, so "archive.tar.gz" looks up "gz"; a name with no period skips the
		// lookup entirely.
		int periodIndex = fileName.lastIndexOf( '.' );

		if ( periodIndex >= 0 )
		{
			// The extension is lower-cased with a fixed locale so "PNG" and "png" map to the same
			// property key on any default locale. A trailing period looks up an empty extension.
			retval = XPropertiesManager.getInstance().getString
			(
				"welvatec.mimetypes." + ( fileName.substring( periodIndex + 1 ).toLowerCase( Locale.ENGLISH ) )
			);
		}

		// If we don't have a mime-type then we have to use the default mime-type.
		if ( retval == null )
		{
			retval = APPLICATION_OCTET_STREAM;
		}

		// Return the suggested mime-type.
		return retval;
	}

	/** Returns the known URI for the icon representation of the specified mime-type. */
	public static String getIcon( String mimeType )
	{
		// Registered names carry ".gif", so the lookup appends it; an unknown type falls back to
		// the generic binary icon, which is assumed to exist.
		if ( !sMimeTypeIcons.contains( mimeType + ".gif" ) )
		{
			sLogger.info( "Substituting generic icon for {0}", mimeType );

			mimeType = APPLICATION_OCTET_STREAM;
		}

		// A mime-type contains a slash, so the icon path gains a directory level, for example
		// ".../icons/image/png.gif".
		return XBuild.getContextName() + "/welvatec-server/icons/" + mimeType + ".gif";
	}

	/** Returns true if the specified mime type matches the pattern of valid
	  * mime-types. */
	public static boolean isMimeTypeValid( String mimeType )
	{
		boolean retval = false;

		if ( mimeType != null )
		{
			// matches() requires the whole string to fit: one slash, and 1 to 127 allowed
			// characters on each side.
			retval = sMimeTypePattern.matcher( mimeType ).matches();
		}

		return retval;
	}

}
