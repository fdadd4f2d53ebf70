/*
 * Runs XSLT transformations of XXML DOM documents, using stylesheets loaded from XResource
 * objects. Compiled Templates are kept in a static map keyed by resource path and shared by all
 * instances, with access to it guarded by a lock on the map. Each instance holds its own parameter
 * map, which is copied onto a new Transformer for every transform call. The instance is also that
 * transformer's error listener, and it only logs what it is told. Failures come out as
 * XRuntimeException, with the line and column when the transformer supplies them.
 */
package welvatec.core.jaxp;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

import javax.xml.transform.ErrorListener;
import javax.xml.transform.Source;
import javax.xml.transform.SourceLocator;
import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import welvatec.core.exceptions.XException;
import welvatec.core.exceptions.XRuntimeException;
import welvatec.core.io.XStreams;
import welvatec.core.log.XLog;
import welvatec.core.properties.XPropertiesManager;
import welvatec.core.resources.XResource;

public final class XXSL implements ErrorListener
{
   private static final XLog sLogger = XLog.getLogger();

   /**
    * Read once from the properties in the static block when the class loads; when false, every
    * lookup recompiles the stylesheet.
    */
   private static boolean sTemplatesCacheEnabled = true; 
   /**
    * Shared by every instance and every thread, so it is only read or written while synchronized
    * on itself.
    */
   private static final Map<String,CacheEntry>  sTemplatesCache = new HashMap<String, XXSL.CacheEntry>();
   
   static 
   {
      sTemplatesCacheEnabled = XPropertiesManager.getInstance().getBoolean("welvatec.core.jaxp.xsl.templates.cache.enabled");
   }
      
   //==========================================================================
   
   private final Map<String, Object> fParameters;
   
   //--------------------------------------------------------------------------
   
   public XXSL()
   {
      fParameters = new HashMap<String, Object>();
   }  

   //--------------------------------------------------------------------------  
   
   public void transform(XXML xml, XResource xslResource, Writer out) 
   {
      // The stylesheet is looked up or compiled before the transformation starts, so a missing
      // resource fails before any output is written.
      transformUtil(new DOMSource(xml.getDomDocument()), getTemplates(xslResource), out );
   }

   ///////////////////////////////////////////////////////////////////////////
   
   private static Templates getTemplates(XResource xslResource)
   {
      return getCacheEntry(xslResource).fTemplates;
   }
   
   ///////////////////////////////////////////////////////////////////////////
   
   private static CacheEntry getCacheEntry(XResource xslResource)
   {
      CacheEntry entry;
      
      // The lock is held while the stylesheet is read and compiled, so concurrent callers for any
      // path wait until it is done.
      synchronized (sTemplatesCache)
      {
         entry = sTemplatesCache.get(xslResource.getResourcePath());
         // A cached entry is reused only when caching is enabled; otherwise the stylesheet is
         // compiled again and the entry replaced, which is the "Updating" case.
         if(sTemplatesCacheEnabled && entry != null)
         {
            sLogger.info("Using cached template XSL: {0}", xslResource.getResourcePath());         
         }
         else
         {
            if(entry == null)
            {
               sLogger.info("Creating cached XSL template: {0}", xslResource.getResourcePath());                     
            }
            else
            {            
               sLogger.info("Updating cached XSL template: {0}", xslResource.getResourcePath());                     
            }
            
            InputStream inputStream = xslResource.getResourceAsStream();
            if(inputStream != null)
            {
               Templates templates;
               
               try
               {
                  templates = XJAXP.getTemplates(inputStream);
               }
               finally 
               {
                  // Closed in finally so the stream is released even when compilation throws.
                  XStreams.close(inputStream);
               }
               
               // Stored under the path even when caching is disabled; the stored entry is then
               // replaced on the next call.
               sTemplatesCache.put(xslResource.getResourcePath(),entry = new CacheEntry(templates));
            }
            else
            {
               throw new XRuntimeException("welvatec.jaxp.CouldNotAccessResource",xslResource.getResourcePath());
            }
         }
      }
      return entry;
   }   
      
   //--------------------------------------------------------------------------  
   
   private void transformUtil(Source xmlSource, Templates templates, Object out) 
   {
      try
      {
         // A new Transformer is made on every call, while the Templates it comes from is shared.
         Transformer transformer = templates.newTransformer();
         
         // Set the parameters
         for(Map.Entry<String,Object> entry : fParameters.entrySet())
         {      
            String name = entry.getKey();
            Object value = entry.getValue();
            transformer.setParameter(name, value);
         }
         
         // Dump the parameters to the log
         if(sLogger.isInfoEnabled())
         {
            for(Map.Entry<String,Object> entry : fParameters.entrySet())
            {      
               String name = entry.getKey();
               Object value = entry.getValue();         
               sLogger.info("Parameter: {0}={1}",name,value);
            }            
         }
         
         // Set the error listener to our own object
         transformer.setErrorListener(this); 
         
         // Only OutputStream and Writer targets are accepted; any other type raises XException,
         // which the Throwable handler below wraps as XRuntimeException.
         if (out instanceof OutputStream)
         {
            transformer.transform(xmlSource, new StreamResult((OutputStream)out));                  
         }
         else if (out instanceof Writer)
         {
            transformer.transform(xmlSource, new StreamResult((Writer)out));                              
         }
         else 
         {
            throw new XException("welvatec.jaxp.UnknownOutputStreamType",out.getClass().getName());
         }
      }
      catch (TransformerException ex)
      {
         // Get the location 
         SourceLocator slocator = ex.getLocator();
         if(slocator != null)
         {
            // Only the location is added to the message; the original exception is kept as the
            // cause.
            throw new XRuntimeException("welvatec.jaxp.TransformationFailedAtLineColumn",slocator.getLineNumber(),slocator.getColumnNumber(),ex);
         }
         else
         {
            throw new XRuntimeException("welvatec.jaxp.CouldNotPerformTransformation",ex);
         }         
      }      
      catch (Throwable th)
      {
         // Any other failure, without location information
         throw new XRuntimeException("welvatec.jaxp.CouldNotPerformTransformation",th);
      }
   }
   
   //-------------------------------------------------------------------------- 

   public void setParameter(String name, String value) 
   { 
      // Only this overload replaces null; the boxed overloads store null as it is.
      if(value == null)
      {
         value = "";
      }
      fParameters.put(name, value);    
   }
   
   //-------------------------------------------------------------------------- 
   
   public void setParameter(String name, boolean value) 
   { 
      fParameters.put(name,value);    
   }
   
   //-------------------------------------------------------------------------- 
   
   public void setParameter(String name, Boolean value) 
   { 
      fParameters.put(name,value);    
   }
   
   //-------------------------------------------------------------------------- 
   
   public void setParameter(String name, int value) 
   { 
      fParameters.put(name,value);    
   }
   
   //-------------------------------------------------------------------------- 
   
   public void setParameter(String name, Integer value) 
   { 
      fParameters.put(name,value);    
   }
   
   //-------------------------------------------------------------------------- 
   
   public void setParameter(String name, long value) 
   { 
      fParameters.put(name,value);    
   }
   
   //-------------------------------------------------------------------------- 
   
   public void setParameter(String name, Long value) 
   { 
      fParameters.put(name,value);    
   } 
   
   //-------------------------------------------------------------------------- 
   
   public void setParameter(String name, float value) 
   { 
      fParameters.put(name,value);    
   }
   
   //-------------------------------------------------------------------------- 
   
   public void setParameter(String name, Float value) 
   { 
      fParameters.put(name,value);    
   }
   
   //-------------------------------------------------------------------------- 
   
   public void setParameter(String name, double value) 
   { 
      fParameters.put(name,value);    
   }
   
   //-------------------------------------------------------------------------- 
   
   public void setParameter(String name, Double value) 
   { 
      fParameters.put(name,value);    
   }   

   //-------------------------------------------------------------------------- 
   // Implementation of ErrorListener interface methods
   //-------------------------------------------------------------------------- 
   
   /* (non-Javadoc)
    * @see javax.xml.transform.ErrorListener#warning(javax.xml.transform.TransformerException)
    */
   @Override
   public void warning(TransformerException exception)
   {
      // None of the three listener methods throws, so they only log, and any failure is reported
      // through the exceptions the transformer raises itself.
      sLogger.info("Warning: {0}",exception.getMessageAndLocation());
   }

   /* (non-Javadoc)
    * @see javax.xml.transform.ErrorListener#error(javax.xml.transform.TransformerException)
    */
   @Override
   public void error(TransformerException exception)
   {
      sLogger.info("Error: {0}",exception.getMessageAndLocation());
   }

   /* (non-Javadoc)
    * @see javax.xml.transform.ErrorListener#fatalError(javax.xml.transform.TransformerException)
    */
   @Override
   public void fatalError(TransformerException exception)
   {
      sLogger.info("FatalError: {0}",exception.getMessageAndLocation());
   }      
   
   //--------------------------------------------------------------------------
   
   private static final class CacheEntry
   {
      /**
       * Compiled stylesheet for one resource path, read by getTemplates.
       */
      private Templates fTemplates;

      private CacheEntry(Templates templates)
      {
         fTemplates = templates;
      }
   }
}
