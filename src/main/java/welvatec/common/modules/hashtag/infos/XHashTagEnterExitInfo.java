/*
 * Passed to hashTagEntered and hashTagExited, naming the hashtag and user by ID.
 */
package welvatec.common.modules.hashtag.infos;

import welvatec.core.id.XObjectID;

public class XHashTagEnterExitInfo {

	public XObjectID HashTagID;
	public String HashTagName;
	public XObjectID UserID;
	public String UserName;

}
