package welvatec.common.modules.connect.infos;

import welvatec.common.modules.member.infos.XMemberInfo;
import welvatec.core.id.XObjectID;
import welvatec.core.info.XDTO;

/**
 * XDelegateInfo defines a delegate of the user's Connect account.
 */
public class XDelegateInfo
   extends XDTO
{
   /*
    * Specifies the member of the delegate.
    */
   public XObjectID MemberID;
   
   /*
    * Specifies the type of the delegate.
    */
   public XDelegateType DelegateType;
   
   /**
    * Specifies the member information of the delegate.
    */
   public XMemberInfo MemberInfo;
}
