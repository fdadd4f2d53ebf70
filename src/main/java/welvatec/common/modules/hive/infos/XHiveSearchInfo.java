package welvatec.common.modules.hive.infos;

import java.util.Date;
import java.util.List;

import welvatec.common.modules.document.enums.XDocumentSearchOrder;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;
import welvatec.core.info.XDTO;

/**
 * Information for the hive search service filters
 *
 */
public class XHiveSearchInfo
    extends XDTO {

  /**
   * The search term used to gather the information. This is an
   * ElasticSearch query string
   */
  public String SearchTerm;

  /**
   * Documents to be ordered by the document queried.
   */
  public XDocumentSearchOrder OrderBy;

  /**
   * Hive search can be filtered using a creator
   */
  public XObjectID FilterCreatorID;

  /**
   * Hive search can be filtered using multiple creators
   */
  @XAPIList(XObjectID.class)
  public List<XObjectID> FilterCreatorIDs;

  /**
   * Hive search is filtered using a conversation ID in order to single out
   * results
   */
  public XObjectID FilterConversationID;

  /**
   * Hive search is filtered using multiple conversation IDs in order to
   * single out results
   */
  @XAPIList(XObjectID.class)
  public List<XObjectID> FilterConversationIDs;

  /**
   * Hive search can be filtered using the types of documents
   */
  public String FilterObjectType;

  /**
   * Hive search can be filtered using the types of documents
   */
  @XAPIList(String.class)
  public List<String> FilterObjectTypes;

  /**
   * Hive search is filtered using creation date.
   */
  public Date FilterBeforeDate;

  /**
   * Hive search is filtered using modification date.
   */
  public Date FilterSinceDate;

  /**
   * Hive search is filtered using other users' stars
   */
  public boolean FilterStarred;

  /**
   * Hive search is filtered using other users' likes
   */
  public boolean FilterLiked;

  /**
   * Large files were exclude or included
   */
  public long LimitToContentLengthGE;

  /**
   * Large files were exclude or included
   */
  public long LimitToContentLengthLE;

  /**
   * Specific file types were included or excluded
   */
  @XAPIList(String.class)
  public List<String> LimitToContentFileTypes;

  /**
   * Limit results to the given gadget IDs
   */
  @XAPIList(XObjectID.class)
  public List<XObjectID> LimitToGadgetIDs;

  /**
   * Indicates the messages of publicly discoverable conversations that are
   * no necessarily part of the user should be included
   */
  public XObjectID LimitToContainedConversations;

  /**
   * Indicates want result versions of files in search result
   */
  public boolean IncludeAllVersions;

  /**
   * Number of result to retrieve
   */
  public int NumResults;

  /**
   * Starting index of the results push into the search result set
   */
  public int FirstResult;

  /**
   * Whether the total hit count should be returned with the results
   */
  public boolean ReturnTotalHitCount;
}
