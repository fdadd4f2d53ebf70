package welvatec.common.modules.connect.enums;

import java.util.HashMap;
import java.util.Map;

import welvatec.core.management.XAttributeEnum;

/**
 * XConnectClient defines a client user agent ID for Identifying the type of external user client connected to a Connect
 * server.
 */
public enum XConnectClient
   implements XAttributeEnum
{
   /**
    * User agents doesn't match any of the standard definitions.
    */
   UNKNOWN(0),
   /**
    * Web browsing client.
    */
   WEB(1, "OSN-WebClient"),
   /**
    * Web component client.
    */
   WEB_COMPONENT(2, "OSN-Web-CList"),
   /**
    * Native iPhone client.
    */
   IOS_PHONE(3, "OSN-iOS-iPhone"),
   /**
    * Native iPAD client.
    */
   IOS_TABLET(4, "OSN-iOS-iPad"),
   /**
    * Native Android phone client.
    */
   ANDROID_PHONE(5, "OSN-Android-Phone"),
   /**
    * Native Android tablet client.
    */
   ANDROID_TABLET(6, "OSN-Android-Tablet"),
   /**
    * Outlook add-in client.
    */
   OUTLOOK(7, "OSN-AddInForOutlook"),
   /**
    * Desktop client.
    */
   DESKTOP(8, "OSN-Desktop"),
   /**
    * Java API client.
    */
   API_JAVA(9, "OSN-API-Java"),
   /**
    * Mail client.
    */
   MAIL(10),
   ;

   /**
    * Maps the agent strings to XConnectClient.
    */
   private static final Map<String, XConnectClient> sClients;
   
   /**
    * Runs after all constants are constructed, so values() is complete here.
    */
   static
   {
      sClients = new HashMap<String, XConnectClient>();
      
      for (XConnectClient agent : values())
      {
         // UNKNOWN and MAIL pass no agent strings and get an empty array, so they never enter the
         // map.
         if (agent.fAgents != null)
         {
            for (String s : agent.fAgents)
            {
               // If two constants listed the same string, the constant declared later would win.
               sClients.put(s, agent);
            }
         }
      }
   }
   
   /**
    * Specifies the internal, non-unique client integer ID.
    */
   private final int fValue;

   /**
    * Specifies the agent strings that correspond to the client.
    */
   private final String[] fAgents;
   
   /**
    * Returns the enumeration for the associated agent string, ignoring anything from the first '/' on.
    */
   public static XConnectClient getConnectClient(String agent)
   {
      XConnectClient connectClient = null;

      if (agent != null)
      {
         int idx = agent.indexOf('/');

         // Drops the suffix, e.g. "OSN-iOS-iPhone/5.1" looks up "OSN-iOS-iPhone"; the match is
         // exact and case-sensitive.
         if (idx >= 0)
            agent = agent.substring(0, idx);

         connectClient = sClients.get(agent);
      }
      
      // Null for a null or unmatched agent, never UNKNOWN or MAIL.
      return connectClient;
   }
   
   private XConnectClient(int value, String...agents)
   {
      fValue = value;
      fAgents = agents;
   }
   
   public int getValue()
   {
      return fValue;
   }
}
