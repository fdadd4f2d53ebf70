/*
 * Filter for a document's activity, extending the shared filter info with the document ID and the
 * activity kinds to include.
 */
package welvatec.common.modules.document.infos;

import java.util.List;

import welvatec.common.modules.document.enums.XVersionActivity;
import welvatec.common.utils.infos.XFilterInfo;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;

public class XDocumentActivityFilterInfo extends XFilterInfo
{
    // Construction

    public XDocumentActivityFilterInfo()
    {
    }

    // Properties

    public XObjectID DocumentID;

    /**
     * The annotation names the element enum, which the generic type alone does not keep at
     * runtime.
     */
    @XAPIList(XVersionActivity.class)

    public List<XVersionActivity> Activities;
}
