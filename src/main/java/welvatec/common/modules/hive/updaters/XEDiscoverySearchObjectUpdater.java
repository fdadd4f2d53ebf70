/*
 * Declares the string keys an XObjectUpdater subclass uses for discovery search fields: a search
 * phrase, creator IDs, and a start and end date.
 */
package welvatec.common.modules.hive.updaters;

import welvatec.common.modules.object.updaters.XObjectUpdater;

/**
 * XEDiscoverySearchObjectUpdater
 *
 *
 */
public class XEDiscoverySearchObjectUpdater extends XObjectUpdater {

    public static final String SEARCH_PHRASE = "SearchPhrase";
    public static final String CREATOR_IDS = "CreatorIDs";
    public static final String START_DATE = "StartDate";
    public static final String END_DATE = "EndDate";
}
