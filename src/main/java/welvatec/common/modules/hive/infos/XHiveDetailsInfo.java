package welvatec.common.modules.hive.infos;

import welvatec.core.info.XDTO;

/**
 * Wrapper returned by getHiveDetails, so further hive-wide details can be added without changing
 * the call.
 */
public class XHiveDetailsInfo
    extends XDTO {

  /**
   * Object containing basic information about the current hive
   */
  public XHiveInfo HiveInfo;

}
