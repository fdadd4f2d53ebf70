/*
 * Kinds of activity recorded against a document version; the activity filters and activity entries
 * in this package carry these values.
 */
package welvatec.common.modules.document.enums;

public enum XVersionActivity
{
    VERSION_ADDED,
    VERSION_UPDATED,
    VERSION_REMOVED,
    VERSION_UNREMOVED,
    VERSION_VIEWED,
    VERSION_DOWNLOADED,
    VERSION_COPIED,
    VERSION_COPIED_TO_CS,
    VERSION_COPIED_FROM_CS,
}
