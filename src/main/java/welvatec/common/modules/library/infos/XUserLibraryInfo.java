/*
 * Deprecated library info that adds a library user's ID and display name to the inherited
 * conversation info.
 */
package welvatec.common.modules.library.infos;

import welvatec.core.id.XObjectID;

/**
 * XUserLibraryInfo
 *
 *
 */
@Deprecated
public class XUserLibraryInfo extends XLibraryInfo {

    @Deprecated
    public XObjectID LibraryUserID;
    @Deprecated
    public String LibraryUserDisplayName;
}
