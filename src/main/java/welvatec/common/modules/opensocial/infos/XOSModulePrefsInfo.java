/*
 * Module-level gadget metadata; Height and Width are Integer, so they may be null, unlike the int
 * sizes of XOSGadgetInfo.
 */
package welvatec.common.modules.opensocial.infos;

import welvatec.core.info.XDTO;

public class XOSModulePrefsInfo extends XDTO {
	public String Title;
	public String TitleURL;
	public String Description;
	public String Author;
	public String AuthorEmail;
	public String Screenshot;
	public String Thumbnail;
	public Integer Height;
	public Integer Width;
	public String Icon;
}
