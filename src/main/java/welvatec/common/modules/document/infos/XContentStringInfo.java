/*
 * Carries content as a string together with its MIME type.
 */
package welvatec.common.modules.document.infos;

import welvatec.core.info.XDTO;

public class XContentStringInfo extends XDTO
{
    // Properties

    public String ContentString;
    public String ContentMimeType;
}
