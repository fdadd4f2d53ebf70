/*
 * Mail item in a folder tree, adding the subject, sender and reply-to addresses, TO, CC and BCC
 * recipient addresses, and the sent date.
 */
package welvatec.common.modules.document.infos;

import java.util.Collection;
import java.util.Date;

import welvatec.core.api.annotations.XAPIList;

public class XMailInfo extends XFolderableInfo
{
    // Properties

    public String Subject;

    /**
     * The address fields are typed as Collection, not List, so order is not part of their type.
     */
    @XAPIList(String.class)

    public Collection<String> FromAddresses;

    @XAPIList(String.class)

    public Collection<String> ReplyToAddresses;

    @XAPIList(String.class)

    public Collection<String> TORecipientAddresses;

    @XAPIList(String.class)

    public Collection<String> CCRecipientAddresses;

    @XAPIList(String.class)

    public Collection<String> BCCRecipientAddresses;

    public Date SentDate;
}
