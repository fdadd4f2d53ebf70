/*
 * Bundles a list of user infos with a list of statistic entries, each entry holding a user ID and
 * a count. The class itself does not link the two lists by position.
 */
package welvatec.common.modules.conversation.infos;

import java.util.List;

import welvatec.common.modules.user.infos.XUserInfo;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.info.XDTO;

//-----------------------------------------------------------------
// XConversationUserStatisticsInfo
//-----------------------------------------------------------------
public class XConversationUserStatisticsInfo extends XDTO
  {

  @XAPIList(XUserInfo.class)
  public List<XUserInfo> UserInfos;

  @XAPIList(XConversationUserStatisticInfo.class)
  public List<XConversationUserStatisticInfo> StatisticInfos;

  }
//-----------------------------------------------------------------
