package welvatec.common.modules.social.v1.utils;

import java.net.URL;

import welvatec.core.info.XSocialDTO;

/**
 * Base class for API results that return a collection, with paging information.
 */
public abstract class XV1ListInfo
    extends XSocialDTO
{

    /**
     * The number of items available. Can be null.
     */
    public Integer total;

    /**
     * true when there are more results.
     */
    public boolean hasMore;

    /**
     * The url to the previous set of results.
     */
    public URL previousURL;

    /**
     * The url to the next set of results.
     */
    public URL nextURL;

}
