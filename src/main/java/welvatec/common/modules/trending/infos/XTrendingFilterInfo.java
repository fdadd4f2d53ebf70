/*
 * Adds one boolean to XFilterInfo for the filtered trending call; as a field it defaults to false.
 */
package welvatec.common.modules.trending.infos;

import welvatec.common.utils.infos.XFilterInfo;

public class XTrendingFilterInfo extends XFilterInfo {

  public boolean HashtagTrendingOnly;

}
