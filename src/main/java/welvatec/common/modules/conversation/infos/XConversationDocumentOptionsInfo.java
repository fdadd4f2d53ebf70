/*
 * Holds switches choosing which annotator and comment-user data to include, and whether folders
 * sort first.
 */
package welvatec.common.modules.conversation.infos;

import welvatec.core.info.XDTO;

public class XConversationDocumentOptionsInfo extends XDTO 
  {
  public boolean IncludeAnnotatorUserIDs;
  public boolean IncludeAnnotationCommentUserIDs;
  public boolean IncludeAnnotatorUserInfos;
  public boolean IncludeAnnotationCommentUserInfos;
  public boolean FoldersSortFirst;
  }
