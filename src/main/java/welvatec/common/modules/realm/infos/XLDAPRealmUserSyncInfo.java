/*
 * Adds no fields of its own; its counters and timing come from XRealmSyncInfo.
 */
package welvatec.common.modules.realm.infos;

public class XLDAPRealmUserSyncInfo extends XRealmSyncInfo
{
	public XLDAPRealmUserSyncInfo()
	{
	}
}
