/*
 * Carries a group's state as public mutable fields with no logic: status flags, descriptive and
 * contact text, a postal address split into parts, and URLs to related resources. Picture data
 * comes from the parent class.
 */
package welvatec.common.modules.social.v1.infos.groups;

import java.net.URL;

import welvatec.common.modules.social.v1.utils.XV1PictureInfo;

public class XV1GroupInfo extends XV1PictureInfo
{
    public boolean isEnabled;
    public boolean isDeleted;
    public boolean isEditable;
    public boolean isManageable;
    public boolean isInternal;
    public String description;

    public String fullName;
    public String eMailAddress;
    public String biography;
    public String expertise;
    public String interests;
    public String link;
    public String company;
    public String organization;
    public String addressLine1;
    public String addressLine2;
    public String addressBuilding;
    public String addressOffice;
    public String addressCity;
    public String addressState;
    public String addressCountry;
    public String addressZipCode;
    /**
     * None of these four URLs is derived from another here, and each stays null until set.
     */
    public URL wallURL;
    public URL libraryURL;
    public URL membersURL;
    public URL membershipURL;
}
