/*
 * Adds no fields; its counters and timing come from XRealmSyncInfo.
 */
package welvatec.common.modules.realm.infos;

public class XRealmRightNowUserSyncInfo extends XRealmSyncInfo
{
	public XRealmRightNowUserSyncInfo()
	{
	}
}
