package welvatec.core.jaxp;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;

import org.apache.commons.io.IOUtils;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;

import welvatec.core.exceptions.XRuntimeException;
import welvatec.core.io.XFile;
import welvatec.core.io.XStreams;
import welvatec.core.log.XLog;

/**
 * Defines a more general-purpose SAX2 parser implementation, using the
 * SAX2 interface specifically but with easier-to-use and simplified
 * calling conventions.
 */
public abstract class XXMLParser implements ContentHandler, ErrorHandler
{
  //****************************************************************************
  //** Members
  //****************************************************************************
    private static final XLog sLogger = XLog.getLogger();
    /**
     * The reader is held only while a parse is running. It is cleared in finally and shared by
     * reference with parsers that were pushed.
     */
    private XMLReader        fXMLReader;
    /**
     * The parent is set by pushParser and cleared by popParser, so a non-null parent means this
     * parser is currently receiving the events.
     */
    private XXMLParser       fParentParser;
    /**
     * The element name is remembered from pushParser so popParser can send the closing event to
     * the parent.
     */
    private String           fElementName;

  //****************************************************************************
  //** parse
  //****************************************************************************
  /**
    * Trigger the XML processor to begin the execution of its SAX2 processing.
   * The target file is read and parsed by the XML processor by its SAX2
   * based interface.
    *
   * @param file
   *   A file object for the SAX2 parser.
    */
    public void parse(File file)
    {
        InputStream input = null;

        try
        {
            // The stream is owned and closed here. Errors from opening or parsing, including ones
            // already wrapped, are wrapped again with the file name.
            input = new BufferedInputStream(new FileInputStream(file), XFile.getDefaultBufferSize());
            parse(input);
        }
        catch (Throwable ex)
        {
            throw new XRuntimeException("welvatec.jaxp.CouldNotAccessFile", file.toString(), ex);
        }
        finally
        {
            XStreams.close(input);
        }
    }

  //****************************************************************************
  //** parse
  //****************************************************************************
  /**
    * Trigger the XML processor to begin the execution of its SAX2 processing.
   * The XML processor is fed the XML document as passed in as a String.  The
   * method blocks until the XML processor has finished its processing job.
   * @param text
   *   A raw XML document as a String.
    */
    public void parse(String text)
    {
        // A string source gives a character stream, which lets the debug dump below print the text
        // that failed.
        parse(new InputSource(new StringReader(text)));
    }

  //****************************************************************************
  //** parse
  //****************************************************************************
  /**
    * Trigger the XML processor to begin the execution of its SAX2 processing.
   * The XML processor is fed the XML document from the passed-in InputStream.
   * The method blocks until the XML processor has finished its processing job.
   * @param inputStream
   *   An appropriate InputStream type for the SAX2 parser in use.
    */
    public void parse(InputStream inputStream)
    {
        parse(new InputSource(inputStream));
    }

  //****************************************************************************
  //** parse
  //****************************************************************************
  /**
    * Trigger the XML processor to begin the execution of its SAX2 processing.
   * The XML processor is fed the XML document from the passed-in InputSource.
   * The method blocks until the XML processor has finished its processing job.
   * @param inputSource
   *   An appropriate InputSource type for the SAX2 parser in use.
    */
    public void parse(InputSource inputSource)
    {
        try
        {
            // The reader comes from a shared pool, so it must be returned on every path, which the
            // finally below does.
            fXMLReader = XJAXP.borrowXMLReader();
            // This parser is set as both handlers, so the SAX callbacks defined in this class
            // receive the events unless pushParser redirects them.
            fXMLReader.setContentHandler(this);
            fXMLReader.setErrorHandler(this);

            try
            {
                fXMLReader.parse(inputSource);
            }
            catch (Throwable ex)
            {
                // The dump is done only at debug level, because reading the source again costs
                // time and may log large documents.
                if (sLogger.isDebugEnabled())
                {
                    try
                    {
                        sLogger.debug("Unable to parse XML.");
                        Reader characterStream = null;
                        try
                        {
                            // The character stream is only partly consumed after a failure, so the
                            // dump shows the text that was not yet parsed, not the whole document.
                            characterStream = inputSource.getCharacterStream();
                            // byte-stream sources have no character stream to dump
                            if (characterStream!=null)
                                sLogger.debug("Invalid raw XML: [{0}].",IOUtils.toString(characterStream));
                        }
                        finally
                        {
                            // The character stream of the input source is closed, even though the
                            // caller supplied it.
                            XStreams.close(characterStream);
                        }
                    }
                    catch (IOException ex0)
                    {
                        // ignore error
                    }
                }
                // Every parse failure, including exceptions thrown from handlers, reaches the
                // caller as one wrapped runtime error.
                throw new XRuntimeException("welvatec.jaxp.CouldNotParseInputSource", ex);
            }
        }
        finally
        {
            // The reader is returned even when the borrow didn't complete. The field is then
            // cleared so later pushes can't reuse a reader that is back in the pool.
            XJAXP.returnXMLReader(fXMLReader);
            fXMLReader = null;
        }
    }

  //****************************************************************************
  //** pushParser
  //****************************************************************************
  /**
    * Redirect the SAX2 parser events to a different handler.  This allows
   * for implementation of recursive parser logic using the SAX2 base.  The
   * new parser takes over and thereafter all subsequent SAX2 events are
   * passed onto the indicated XXMLParser object.
    *
   * @param parser
   *   The new parser that should handle SAX2 parsing thereafter.
    */
    public void pushParser(XXMLParser parser, String name, XXMLAttributes attrs)
    {
        // The child is linked to this parser so popParser can give control back here.
        parser.fParentParser = this;
        parser.fElementName = name;
        parser.fXMLReader = fXMLReader;
        // From here the shared reader sends every event to the child until popParser restores this
        // parser.
        parser.fXMLReader.setContentHandler(parser);
        parser.fXMLReader.setErrorHandler(parser);
        // The reader has already passed the start event for this element to this parser, so the
        // child is given it by hand, using only the name and wrapped attributes.
        parser.startElement(name,attrs);
    }

  //****************************************************************************
  //** popParser
  //****************************************************************************
  /**
    * Redirect the SAX2 parser events to the original handler, typically to
   * allow for implementation of recursive parser logic using the SAX2 base.
    */
    public void popParser()
    {
        // The parent is saved first, because the block below clears the field before the end event
        // is sent.
        XXMLParser previousParser = fParentParser;

        if (fParentParser!=null)
        {
            // The parent is given control again, the reverse of the swap in pushParser.
            fParentParser.fXMLReader.setContentHandler(fParentParser);
            fParentParser.fXMLReader.setErrorHandler(fParentParser);
            fParentParser = null;
            // The child's reader reference is dropped, so the child can't change the handlers
            // after it has been popped.
            fXMLReader = null;
        }

        // The parent is sent the end event for the element it pushed on. Calling popParser again
        // does nothing, because the parent has already been cleared.
        if (previousParser!=null)
            previousParser.endElement(fElementName);
    }

  //****************************************************************************
  //** getParentParser
  //****************************************************************************
  /**
    * Returns the parent parser of this parser.  Returns null if no parent
   * exists.
    */
    protected XXMLParser getParentParser()
    {
        return fParentParser;
    }

  //****************************************************************************
  //** setDocumentLocator
  //****************************************************************************
  /**
    * Empty SAX2 handler as defined by the ContentHandler interface.
    */
    public void setDocumentLocator(Locator locator){}

  //****************************************************************************
  //** startDocument
  //****************************************************************************
  /**
    * Empty SAX2 handler as defined by the ContentHandler interface.
    */
    public void startDocument(){}

  //****************************************************************************
  //** endDocument
  //****************************************************************************
  /**
    * Empty SAX2 handler as defined by the ContentHandler interface.
    */
    public void endDocument(){}

  //****************************************************************************
  //** startPrefixMapping
  //****************************************************************************
  /**
    * Empty SAX2 handler as defined by the ContentHandler interface.
    */
    public void startPrefixMapping(String prefix, String uri){}

  //****************************************************************************
  //** endPrefixMapping
  //****************************************************************************
  /**
    * Empty SAX2 handler as defined by the ContentHandler interface.
    */
    public void endPrefixMapping(String prefix){}

  //****************************************************************************
  //** skippedEntity
  //****************************************************************************
  /**
    * Empty SAX2 handler as defined by the ContentHandler interface.
    */
    public void skippedEntity(String name){}

  //****************************************************************************
  //** startElement
  //****************************************************************************
  /**
    * A SAX2 event handler.  This method should not be overridden as it simply passes the
   * request onto another more simplified method in this class with a simpler calling convention.
    */
    public final void startElement(String namespaceURI, String localName, String name, Attributes attributes)
    {
        // The SAX attributes are wrapped without a copy, so subclasses that keep them past this
        // call must use the copying constructor.
        startElement(name,new XXMLAttributes(attributes));
    }

  //****************************************************************************
  //** startElement
  //****************************************************************************
  /**
    * A SAX2 event handler with a simplified calling convention.  The default
   * implementation does nothing.
    *
   * @param name
   *   The qualified (raw) name of the element.
    * @param attributes
    *   The attributes of the element.
    */
    public void startElement(String name, XXMLAttributes attributes){}

  //****************************************************************************
  //** endElement
  //****************************************************************************
  /**
    * A SAX2 event handler.  This method should not be overridden as it simply passes the
   * request onto another more simplified method in this class with a simpler calling convention.
    */
    public final void endElement(String namespaceURI, String localName, String rawName)
    {
        // Only the qualified name is passed on, so subclasses can't tell apart elements that share
        // a local name but use different prefixes.
        endElement(rawName);
    }

  //****************************************************************************
  //** endElement
  //****************************************************************************
  /**
    * A SAX2 event handler.
   * @param name
   *   The qualified (raw) name of the element that is ending.
    */
    public void endElement(String name){}

  //****************************************************************************
  //** characters
  //****************************************************************************
  /**
    * A SAX2 event handler as defined by the ContentHandler interface.
    */
    public void characters(char[] ch, int start, int length){}

  //****************************************************************************
  //** ignorableWhitespace
  //****************************************************************************
  /**
    * A SAX2 event handler as defined by the ContentHandler interface.
    */
    public void ignorableWhitespace(char[] ch, int start, int length){}

  //****************************************************************************
  //** processingInstruction
  //****************************************************************************
  /**
    * A SAX2 event handler as defined by the ContentHandler interface.
    */
    public void processingInstruction(String target, String data){}

  //****************************************************************************
  //** warning
  //****************************************************************************
  /**
    * A SAX2 event handler as defined by ErrorHandler interface.  Outputs the warning msg
   * to the logger at the info level.
    */
    public void warning(SAXParseException exception)
    {
        // The placeholders skip {1}, so the system id is passed but never shown; {2} and {3} are
        // the line and column.
        sLogger.info("Warning: {0} (at line {2}, column {3})",
                     exception.getMessage(),
                     exception.getSystemId(),
                     exception.getLineNumber(),
                     exception.getColumnNumber());
    }

  //****************************************************************************
  //** error
  //****************************************************************************
  /**
    * A SAX2 event handler as defined by ErrorHandler interface.
   * Outputs the error msg to the logger at the info level.
    */
    public void error(SAXParseException exception)
    {
        // Errors are logged only and parsing goes on. These are recoverable SAX errors, such as
        // validation problems.
        sLogger.info("Error: {0} (at line {2}, column {3})",
                     exception.getMessage(),
                     exception.getSystemId(),
                     exception.getLineNumber(),
                     exception.getColumnNumber());
    }

  //****************************************************************************
  //** fatalError
  //****************************************************************************
  /**
   * A SAX2 event handler as defined by ErrorHandler interface.  Outputs the fatal error msg
   * to the logger at the info level.
    */
    public void fatalError(SAXParseException exception)
    {
        // Only a log entry is written here. The SAX parser still stops after a fatal error, and
        // the failure then reaches the catch in parse(InputSource).
        sLogger.info("Fatal Error: {0} (at line {2}, column {3})",
                     exception.getMessage(),
                     exception.getSystemId(),
                     exception.getLineNumber(),
                     exception.getColumnNumber());
    }
}
