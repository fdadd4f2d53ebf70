/*
 * Adds no fields; XRealmDatabaseInfo extends it to carry password rules.
 */
package welvatec.common.modules.realm.infos;

public abstract class XRealmInternalInfo extends XRealmInfo
{
	public XRealmInternalInfo()
	{
	}
}
