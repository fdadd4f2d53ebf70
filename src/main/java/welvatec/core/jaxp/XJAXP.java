package welvatec.core.jaxp;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.URL;
import java.text.MessageFormat;
import java.util.EnumMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import welvatec.core.annotations.XDisallowInstantiation;
import welvatec.core.exceptions.XRuntimeException;
import welvatec.core.http.XHTTPProxy;
import welvatec.core.io.XStreams;
import welvatec.core.lifecycle.XLifeCycle;
import welvatec.core.log.XLog;
import welvatec.core.management.XAttributeEnum;
import welvatec.core.management.XConfigurationMBean;
import welvatec.core.management.XCounterMBean;
import welvatec.core.pool.XPool;
import welvatec.core.pool.XPoolSupplier;
import welvatec.core.properties.XProperties;
import welvatec.core.properties.XPropertiesManager;
import welvatec.core.resources.XResource;
import welvatec.core.thread.XThreadLocal;

/**
 * This class is responsible for managing the XML parsing, XSL transformation
 * and DOM serialization.
 *
 */
@XDisallowInstantiation
public final class XJAXP {

    //****************************************************************************
    // CLASS MEMBERS
    //****************************************************************************

    private static final XLog sLogger = XLog.getLogger();

    /**
     * Pool of XML readers and its statistics.
     */
    private static XCounterMBean<Stats> sPoolStats;
    private static XPool<XMLReader> sXMLReaderPool;

    /**
     * Thread-local versions of the document builder, one disallowing and one
     * allowing doctype declarations.
     */
    private static final XThreadLocal<DocumentBuilder> sDocumentBuilder = new XThreadLocal<DocumentBuilder>() {
        @Override
        protected DocumentBuilder initialValue() {
            // Initial values are created lazily on each thread's first get, so a thread that never
            // parses builds no DocumentBuilder.
            return getNewDocumentBuilder(false);
        }
    };
    private static final XThreadLocal<DocumentBuilder> sDocumentBuilderDoctypesAllowed = new XThreadLocal<DocumentBuilder>() {
        @Override
        protected DocumentBuilder initialValue() {
            // Separate thread-local from the strict builder so a call allowing doctypes never
            // changes the builder used by strict callers.
            return getNewDocumentBuilder(true);
        }
    };

    /**
     * Lifecycle implementation class, to manage context bootstrapping.
     */
    public static final class LifeCycle implements XLifeCycle {

        //****************************************************************************
        // PUBLIC METHODS
        //****************************************************************************

        /**
         * Log the JAXP implementation versions, register the management beans
         * and create the pool of XML readers.
         *
         * @param propertiesPrefix Properties prefix.
         */
        @Override
        public void init(final String propertiesPrefix) {

            //----------
            // Get implementation versions for the parser/factory - we will store
            // these in the configuration bean.
            //----------

            String xmlVersion = null;
            String xslVersion = null;

            try {
                // Built only to find which implementation class the platform supplies; it is then
                // discarded.
                final DocumentBuilder db = getNewDocumentBuilder();
                // Lookup is by package name of the concrete implementation, so the title, vendor
                // and version come from that implementation's manifest when present.
                final Package pkg = Package.getPackage(db.getClass().getPackage().getName());
                xmlVersion = MessageFormat.format("{0} ({1}) {2} [{3}]", //NON-NLS
                        pkg.getImplementationTitle() == null ? "(Unknown Implementation Title)" : pkg.getImplementationTitle(), //NON-NLS
                        pkg.getImplementationVendor() == null ? "(Unknown Implementation Vendor)" : pkg.getImplementationVendor(), //NON-NLS
                        pkg.getImplementationVersion() == null ? "(Unknown Implementation Version)" : pkg.getImplementationVersion(), //NON-NLS
                        db.getClass().getName());
            } catch (final Throwable ex) {
                // Failure only leaves the version null; initialisation goes on and the pool is
                // still created.
                sLogger.info("Could not get XML version.", ex); //NON-NLS
            }

            try {
                final Transformer t = TransformerFactory.newInstance().newTransformer();
                final Package pkg = Package.getPackage(t.getClass().getPackage().getName());
                xslVersion = MessageFormat.format("{0} ({1}) {2} [{3}]", //NON-NLS
                        pkg.getImplementationTitle() == null ? "(Unknown Implementation Title)" : pkg.getImplementationTitle(), //NON-NLS
                        pkg.getImplementationVendor() == null ? "(Unknown Implementation Vendor)" : pkg.getImplementationVendor(), //NON-NLS
                        pkg.getImplementationVersion() == null ? "(Unknown Implementation Version)" : pkg.getImplementationVersion(), //NON-NLS
                        t.getClass().getName());
            } catch (final Throwable ex) {
                // A null version is still logged and registered below.
                sLogger.info("Could not get XSL version.", ex); //NON-NLS
            }

            sLogger.info("JAXP Versions ..."); //NON-NLS
            sLogger.info("-    XML Parser: {0}", xmlVersion); //NON-NLS
            sLogger.info("- XSL Processor: {0}", xslVersion); //NON-NLS

            //----------
            // Set up our jmx interface and register.
            //----------

            final Map<Config, String> configData = new EnumMap<Config, String>(Config.class);
            configData.put(Config.XMLParser, xmlVersion);
            configData.put(Config.XSLProcessor, xslVersion);

            XConfigurationMBean.register("type=JAXP", "jmx.Configuration.JAXP", Config.class, configData);
            // Must be assigned before the pool is built, because the supplier's allocate and close
            // increment it.
            sPoolStats = XCounterMBean.register("type=PoolStatistics,name=XMLReader", "jmx.PoolStatistics.XMLReader", Stats.class);

            //----------
            // Create the XML reader pool
            //----------

            final XProperties props = XPropertiesManager.getInstance();

            // Minimum, maximum and wait timeout come from properties; a missing key is handled by
            // XProperties, not here.
            final int sizeMinimum = props.getInteger("welvatec.core.jaxp.xmlreaderpool.size.minimum"); //NON-NLS
            final int sizeMaximum = props.getInteger("welvatec.core.jaxp.xmlreaderpool.size.maximum"); //NON-NLS
            final long waitTimeout = props.getMilliseconds("welvatec.core.jaxp.xmlreaderpool.wait.timeout"); //NON-NLS

            // The pool field is assigned only after this constructor returns.
            sXMLReaderPool = new XPool<XMLReader>(
                    "XMLReaderPool", //NON-NLS
                    new XPoolSupplier<XMLReader>() {
                        @Override
                        public XMLReader allocate(final long ordinal) {
                            final XMLReader reader = getNewXMLReader();
                            sPoolStats.increment(Stats.CountCreated);
                            if (sLogger.isTraceEnabled()) {
                                // Readers can be allocated while the pool field is still null, so
                                // the pool size is logged only once it exists.
                                if (sXMLReaderPool == null) {
                                    sLogger.trace("Creating: (reader: {0})", reader.toString()); //NON-NLS
                                } else {
                                    sLogger.trace("Creating: (reader: {0}) {1}", reader.toString(), sXMLReaderPool.getSize()); //NON-NLS
                                }
                            }
                            return (reader);
                        }

                        @Override
                        public void close(XMLReader reader) {
                            sPoolStats.increment(Stats.CountDestroyed);
                            if (sLogger.isTraceEnabled()) {
                                sLogger.trace("Destroying: (reader: {0}) {1}", reader.toString(), sXMLReaderPool.getSize()); //NON-NLS
                            }
                        }

                        @Override
                        public boolean isValid(final XMLReader reader) {
                            // Readers are never rejected as invalid; handlers are cleared on
                            // return instead.
                            return true;
                        }

                        @Override
                        public void shutdown() {
                        }
                    },
                    sizeMinimum,
                    sizeMaximum,
                    waitTimeout,
                    0,
                    0,
                    false);
        }

        /**
         * Log the pool statistics and shut down the pool of XML readers.
         */
        @Override
        public void shutdown() {
            // Shutdown may run without a prior successful init, so each static is checked for
            // null.
            if (sPoolStats != null) {
                sLogger.info("JAXP Pool Statistics ..."); //NON-NLS
                sLogger.info("-      Created: {0}", sPoolStats.get(Stats.CountCreated)); //NON-NLS
                sLogger.info("-    Destroyed: {0}", sPoolStats.get(Stats.CountDestroyed)); //NON-NLS
                sLogger.info("-     Borrowed: {0}", sPoolStats.get(Stats.CountBorrowed)); //NON-NLS
                sLogger.info("-     Returned: {0}", sPoolStats.get(Stats.CountReturned)); //NON-NLS
            }

            // Clean up the pool of XML readers
            if (sXMLReaderPool != null) {
                sXMLReaderPool.shutdown();
                // Cleared so a later init creates a fresh pool; borrow calls made after shutdown
                // fail until then.
                sXMLReaderPool = null;
            }
        }
    }

    //****************************************************************************
    // CONSTRUCTORS
    //****************************************************************************

    /**
     * Disable instantiation.
     */
    private XJAXP() {
    }

    //****************************************************************************
    // XML READER METHODS
    //****************************************************************************

    /**
     * Borrow an XMLReader from the shared pool. It must be given back with
     * {@link #returnXMLReader(XMLReader)}.
     * @return An XMLReader instance from the pool.
     */
    public static XMLReader borrowXMLReader() {
        try {
            // Pool waits are bounded by the configured timeout; any failure, including a timeout,
            // becomes an XRuntimeException.
            final XMLReader reader = sXMLReaderPool.get();
            // Counted only after get succeeds, so Borrowed minus Returned is the number of readers
            // currently held out.
            sPoolStats.increment(Stats.CountBorrowed);
            if (sLogger.isTraceEnabled()) {
                sLogger.trace("Borrowed: (reader: {0}) {1}", reader.toString(), sXMLReaderPool.getSize()); //NON-NLS
            }
            return (reader);
        } catch (final Exception ex) {
            throw new XRuntimeException("welvatec.jaxp.ErrorBorrowingXMLReader", ex);
        }
    }

    /**
     * Return an XMLReader instance back to the pool.
     * @param reader The XMLReader instance to return to the pool.
     */
    public static void returnXMLReader(final XMLReader reader) {
        try {
            // Handlers are cleared before release so the next borrower never receives events on
            // the previous caller's handlers and the pool holds no reference to them.
            reader.setContentHandler(null);
            reader.setErrorHandler(null);
            // The reader must have come from borrowXMLReader; a null reader fails on the line
            // above and is reported as a return error.
            sXMLReaderPool.release(reader);
            sPoolStats.increment(Stats.CountReturned);
            if (sLogger.isTraceEnabled()) {
                sLogger.trace("Returned: (reader: {0}) {1}", reader.toString(), sXMLReaderPool.getSize()); //NON-NLS
            }
        } catch (final Exception ex) {
            throw new XRuntimeException("welvatec.jaxp.ErrorReturningXMLReader", ex);
        }
    }

    //****************************************************************************
    // XML DOCUMENT METHODS
    //****************************************************************************

    /**
     * Get an DocumentBuilder for use during the XML processing step.
     * @return A DocumentBuilder instance for use during the XML processing step.
     */
    public static DocumentBuilder getThreadDocumentBuilder() {
        return sDocumentBuilder.get();
    }

    /**
     * Get an DocumentBuilder for use during the XML processing step, that does
     * not disallow the use of &lt;DOCTYPE/&gt; elements in an XML document.
     * @return A DocumentBuilder instance for use during the XML processing step.
     */
    public static DocumentBuilder getThreadDocumentBuilderAllowingDoctypes() {
        return sDocumentBuilderDoctypesAllowed.get();
    }

    /**
     * Get a new DocumentBuilder instance for use during the XML processing step.
     * This will disallow the use of &lt;DOCTYPE/&gt; elements in the XML.
     * @return A new DocumentBuilder instance for use during the XML processing step.
     */
    public static DocumentBuilder getNewDocumentBuilder() {
        return getNewDocumentBuilder(false);
    }

    /**
     * Get a new DocumentBuilder instance for use during the XML processing step.
     * This will disallow the use of &lt;DOCTYPE/&gt; elements in the XML unless allowed.
     * @param allowDoctypeDecls Allow doctype declarations to be contained in the document.
     * @return A new DocumentBuilder instance for use during the XML processing step.
     */
    public static DocumentBuilder getNewDocumentBuilder(boolean allowDoctypeDecls) {
        // Entity resolution is always off through this overload, whatever doctype setting is asked
        // for.
        return getNewDocumentBuilder(false, allowDoctypeDecls);
    }

    /**
     * Get a new DocumentBuilder instance for use during the XML processing step.
     * This will disallow the use of &lt;DOCTYPE/&gt; elements in the XML unless allowed.
     * @param allowEntityResolution Allow document references to other sources.
     * @param allowDoctypeDecls Allow doctype declarations to be contained in the document.
     * @return A new DocumentBuilder instance for use during the XML processing step.
     */
    public static DocumentBuilder getNewDocumentBuilder(boolean allowEntityResolution, boolean allowDoctypeDecls) {
        // Xerces feature name; when it is set, a document containing a DOCTYPE fails to parse
        // instead of being processed.
        final String disallowDoctypeDecl = "http://apache.org/xml/features/disallow-doctype-decl"; //NON-NLS
        try {
            final DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
            documentBuilderFactory.setNamespaceAware(true);
            if (!allowDoctypeDecls) {
                try {
                    // If the parser rejects the attribute, the builder is still returned, but
                    // without the doctype restriction; only an info message records this.
                    documentBuilderFactory.setAttribute(disallowDoctypeDecl, true);
                } catch (IllegalArgumentException ex){
                    // Parsers that do not support the attribute throw IllegalArgumentException
                    sLogger.info("Parser did not recognize attribute ''{0}''", disallowDoctypeDecl); //NON-NLS
                }
            }
            final DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
            // Without the no-op resolver, external entities and DTDs referenced by the document
            // would be fetched by the default resolver.
            if (!allowEntityResolution) {
                documentBuilder.setEntityResolver(new NoOpEntityResolver());
            }
            return (documentBuilder);
        } catch (final Throwable ex) {
            // Any failure creating the factory or builder surfaces as a runtime exception, so
            // callers never get null.
            throw new XRuntimeException("welvatec.jaxp.CouldNotParseXMLInputSource", ex);
        }
    }

    /**
     * Get a new namespace-aware XMLReader instance that ignores external entities.
     * @return A new XMLReader instance.
     */
    public static XMLReader getNewXMLReader() {
        try {
            final SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
            // Namespace awareness matches the DOM builders, so SAX and DOM parsing see the same
            // element names and prefixes.
            saxParserFactory.setNamespaceAware(true);
            final XMLReader xmlReader = saxParserFactory.newSAXParser().getXMLReader();
            // Every reader, pooled or not, resolves external entities to empty content.
            xmlReader.setEntityResolver(new NoOpEntityResolver());
            return (xmlReader);
        } catch (final Throwable ex) {
            throw new XRuntimeException("welvatec.jaxp.CouldNotCreateNewXMLReader", ex);
        }
    }

    /**
     * Resolves every external entity to empty content.
     */
    protected static class NoOpEntityResolver implements EntityResolver {
        @Override
        public InputSource resolveEntity(String publicId, String systemId) throws SAXException, IOException {
            if (sLogger.isTraceEnabled()) {
                sLogger.trace("Ignoring external entity ''{0}'' ''{1}''", publicId, systemId);
            }
            // An empty reader, not null, is returned so the parser substitutes empty content
            // instead of opening the entity's system id.
            return new InputSource(new StringReader(""));
        }
    }

    //****************************************************************************
    // HELPER METHODS
    //****************************************************************************

    /**
     * Parse a document from a file, using the current document builder for the
     * current thread.
     * @param file The file containing the data to be converted.
     * @return The document data.
     * @throws Exception If a problem is encountered during parsing
     */
    public static org.w3c.dom.Document parseDocument(final java.io.File file)
            throws Exception {
        try {
            return parseDocument(new URL("file:///" + file.getAbsolutePath().replace(java.io.File.separatorChar, '/')));
        } catch (final Throwable ex) {
            // Any failure, including a malformed URL, is rethrown with the absolute path so the
            // message names the file.
            throw new XRuntimeException("welvatec.jaxp.CouldNotParseDocument", file.getAbsolutePath(), ex);
        }
    }

    /**
     * Parse a document from a URL, using the current document builder for the
     * current thread.
     * @param url The url containing the data to be converted.
     * @return The document data.
     */
    public static org.w3c.dom.Document parseDocument(final java.net.URL url) {
        InputStream in = null;
        try {
            in = url.openConnection(XHTTPProxy.getProxy()).getInputStream();
            return parseDocument(in);
        } catch (final Throwable ex) {
            throw new XRuntimeException("welvatec.jaxp.CouldNotParseDocument", url.toString(), ex);
        } finally {
            // The stream is closed here whether parsing succeeded or failed; when openConnection
            // throws, in is still null and is passed as null.
            XStreams.close(in);
        }
    }

    /**
     * Parse a document from an inputstream, using the current document builder for the
     * current thread.
     * @param stream The inputstream containing the data to be converted.
     * @return The document data.
     */
    public static org.w3c.dom.Document parseDocument(final InputStream stream) {
        // The null literal selects the String encoding overload, so the parser detects the
        // encoding and doctype declarations stay disallowed.
        return parseDocument(stream, null);
    }

    /**
     * Parse a document from an inputstream, using the current document builder for the
     * current thread.
     * @param stream The inputstream containing the data to be converted.
     * @param allowDoctypeDecls Allow doctype declarations to be contained in the document
     * @return The document data.
     */
    public static org.w3c.dom.Document parseDocument(final InputStream stream, boolean allowDoctypeDecls) {
        return parseDocument(stream, null, allowDoctypeDecls);
    }

    /**
     * Parse a document from an inputstream, using the current document builder for the
     * current thread.
     * @param stream The inputstream containing the data to be converted.
     * @param encoding The encoding used, if acertainable
     * @return The document data.
     */
    public static org.w3c.dom.Document parseDocument(final InputStream stream, final String encoding) {
        final InputSource source = new InputSource(stream);
        if (encoding != null) {
            source.setEncoding(encoding);
        }
        // This overload always uses the builder that disallows doctype declarations.
        return parseDocument(source, false);
    }

    /**
     * Parse a document from an inputstream, using the current document builder for the
     * current thread.
     * @param stream The inputstream containing the data to be converted.
     * @param encoding The encoding used, if acertainable
     * @param allowDoctypeDecls Allow doctype declarations to be contained in the document
     * @return The document data.
     */
    public static org.w3c.dom.Document parseDocument(final InputStream stream, final String encoding, boolean allowDoctypeDecls) {
        final InputSource source = new InputSource(stream);
        if (encoding != null) {
            source.setEncoding(encoding);
        }
        return parseDocument(source, allowDoctypeDecls);
    }


    /**
     * Parse a document from an input source, using the current document builder for the
     * current thread.
     * @param source The source containing the data to be converted.
     * @param allowDoctypeDecls Allow doctype declarations to be contained in the document
     * @return The document data.
     */
    private static org.w3c.dom.Document parseDocument(final InputSource source, boolean allowDoctypeDecls) {
        // Both thread-local builders resolve external entities to empty content, because each is
        // built with entity resolution turned off.
        try {
            DocumentBuilder documentBuilder;
            if (allowDoctypeDecls) {
                documentBuilder = getThreadDocumentBuilderAllowingDoctypes();
            } else {
                documentBuilder = getThreadDocumentBuilder();
            }
            // The builder is per thread, so two threads never share one, but a reentrant parse on
            // the same thread would reuse it.
            return documentBuilder.parse(source);
        } catch (final Throwable ex) {
            throw new XRuntimeException("welvatec.jaxp.CouldNotParseInputDocument", ex);
        }
    }

    /**
     * Get a template for use in transforming a set of source documents.
     * @param stream The InputStream for the templates to use.
     * @return The template, if successful.
     */
    public static Templates getTemplates(final InputStream stream) {
        return getTemplates(new StreamSource(stream));
    }

    /**
     * Get a template for use in transforming a set of source documents.
     * @param source The StreamSource for the templates to use.
     * @return The template, if successful.
     */
    private static Templates getTemplates(final StreamSource source) {
        try {

            // Create the factory and set its resource resolver for xsl references
            // within the templates
            final TransformerFactory tf = TransformerFactory.newInstance();
            // Stylesheet imports and includes resolve against the bundled common-templates
            // resource path.
            tf.setURIResolver(new XResource("/welvatec/resources/common-templates/"));

            // Compile the stylesheet.
            return tf.newTemplates(source);
        } catch (final Exception ex) {
            throw new XRuntimeException("welvatec.jaxp.CouldNotPerformTransformation", ex);
        }
    }

    /**
     * Create a new document.
     * @return The created document.
     */
    public static org.w3c.dom.Document newDocument() {
        try {
            final org.w3c.dom.Document doc = XJAXP.getThreadDocumentBuilder().newDocument();
            return (doc);
        } catch (final Throwable ex) {
            throw new XRuntimeException("welvatec.jaxp.CouldNotCreateNewDocument", ex);
        }
    }

    /**
     * Get a new transformer instance.
     * @return A new transformer.
     */
    public static Transformer newTransformer() {
        try {
            // A new factory and transformer each call, so callers may change output properties
            // without affecting others.
            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            final Transformer t = transformerFactory.newTransformer();
            return (t);
        } catch (final Throwable ex) {
            throw new XRuntimeException("welvatec.jaxp.CouldNotCreateNewTransformer", ex);
        }
    }

    /**
     * Convert the source document to a string and return it.
     * @param document The document to be converted.
     * @return The string text of the document.
     */
    public static String documentToString(org.w3c.dom.Document document) {
        try {

            // Create the source and result for the transformation
            final javax.xml.transform.dom.DOMSource source = new javax.xml.transform.dom.DOMSource(document);
            // The initial capacity only sizes the buffer; longer output grows it.
            final java.io.StringWriter stringOut = new java.io.StringWriter(1024);
            final javax.xml.transform.stream.StreamResult result = new javax.xml.transform.stream.StreamResult(stringOut);

            // Do the transform
            final Transformer t = newTransformer();
            // No output properties are set, so the transformer's defaults decide the declaration,
            // encoding and indentation.
            t.transform(source, result);

            // Return the result
            return (stringOut.toString());
        } catch (final Throwable ex) {
            throw new XRuntimeException("welvatec.jaxp.CouldNotConvertDocumentToString", ex);
        }
    }

    /**
     * Convert the source element to a string and return it.
     * @param element The element to be converted.
     * @return The string text of the element.
     */
    public static String elementToString(org.w3c.dom.Element element) {
        try {

            // Create the source and result for the transformation
            final javax.xml.transform.dom.DOMSource source = new javax.xml.transform.dom.DOMSource(element);
            final java.io.StringWriter stringOut = new java.io.StringWriter(512);
            final javax.xml.transform.stream.StreamResult result = new javax.xml.transform.stream.StreamResult(stringOut);

            // Do the transform
            final Transformer t = newTransformer();
            // The XML declaration is omitted because the element is a fragment, not a whole
            // document.
            t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            // The encoding property only affects an omitted declaration here, since output goes to
            // a character writer.
            t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            t.setOutputProperty(OutputKeys.INDENT, "yes");

            t.transform(source, result);

            // Return the result
            return (stringOut.toString());
        } catch (final Throwable ex) {
            throw new XRuntimeException("welvatec.jaxp.CouldNotConvertElementToString", ex);
        }
    }

    /**
     * Write the source document to the given output stream.
     * @param document The document to be converted.
     * @param stream The output stream to write the document data to.
     */
    public static void documentToStream(org.w3c.dom.Document document, final OutputStream stream) {
        try {

            // Create the source and result for the transformation
            final DOMSource source = new DOMSource(document);
            final StreamResult result = new javax.xml.transform.stream.StreamResult(stream);

            // Do the transform
            final Transformer t = newTransformer();
            // UTF-8 is set explicitly because the output is bytes; the stream is left open for the
            // caller.
            t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            t.setOutputProperty(OutputKeys.INDENT, "yes");
            t.transform(source, result);
        } catch (final Throwable ex) {
            throw new XRuntimeException("welvatec.jaxp.CouldNotWriteDocumentToStream", ex);
        }
    }

    //****************************************************************************
    // NESTED ENTITIES
    //****************************************************************************
    private enum Stats implements XAttributeEnum {
        /**
         * Borrowed and Returned count pool traffic; Created and Destroyed count reader allocation
         * and disposal.
         */
        CountBorrowed,
        CountCreated,
        CountReturned,
        CountDestroyed,
    }

    private enum Config implements XAttributeEnum {
        /**
         * Keys of the configuration bean; values are the version strings found during init and may
         * be null.
         */
        XMLParser,
        XSLProcessor,
    }
}
