package welvatec.common.modules.conversation.infos;

//-----------------------------------------------------------------
// dependent on XConversationInfo.java
//-----------------------------------------------------------------
public class XConvInfo extends XConversationInfo
{

}
//-----------------------------------------------------------------
