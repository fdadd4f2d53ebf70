/*
 * Writes indented XML text into a Writer, either a caller's or an internal StringWriter whose text
 * toString returns. The fNTabs depth is shared state: writeNodeWithAttributes with a body (or
 * openNode) raises it and closeNode lowers it before writing the closing tag, so calls must nest
 * like the elements. Indentation is two spaces per level, and no newlines are added except through
 * writeln. Text and attribute values can be escaped by the two encoding methods. Exceptions from
 * the writer inside the write methods are caught and dropped, so a call chain keeps returning
 * this.
 */
package welvatec.core.jaxp;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Date;

import welvatec.core.exceptions.XRuntimeException;
import welvatec.core.utils.XDate;
import welvatec.core.utils.XJava;

public class XXMLWriter implements Closeable, Flushable
{
   /**
    * Source of indentation spaces; writeTabs takes two of them per level, so the depth must stay
    * between 0 and half this length or the write fails and nothing is written.
    */
   private static final String BLANKS = "                                                                            ";
    
   /**
    * Current nesting depth, changed only by incrementTabs and decrementTabs.
    */
   private int     fNTabs;
   private Writer  fWriter;
   
   //==========================================================================
   
   public XXMLWriter()
   {
      // 4096 is only the starting capacity; the buffer grows as text is added.
      fWriter = new StringWriter(4096);
   }
   
   //--------------------------------------------------------------------------
   
   public XXMLWriter(Writer writer)
   {
      fWriter = writer;
   }
   

//============================================================================

   /* (non-Javadoc)
    * @see java.lang.Object#toString()
    */
   @Override
   public final String toString()
   {
      // With the default constructor this is all the XML written so far; with a supplied writer it
      // is whatever that writer's toString gives.
      return fWriter.toString();
   }   
   
   //--------------------------------------------------------------------------
   
   public final XXMLWriter incrementTabs()
   {
      fNTabs++;
      
      return this;
   }
   
   //--------------------------------------------------------------------------
   
   public final XXMLWriter decrementTabs()
   {
      fNTabs--;
      
      return this;
   }   
   
   //--------------------------------------------------------------------------
   
   public final XXMLWriter writeTabs()
   {
      try
      {
         // The shift doubles the depth, so depth 3 writes the first 6 characters of BLANKS.
         fWriter.write(BLANKS,0,fNTabs<<1);
      }
      catch (Throwable th) {}
      
      return this;
   }   
   
   //--------------------------------------------------------------------------
   
   public final XXMLWriter write(String value)
   {
      try
      {
         fWriter.write(value);
      }
      catch (Throwable th) {}
      
      return this;
   }
   
   //--------------------------------------------------------------------------
   
   public final XXMLWriter writeNodeWithAttributes(String elementName, String[] attributeNames, Object[] attributeValues, boolean hasBody)
   {
      // Names and values are paired by index, so unequal counts are refused before anything is
      // written.
      if(attributeNames.length != attributeValues.length)
      {
         throw new XRuntimeException("welvatec.jaxp.MismatchedAttributeNamesAndValuesCount",attributeNames.length,attributeValues.length);
      }
      
      // At depth 0 nothing is indented, so the root tag starts at the current position.
      if(fNTabs > 0 ) writeTabs();
      
      write("<",elementName);
      
      for(int i=0;i<attributeNames.length;++i)
      {
         // Each value is escaped, and a null value writes no attribute at all.
         writeAttributeEncoded(attributeNames[i], attributeValues[i]);
      }
      
      if(hasBody) 
      {
         write(">");
         // Raising the depth here is what the matching closeNode undoes; for example openNode("a")
         // at depth 0 writes "<a>" and leaves depth 1.
         incrementTabs();
      }
      else
      {
         // A self-closing tag leaves the depth unchanged, so it needs no closeNode.
         write("/>");
      }
      
      return this;
   }
   
   //--------------------------------------------------------------------------
   
   public final XXMLWriter closeNode(String elementName)
   {
      
      // Lowering first makes the closing tag use the same indentation as its opening tag.
      decrementTabs();
      writeTabs();
      write("</",elementName,">");
      
      return this;
   }
   
   //--------------------------------------------------------------------------
   
   public final XXMLWriter openNode(String elementName)
   {
      // Empty arrays pass the length check and write a bare opening tag with a body.
      return writeNodeWithAttributes(elementName, new String[0], new String[0], true);
   }   
   
   //--------------------------------------------------------------------------
   
   public final XXMLWriter writeElementEncoded(String value)
   {
      // Escapes text content, copying unescaped runs in blocks: for "a<b" it writes "a", then
      // "&lt;", then "b".
      try
      {
         // Write text to out and escape it in the process.
         int     pos    = 0;
         int     len    = value.length();
         for(int i=0;i<len;++i)
         {
            String entity;
            char   ch = value.charAt(i);
            
            switch(ch)
            {
               case '<':
               {
                  entity = "&lt;";
                  break;
               }
               case '>':
               {
                  entity = "&gt;";
                  break;
               }
               case '&':
               {
                  entity = "&amp;";
                  break;
               }
               case '\r':
               {
                  entity = "&#13;";
                  break;
               }
               case '\n':
               {
                  entity = "&#10;";
                  break;
               }
               case '\t':
               {
                  // Tab is the only control character kept as is; a null entity means the
                  // character stays in the pending run.
                  entity = null;
                  break;
               }
               default:
               {
                  // Drop any other control character (<32).
                  entity = (ch < 32) ? "" : null;
                  
                  break;
               }
            }
            
            // Attempt to do a block copy
            if(entity != null)
            {
               if(pos != i)
               {
                  // Flushes the unescaped run from pos up to the current character before writing
                  // its replacement.
                  fWriter.write(value,pos,i-pos);
               }
               fWriter.write(entity);
               pos = i+1;
            }
         }
         
         // Writes the trailing run left after the last escaped character; when nothing needed
         // escaping this writes the whole string at once.
         if(pos != len)
         {
            fWriter.write(value,pos,len-pos);
         }
      }
      catch (Throwable th) {}
      
      return this;
   }
   
   //--------------------------------------------------------------------------
   
   public final XXMLWriter writeAttributeEncoded(String value)
   {
      try
      {
         // Write text to out and escape it in the process.
         int     pos    = 0;
         int     len    = value.length();
         for(int i=0;i<len;++i)
         {
            String entity;
            char   ch = value.charAt(i);
            
            switch(ch)
            {
               case '<':
               {
                  entity = "&lt;";
                  break;
               }
               case '>':
               {
                  entity = "&gt;";
                  break;
               }
               case '&':
               {
                  entity = "&amp;";
                  break;
               }
               case '"':
               {
                  entity = "&quot;";
                  break;
               }
               case '\'':
               {
                  entity = "&apos;";
                  break;
               }
               case '\r':
               {
                  entity = "&#13;";
                  break;
               }
               case '\n':
               {
                  entity = "&#10;";
                  break;
               }
               case '\t':
               {
                  entity = null;
                  break;
               }
               default:
               {
                  // Drop any other control character (<32).
                  entity = (ch < 32) ? "" : null;
                  
                  break;
               }
            }
            
            // Attempt to do a block copy
            if(entity != null)
            {
               if(pos != i)
               {
                  fWriter.write(value,pos,i-pos);
               }
               fWriter.write(entity);
               pos = i+1;
            }
         }
         
         if(pos != len)
         {
            fWriter.write(value,pos,len-pos);
         }
      }
      catch (Throwable th) {}
      
      return this;
   }   
   
   //--------------------------------------------------------------------------
   
   public final XXMLWriter write(String... entries)
   {
      // Each entry is written on its own, so a failing entry does not stop the ones after it.
      for (String value : entries)
      {
         try
         {
            fWriter.write(value);
         }
         catch (Throwable th) {}
      }
      
      return this;
   }
   
   //--------------------------------------------------------------------------
   
   public final XXMLWriter writeAttribute(String name, int value)
   {
      // Numeric and boolean text needs no escaping; the name is always written unescaped.
      return write(" ",name,"=\"",Integer.toString(value),"\"");
   }
   
   //--------------------------------------------------------------------------
   
   public final XXMLWriter writeAttribute(String name, long value)
   {
      return write(" ",name,"=\"",Long.toString(value),"\"");
   }
   
   //--------------------------------------------------------------------------
   
   public final XXMLWriter writeAttribute(String name, boolean value)
   {
      return write(" ",name,"=\"",Boolean.toString(value),"\"");
   }
   
   //--------------------------------------------------------------------------
   
   public final XXMLWriter writeAttribute(String name, float value)
   {
      return write(" ",name,"=\"",Float.toString(value),"\"");
   }
   
   //--------------------------------------------------------------------------
   
   public final XXMLWriter writeAttribute(String name, double value)
   {
      return write(" ",name,"=\"",Double.toString(value),"\"");
   }
   
   //--------------------------------------------------------------------------
   
   public final XXMLWriter writeAttribute(String name, Date value)
   {
      // A null date writes no attribute at all.
      if(value != null)
      {
         write(" ",name,"=\"",XDate.format("yyyy/MM/dd HH:mm:ss 'UTC'",value),"\"");
      }
      
      return this;
   }   
   
   //--------------------------------------------------------------------------
   
   public final XXMLWriter writeAttribute(String name, Object value)
   {
      // The toString text is written without escaping; use writeAttributeEncoded when it may hold
      // quotes, '<' or '&'.
      if(value != null)
      {     
         write(" ",name,"=\"",value.toString(),"\"");
      }
      
      return this;
   }
   
   //--------------------------------------------------------------------------
   
   public final XXMLWriter writeAttributeEncoded(String name, Object value)
   {
      if(value != null)
      {     
         // Only the value is escaped; the name and the surrounding quotes are written raw.
         write(" ",name,"=\"");
         writeAttributeEncoded(value.toString());
         write("\"");
      }
      
      return this;
   }   
   
   //--------------------------------------------------------------------------
   
   public final XXMLWriter writeln()
   {
      return write(XJava.getLineSeparator());
   }
   
   //--------------------------------------------------------------------------
   
   public final XXMLWriter writeln(String entry)
   {
      // A null entry still ends the line.
      if(entry != null)
      {
         write(entry);
      }
      
      return writeln();
   }
   
   //--------------------------------------------------------------------------
   
   public final XXMLWriter writeln(String... entries)
   {
      // Null entries are skipped, and one line separator follows all the others.
      for (String string : entries)
      {
         if(string != null)
         {
            write(string);
         }
      }
      return writeln();
   }   
   
   //--------------------------------------------------------------------------
   
   public static boolean isValidXML(String value)
   {
      // Null and empty strings count as valid; only control characters below 32 are checked, with
      // tab, CR and LF allowed.
      boolean retval = true;
      
      if(value != null)
      {
         int len = value.length();
         for(int i=0;i<len;i++)
         {
            char c = value.charAt(i);
            
            // Control characters other than tab, CR and LF are not valid XML
            if(c < 32 && c != '\t' && c != '\r' && c != '\n')
            {
               retval = false;
               break;
            }
         }
      }
      
      return retval;
   }
   
   //--------------------------------------------------------------------------
   
   public static String stripInvalidXML(String value)
   {
      // Keep only the characters that are valid in XML
      if(value != null)
      {
         int    len = value.length();
         StringBuilder sb  = new StringBuilder(len);
         for(int i=0;i<len;i++)
         {
            char c = value.charAt(i);
            
            // Uses the same test as isValidXML, so the result always passes it; null is returned
            // unchanged.
            if(c >= 32 || c == '\t' || c == '\r' || c == '\n')
            {
               sb.append(c);
            }
         }
         value = sb.toString();
      }
      
      return value;
   }

   @Override
   public void close() throws IOException
   {
      // Closing this writer also closes the underlying writer, including one the caller supplied.
      fWriter.close();
   }

   @Override
   public void flush() throws IOException
   {
      fWriter.flush();
   }
}
