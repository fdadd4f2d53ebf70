/*
 * Group profile record returned by getProfile and updateProfile. It extends the object info with
 * text fields, an address and three picture IDs. Repeated data sits in lists of phone numbers,
 * links, locations and custom fields, each tagged with @XAPIList. Single Link and Location strings
 * sit beside the Links and Locations lists, and Tags is a Collection rather than a List.
 */
package welvatec.common.modules.group.infos;

import java.util.Collection;
import java.util.List;

import welvatec.common.modules.object.infos.XObjectInfo;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;

public class XGroupProfileInfo extends XObjectInfo {

    public String FullName;
    public String EMailAddress;
    public String Manager;
    public String Company;
    public String Organization;
    public XGroupAddressInfo Address;
    public XObjectID OriginalPictureID;
    public XObjectID ProfilePictureID;
    public XObjectID ScaledPictureID;
    public String Description;
    public String Status;
    public String Biography;
    public String Interests;
    public String Expertise;

    public @XAPIList(XGroupPhoneNumberInfo.class) List<XGroupPhoneNumberInfo> PhoneNumbers;

    public String Link;
    public @XAPIList(XGroupLinkInfo.class) List<XGroupLinkInfo> Links;

    public String Location;
    public @XAPIList(XGroupLocationInfo.class) List<XGroupLocationInfo> Locations;

    public @XAPIList(String.class) Collection<String> Tags;
    public @XAPIList(XGroupCustomFieldInfo.class) List<XGroupCustomFieldInfo> CustomFields;

}
