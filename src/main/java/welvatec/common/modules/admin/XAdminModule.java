/*
 * Declares the administrative server API. Locale, time-zone and date-format lists each come in two
 * forms: all entries, or the entries for a given locale string. A separate group starts, aborts
 * and queries a disconnect, which takes a message and a number of minutes. Other calls look up
 * objects by ID, clear renditions or the object cache, set a package log level and list diagnostic
 * statuses.
 */
package welvatec.common.modules.admin;

import java.util.List;

import welvatec.common.modules.admin.infos.XDateFormatInfo;
import welvatec.common.modules.admin.infos.XDiagnosticInfo;
import welvatec.common.modules.admin.infos.XLocaleInfo;
import welvatec.common.modules.admin.infos.XTimeZoneInfo;
import welvatec.common.modules.object.infos.XObjectInfo;
import welvatec.core.api.XAPIInterface;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;

public interface XAdminModule
{
	interface Server extends XAPIInterface.Server
	{
		@XAPIList(XLocaleInfo.class) List<XLocaleInfo> getLocales();
		@XAPIList(XLocaleInfo.class) List<XLocaleInfo> getLocalesForLocale(String locale);
		
		@XAPIList(XTimeZoneInfo.class) List<XTimeZoneInfo> getTimeZones();
		@XAPIList(XTimeZoneInfo.class) List<XTimeZoneInfo> getTimeZonesForLocale(String locale);
		
		@XAPIList(XDateFormatInfo.class) List<XDateFormatInfo> getDateFormats();
		@XAPIList(XDateFormatInfo.class) List<XDateFormatInfo> getDateFormatsForLocale(String locale);
	
		XLocaleInfo getEffectiveLocale(String locale);

		void startDisconnect(String message, int minutes);
		void abortDisconnect(String message);
		boolean isDisconnectInProgress();

		@XAPIList(XObjectID.class) List<XObjectID> checkObjectIDs(@XAPIList(XObjectID.class) List<XObjectID> objectIDs);
		
		XObjectInfo getObject(XObjectID objectID);
		@XAPIList(XObjectInfo.class) List<XObjectInfo> getObjects(@XAPIList(XObjectID.class) List<XObjectID> objectIDs);
		
		void clearRenditions(XObjectID documentID, String renditionType, boolean flagOnly);
		
		void clearObjectCache();
		
		String setPackageLogLevel(String packageRoot, String level);
		
		@XAPIList(XDiagnosticInfo.class) List<XDiagnosticInfo> getDiagnosticStatusList();
	}	
}
