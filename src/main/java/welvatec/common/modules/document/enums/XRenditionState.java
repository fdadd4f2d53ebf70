/*
 * States of a rendition: ready, not ready yet, not supported, or failed; versions report one for
 * thumbnails and one for page images.
 */
package welvatec.common.modules.document.enums;

public enum XRenditionState
{
    READY,
    NOT_READY_YET,
    NOT_SUPPORTED,
    FAILED
}
