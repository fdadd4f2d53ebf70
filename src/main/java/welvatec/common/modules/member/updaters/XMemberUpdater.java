package welvatec.common.modules.member.updaters;

import welvatec.common.modules.object.updaters.XObjectUpdater;

/**
 * XMemberUpdater
 *
 *
 */
public class XMemberUpdater
	extends XObjectUpdater
{

}
