package welvatec.common.modules.chat.enums;

/**
 * XChatDetailFilterType allows a list of chat details to be filtered.
 */
public enum XChatDetailFilterType
{
   /**
    * Include the first item.
    */
   FIRST,
   /**
    * Include the last item.
    */
   LAST,
   /**
    * Include the previous item relative to the specified XChatDetailFilter item.
    */
   PREVIOUS,
   /**
    * Include the next item relative to the specified XChatDetailFilter item.
    */
   NEXT,
   /**
    * Include the surrounding XChatDetailFilter.HalfWindow items relative to the specified XChatDetailFilter item.
    */
   AROUND,
   /**
    * Include the items before the specified XChatDetailFilter item.
    */
   BEFORE,
   /**
    * Include the items after the specified XChatDetailFilter item.
    */
   AFTER,
}
