/*
 * Hash-tag match that adds no fields to the base entry.
 */
package welvatec.common.modules.autocomplete.infos;

@SuppressWarnings("ucd")
public class XAutoCompleteHashTagInfo extends XAutoCompleteInfo {

}
