/*
 * Sort orders a document search can use: by score descending, or by date ascending or descending.
 */
package welvatec.common.modules.document.enums;

public enum XDocumentSearchOrder
{
    SCORE_DESC, DATE_ASC, DATE_DESC
}
