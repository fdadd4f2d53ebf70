package welvatec.core.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import welvatec.core.annotations.XDisallowInstantiation;
import welvatec.core.lifecycle.XLifeCycle;
import welvatec.core.log.XLog;
import welvatec.core.thread.XThreadLocal;

@XDisallowInstantiation
public final class XTimeZone {

   private XTimeZone() {
   }

   //---------------------------------------------------------------------------

   public final static class LifeCycle implements XLifeCycle {
      private final static XLog       sLogger = XLog.getLogger();

      @Override
      public void init(String propertiesPrefix) throws Exception {

         sLogger.info("XTimeZone Manager Starting ..");
         sLogger.info("-   Default TimeZone: {0}, [{1}]", XTimeZone.getDefault().getID(), XTimeZone.getDefault().getDisplayName());

         //
         // Collect the preferred time zones from all available time zone IDs
         //

         String [] timeZoneList = TimeZone.getAvailableIDs();

         // Fills sPreferredTimeZones during init. The plain HashMap is filled here and then read
         // through getPreferredTimeZones with no locking, so it is populated once, before other
         // threads read it. Calling init a second time only overwrites the same keys.
         for (String timeZoneID : filterOutUnfavoredTimeZones(timeZoneList))
            sPreferredTimeZones.put(timeZoneID, XTimeZone.valueOf(timeZoneID));

         sLogger.info("XTimeZone Manager Started.");
      }

      @Override
      public void shutdown() throws Exception {
      }
   }

   /** The Map that holds all the favored/preferred time zones */
   private static final Map<String, TimeZone>              sPreferredTimeZones     = new HashMap<String, TimeZone>();

   /** The UTC time zone as a {@link java.util.TimeZone} . */
   private static final TimeZone                           sUTC                    = valueOf("UTC");

   /** The default VM time zone as a {@link java.util.TimeZone} . */
   private static TimeZone                                 sDefaultTimeZone        = TimeZone.getDefault();

   /** The thread {@link java.util.TimeZone}. */
   private static final XThreadLocal<TimeZone>             sThreadTimeZone         = new XThreadLocal<TimeZone>();

   /**
    * Returns all the preferred time zones.
    *
    * @return preferred time zones object.
    */
   public static Map<String, TimeZone> getPreferredTimeZones() {
      return sPreferredTimeZones;
   }

   //---------------------------------------------------------------------------

   /**
    * Returns the UTC time zone as a {@link java.util.TimeZone}.
    *
    * @return the UTC time zone object.
    */
   public static TimeZone getUTC() {
      return sUTC;
   }

   //---------------------------------------------------------------------------

   /**
    * Return the default VM's TimeZone object.
    *
    * @return the default VM's TimeZone object.
    */
   public static TimeZone getDefault() {
      return sDefaultTimeZone;
   }

   //---------------------------------------------------------------------------

   /**
    * Sets the thread time zone.
    *
    * @param timeZone the thread time zone.
    *
    * @see #getThread() for details about threads.
    */
   public static void setThread(TimeZone timeZone) {
      sThreadTimeZone.set(timeZone);
   }

   //---------------------------------------------------------------------------

   /**
    * Returns the thread time zone.
    * <p>
    * If no thread time zone is assigned, the default time zone is returned.
    *
    * @return the thread time zone.
    *
    * @see #getDefault() for details about defaults.
    */
   public static TimeZone getThread() {

      // get is called twice. This is consistent only because the value belongs to the current
      // thread and cannot change between the calls.
      return (sThreadTimeZone.get() != null) ? sThreadTimeZone.get() : getDefault();
   }

   //---------------------------------------------------------------------------

   /**
    * Parses a time zone value.
    * <p>
    * The value is a time zone identifier.  If the value is <tt>null</tt>
    * or blank, then null is returned.
    *
    * @param value the string to parse.
    *
    * @return the derived <tt>TimeZone</tt> object; <tt>null</tt> if the
    *         value is blank.
    */
   public static TimeZone valueOf(String value) {

      // TimeZone.getTimeZone returns GMT for an unknown ID instead of failing, so a misspelt ID is
      // not caught here.
      return XString.isBlank(value) ? null : TimeZone.getTimeZone(value);
   }

   //---------------------------------------------------------------------------

   public static String[] filterOutUnfavoredTimeZones(String[] timeZoneList) {

      //
      // Filter out three-letter IDs other than UTC, UCT and GMT, aliases of
      // UTC/GMT and legacy fixed-offset or solar time zone IDs.
      //
      List<String> retval = new ArrayList<String>(timeZoneList.length);

      for (String timeZoneID : timeZoneList) {

         // A three-letter ID is dropped unless it is one of the three universal names, so for
         // example "EST" is excluded while "UTC" stays.
         if (timeZoneID.length() == 3 && !"UTC".equals(timeZoneID) && !"UCT".equals(timeZoneID) && !"GMT".equals(timeZoneID))
            continue;

         if (       "Etc/Greenwich".equals(timeZoneID)     ||  "Etc/UCT".equals(timeZoneID)    ||   "Etc/UTC".equals(timeZoneID)
                 || "Etc/Universal".equals(timeZoneID)     ||  "Etc/Zulu".equals(timeZoneID)

                 || "GMT0".equals(timeZoneID)              ||  "Greenwich".equals(timeZoneID)  ||   "Universal".equals(timeZoneID)
                 || "Zulu".equals(timeZoneID)

                 ||  timeZoneID.startsWith("Etc/GMT")
                 ||  timeZoneID.contains("AST4")           ||  timeZoneID.contains("EST5")    ||    timeZoneID.contains("CST6")
                 ||  timeZoneID.contains("MST7")           ||  timeZoneID.contains("PST8")    ||    timeZoneID.contains("YST9")
                 ||  timeZoneID.contains("HST10")
                 ||  "Mideast/Riyadh89".equals(timeZoneID) || "Mideast/Riyadh88".equals(timeZoneID) || "Mideast/Riyadh87".equals(timeZoneID)
                 || "Asia/Riyadh89".equals(timeZoneID)     || "Asia/Riyadh88".equals(timeZoneID) || "Asia/Riyadh87".equals(timeZoneID))
            continue;

         retval.add(timeZoneID);
      }

      // Input order is kept, and duplicates in the input pass through unchanged.
      return retval.toArray(new String[retval.size()]);
   }

}
