/*
 * One content entry of a gadget module: type, HREF, inline text, preferred size as strings, and
 * the view names it applies to.
 */
package welvatec.common.modules.opensocial.infos;

import java.util.List;

import welvatec.core.api.annotations.XAPIList;

public class XOSContentInfo {
	public String Type;

	public String HREF;

	public String PreferredHeight;

	public String PreferredWidth;
	
	@XAPIList(String.class)
	public List<String> Views;

	public String Text;
}
