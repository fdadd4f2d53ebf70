/*
 * Key names for the password rules of a database realm, each equal to a field name in
 * XRealmDatabaseInfo. They are compile-time constants, so Java copies their values into the
 * classes that use them, and a changed value needs those classes recompiled.
 */
package welvatec.common.modules.realm.updaters;

public class XRealmDatabaseUpdater extends XRealmInternalUpdater
{
	public static final String MIN_PASSWORD_LENGTH = "MinPasswordLength";
	public static final String MAX_PASSWORD_LENGTH = "MaxPasswordLength";
	public static final String NUM_LOWER_CASE = "NumLowerCase";
	public static final String NUM_UPPER_CASE = "NumUpperCase";
	public static final String NUM_SPECIALS = "NumSpecials";
	public static final String NUM_DIGITS = "NumDigits";
	public static final String MAX_DAYS = "MaxDays";
	public static final String MAX_HISTORY = "MaxHistory";
	
	public XRealmDatabaseUpdater()
	{
	}
}
