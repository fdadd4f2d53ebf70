package welvatec.common.modules.hashtag.infos;

import java.util.List;

import welvatec.common.modules.chat.infos.XChatInfo;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.info.XDTO;

/**
 * One page of tagged chats returned by getTaggedMessages.
 */
public class XHashTagMessagesInfo
    extends XDTO {

      /**
       * Chats tagged with the requested hash tag; each page should be fetched with an updated
       * filter until EndOfData is true.
       */
      @XAPIList(XChatInfo.class) public List<XChatInfo> ChatInfos;

      /**
       * Is true if all the chats and messages are finished as per the filter and
       * the next fetch can be skipped.
       */
      public boolean EndOfData;
    }
