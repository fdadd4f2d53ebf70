/*
 * Adds no keys. XRealmDatabaseUpdater extends it and so sees only the XRealmUpdater keys plus its
 * own.
 */
package welvatec.common.modules.realm.updaters;

public class XRealmInternalUpdater extends XRealmUpdater
{
	public XRealmInternalUpdater()
	{
	}
}
