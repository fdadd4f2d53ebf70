/*
 * Password rules as a standalone DTO. The counts match XRealmDatabaseInfo, but MaxDays and
 * MaxHistory are absent and PasswordChangeAllowed is added.
 */
package welvatec.common.modules.realm.infos;

import welvatec.core.info.XDTO;

public class XRealmPasswordPolicyInfo extends XDTO 
{
	public boolean PasswordChangeAllowed;
	public int MinPasswordLength;
	public int MaxPasswordLength;
	public int NumLowerCase;
	public int NumUpperCase;
	public int NumDigits;
	public int NumSpecials;
	
	public XRealmPasswordPolicyInfo()
	{
	}
}
