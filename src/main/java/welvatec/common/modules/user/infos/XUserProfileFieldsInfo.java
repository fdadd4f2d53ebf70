/*
 * Per-field edit permissions returned by getProfileFieldsInfo for a realm; each flag names a
 * profile field such as Title or CostCenter and, as a boolean, defaults to false.
 */
package welvatec.common.modules.user.infos;

import welvatec.core.info.XDTO;

public class XUserProfileFieldsInfo extends XDTO {

  public boolean AllowEditAddress;
  public boolean AllowEditCompany;
  public boolean AllowEditCostCenter;
  public boolean AllowEditFullName;
  public boolean AllowEditLocale;
  public boolean AllowEditMail;
  public boolean AllowEditManager;
  public boolean AllowEditOrganization;
  public boolean AllowEditPhoneNumber;
  public boolean AllowEditTimeZone;
  public boolean AllowEditTitle;


}
