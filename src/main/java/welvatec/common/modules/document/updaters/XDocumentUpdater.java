/*
 * Document updater with no members of its own beyond those inherited from XArtifactUpdater.
 */
package welvatec.common.modules.document.updaters;

import welvatec.common.modules.artifact.updaters.XArtifactUpdater;

public class XDocumentUpdater extends XArtifactUpdater { }
