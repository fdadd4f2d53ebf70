package welvatec.common.modules.document.updaters;

import welvatec.common.modules.artifact.updaters.XArtifactUpdater;

/**
 * Adds the Downloadable property key to the artifact updater keys. It is the only key declared
 * here, and XVersionUpdater inherits it.
 */
public class XContentUpdater extends XArtifactUpdater {

    // When true it means the user can download the metadata/content of the object.
    // Otherwise, only metadata and renditions are downloadable.
    public static final String DOWNLOADABLE = "Downloadable";

}
