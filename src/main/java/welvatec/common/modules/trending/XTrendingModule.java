/*
 * Declares the server-side trending API as two paged calls taking start and count, one unfiltered
 * and one taking an XTrendingFilterInfo. Each @XAPIList names XTrendingObjectInfo, the element
 * class that the generic List loses at runtime through erasure.
 */
package welvatec.common.modules.trending;

import java.util.List;

import welvatec.common.modules.trending.infos.XTrendingFilterInfo;
import welvatec.common.modules.trending.infos.XTrendingObjectInfo;
import welvatec.core.api.XAPIInterface;
import welvatec.core.api.annotations.XAPIList;

public interface XTrendingModule {

  public interface Server extends XAPIInterface.Server {

    @XAPIList(XTrendingObjectInfo.class)
    List<XTrendingObjectInfo> getTrendingObjects(int start, int count);

    @XAPIList(XTrendingObjectInfo.class)
    List<XTrendingObjectInfo> getTrending(XTrendingFilterInfo filterInfo, int start, int count);

  }

}
