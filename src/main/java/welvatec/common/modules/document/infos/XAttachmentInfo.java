/*
 * Adds no fields, so an attachment carries exactly the fields of XDocumentInfo.
 */
package welvatec.common.modules.document.infos;

public class XAttachmentInfo extends XDocumentInfo
{
}
