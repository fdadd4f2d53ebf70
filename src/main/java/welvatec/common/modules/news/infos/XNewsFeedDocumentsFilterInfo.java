package welvatec.common.modules.news.infos;

/**
 * XNewsFeedDocumentsFilterInfo
 *
 *
 */
public class XNewsFeedDocumentsFilterInfo
	extends XNewsFeedFilterInfo
{

}
