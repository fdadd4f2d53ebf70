/*
 * Pairs an object ID with an int, used as a per-ID result count in requests.
 */
package welvatec.common.modules.autocomplete.infos;

import welvatec.core.id.XObjectID;

public class XAutoCompleteRequestObjectIDNumberInfo {

    public XObjectID ObjectID;
    public int Value;

}
