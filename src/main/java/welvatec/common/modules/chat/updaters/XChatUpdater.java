package welvatec.common.modules.chat.updaters;

import welvatec.common.modules.artifact.updaters.XArtifactUpdater;

/**
 * XChatUpdater updates an existing XChatInfo record.
 */
@SuppressWarnings("unused")
public class XChatUpdater extends XArtifactUpdater
{
}
