package welvatec.common.modules.document.updaters;

/**
 * Extends the content updater, so version uploads accept both Downloadable and InhibitRenditions.
 */
public class XVersionUpdater extends XContentUpdater {

    // When true a rendition is not initiated for the uploaded content.
    public static final String INHIBIT_RENDITIONS = "InhibitRenditions";
}
