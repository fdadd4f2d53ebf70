/*
 * Filter for findUsersByUserType: one UserType to match, a list of types to exclude, search and
 * sort settings, a realm limit, and include and limit flags. Its Include flags run opposite to
 * XUserFilterInfo's Exclude flags, and every boolean defaults to false.
 */
package welvatec.common.modules.user.infos;

import java.util.List;

import welvatec.common.modules.user.enums.XUserSortField;
import welvatec.common.modules.user.enums.XUserType;
import welvatec.common.utils.infos.XFilterInfo;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;

public class XUserTypeFilterInfo extends XFilterInfo {

  public XUserType UserType;
  @XAPIList(XUserType.class)
  public List<XUserType> ExcludeUserTypes;
  public XUserSortField SortField;
  public String SearchString;
  @XAPIList(String.class)
  public List<String> UserNames;
  public boolean SearchDisplayName;
  public boolean IncludeDeleted;
  public boolean IncludeHidden;
  public boolean IncludeDisabled;
  public XObjectID LimitToRealmID;
  public boolean LimitToUserAndRealmEnabledOnly;
  public boolean LimitToDisabledUsersOnly;

}
