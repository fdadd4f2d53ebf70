/*
 * Extends XFilterInfo with a search string, explicit user names, a sort key, a realm limit and
 * exclusion flags. Most flags here exclude when true, whereas XUserTypeFilterInfo's matching flags
 * include when true.
 */
package welvatec.common.modules.user.infos;

import java.util.List;

import welvatec.common.modules.user.enums.XUserSortField;
import welvatec.common.utils.infos.XFilterInfo;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;

public class XUserFilterInfo extends XFilterInfo {

  public String SearchString;
  @XAPIList(String.class)
  public List<String> UserNames;
  public XUserSortField SortField;
  public boolean ExcludeDeleted;
  public boolean IncludeHidden;
  public boolean ExcludeDisabled;
  public boolean ExcludeOutsider;
  public boolean ExcludeInsider;
  public XObjectID LimitToRealmID;
}
