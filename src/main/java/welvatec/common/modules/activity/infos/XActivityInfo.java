/*
 * Activity record returned by three of the four XActivityModule queries. ActivityID is a primitive
 * long, while every other field, including the boxed Double values, may be null.
 */
package welvatec.common.modules.activity.infos;

import java.util.Date;

import welvatec.core.id.XObjectID;
import welvatec.core.info.XDTO;

public class XActivityInfo extends XDTO
{
	public long ActivityID;
	public Date ActivityDate;
	public String Action;
	public XObjectID UserID;
	public XObjectID ConversationID;
	public XObjectID PrimaryID;
	public XObjectID SecondaryID;
	public XObjectID TertiaryID;
	public String FieldName;
	public String OldData;
	public String NewData;
	public Double OldNumber;
	public Double NewNumber;
	public String UserData;
}
