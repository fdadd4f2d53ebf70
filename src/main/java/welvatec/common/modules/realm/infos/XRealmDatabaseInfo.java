/*
 * Password rules of an internal realm. The first six fields repeat those in
 * XRealmPasswordPolicyInfo, which lacks MaxDays and MaxHistory.
 */
package welvatec.common.modules.realm.infos;

public class XRealmDatabaseInfo extends XRealmInternalInfo
{
	public int MinPasswordLength;
	public int MaxPasswordLength;
	public int NumLowerCase;
	public int NumUpperCase;
	public int NumDigits;
	public int NumSpecials;
	public int MaxDays;
	public int MaxHistory;
	
	public XRealmDatabaseInfo()
	{
	}
}
