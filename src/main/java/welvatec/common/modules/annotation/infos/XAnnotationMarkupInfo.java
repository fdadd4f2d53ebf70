/*
 * One markup of an annotation draft, as passed to saveAnnotationDraft. Color and ClosedDate can be
 * null, unlike the primitive int fields.
 */
package welvatec.common.modules.annotation.infos;

import java.util.Date;

import welvatec.core.id.XObjectID;
import welvatec.core.info.XDTO;

public class XAnnotationMarkupInfo extends XDTO
{
    public int Page;
    public int X;
    public int Y;
    public int Z;
    public Integer Color;
    public String Markup;
    public String DraftChat;
    public boolean Closed;
    public Date ClosedDate;
    public XObjectID ClosedUserID;
}
