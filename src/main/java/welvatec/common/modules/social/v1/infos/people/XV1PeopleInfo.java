/*
 * Describes one person as public fields: status flags, connection dates, profile and contact text,
 * locale settings, a split postal address and links to related resources. Picture data comes from
 * the parent class.
 */
package welvatec.common.modules.social.v1.infos.people;

import java.net.URL;
import java.util.Date;

import welvatec.common.modules.social.v1.utils.XV1PictureInfo;

public class XV1PeopleInfo extends XV1PictureInfo
{
    public boolean isEnabled;
    public boolean isDeleted;
    public boolean isInternal;
    public boolean isOutsider;
    public boolean isHidden;
    /**
     * Deprecated, so any use draws a compiler warning, but the field is still declared and can
     * still be set.
     */
    @Deprecated
    public boolean isIntegrationUser;
    /**
     * Both dates are null until set.
     */
    public Date lastConnectedDate;
    public Date lastDisconnectedDate;

    public String description;
    public String fullName;
    public String eMailAddress;
    public String biography;
    public String expertise;
    public String interests;
    public String link;
    public String company;
    public String organization;
    public String title;
    public String costCenter;
    public String location;
    /**
     * These three are typed Object, so any value type can be stored, and readers must check the
     * runtime type before casting.
     */
    public Object timeZone;
    public Object languageLocale;
    public Object dateFormatLocale;
    public String addressLine1;
    public String addressLine2;
    public String addressBuilding;
    public String addressOffice;
    public String addressCity;
    public String addressState;
    public String addressCountry;
    public String addressZipCode;
    public URL followersURL;
    public URL followingURL;
    public URL propertiesURL;
    public URL wallURL;
    public URL libraryURL;
    public URL chatURL;
    public String socialObjectViewID;
    public URL statisticsURL;
}
