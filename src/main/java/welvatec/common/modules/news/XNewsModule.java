/*
 * Declares the server API for news. getNews returns an aggregated XNewsInfo from a start date,
 * capped by a limit. The two feed calls each take a chats or documents filter and return matching
 * items, their conversations and an end-of-data flag.
 */
package welvatec.common.modules.news;

import java.util.Date;

import welvatec.common.modules.news.infos.XNewsFeedChatsFilterInfo;
import welvatec.common.modules.news.infos.XNewsFeedChatsInfo;
import welvatec.common.modules.news.infos.XNewsFeedDocumentsFilterInfo;
import welvatec.common.modules.news.infos.XNewsFeedDocumentsInfo;
import welvatec.common.modules.news.infos.XNewsInfo;
import welvatec.core.api.XAPIInterface;

/**
 * XNewsModule
 *
 *
 */
public interface XNewsModule
{

	interface Server
		extends XAPIInterface.Server
	{

		XNewsInfo getNews(
				Date fromDate,
				int limitTo);

        XNewsFeedChatsInfo getNewsFeedChats(
        		XNewsFeedChatsFilterInfo filter);

        XNewsFeedDocumentsInfo getNewsFeedDocuments(
        		XNewsFeedDocumentsFilterInfo filter);
	}
}
