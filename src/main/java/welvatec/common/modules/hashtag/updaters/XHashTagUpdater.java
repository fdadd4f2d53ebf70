package welvatec.common.modules.hashtag.updaters;

import welvatec.common.modules.object.updaters.XObjectUpdater;

/**
 * Updates the details of the hash tag. These changes can be propogated to the other connected clients of the user
 * if wanted.
 */
public class XHashTagUpdater
	extends XObjectUpdater {

	/**
	 * The name of the hash Tag
	 */
	public static final String NAME = "Name";

	/**
	 * Key value matches the field name XHashTagInfo.IsBlackListed, so the two must stay in step.
	 */
	public static final String IS_BLACKLISTED = "IsBlackListed";

}
