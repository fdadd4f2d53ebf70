/*
 * Holds one user row of a bulk create request and its result. The contact, address, profile and
 * flag fields describe the user, while Status, IsError and ErrorCause record what happened to that
 * row. The class has no behaviour and nothing here validates its fields.
 */
package welvatec.common.modules.realm.infos;

import java.util.List;

import welvatec.common.modules.realm.enums.XBulkUserCreateStatus;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.info.XDTO;

public class XBulkUserCreateInfo extends XDTO
{
	/**
	 * An unset line number reads as 0, the int default.
	 */
	public int LineNumber;
	
	@Deprecated
	public String Name;

	@Deprecated
	public boolean Admin;
	
	public boolean AppAuthor;
	
	@Deprecated
	public boolean Tenant;

	@Deprecated
	public boolean Developer;

	public boolean Guest;

	public boolean Outsider;

	public boolean Hidden;

	/**
	 * Enabled is the only field with a non-default start value. A row built with the no-argument
	 * constructor is therefore enabled, while every other boolean here starts false.
	 */
	public boolean Enabled = true;

	public boolean Deleted;

	@Deprecated
	public boolean Verified;
	
	public boolean CanDiscover;

	public boolean CanCreateConversation;

	public String EMailAddress;

	public String FullName;

	public String Manager;
	
	public String Organization;

	public String CostCenter;

	public String AddressLine1;

	public String AddressLine2;

	public String AddressBuilding;

	public String AddressOffice;

	public String AddressCity;

	public String AddressState;

	public String AddressCountry;

	public String AddressZipCode;

	public String Description;

	public String Biography;

	public String Interests;
	
	public String Location;

	public String TimeZone;

	public String LanguageLocale;

	public String DateFormatLocale;

	public String OnlineStatusMessage;

	public String OfflineStatusMessage;
	
	public String Expertise;

	public String Title;

	public String Company;
	
	public String PhoneNumber;

	public String SMSAddress;
	
	public String Latitude;

	public String Longitude;

	public String Altitude;

	/**
	 * Status is null until set, so a row that has no outcome yet carries no status value.
	 */
	public XBulkUserCreateStatus Status;

	public boolean IsError;
	
	public String ErrorCause;
	
	/**
	 * SetFields starts null rather than empty, so a reader must check for null before iterating.
	 */
	@XAPIList(String.class)
	public List<String> SetFields;
	
	public XBulkUserCreateInfo()
	{
	}
}
