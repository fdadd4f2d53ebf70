/*
 * Reads a value back from XML by running a ValueParser on the root element named pName, handing
 * adapters the parts as an iterator; a null list gives a null iterator.
 */
package welvatec.core.serializer;

import java.util.List;

import welvatec.core.annotations.XDisallowInstantiation;
import welvatec.core.api.XAPIInputStream;

@XDisallowInstantiation
public final class XXMLDeserializer {
  private XXMLDeserializer() {}

  public static Object deserialize(String pName, String pXML, List<XAPIInputStream> pParts) {
    final XTypeAdapter.ValueParser parser = new XTypeAdapter.ValueParser(pName, pParts == null ? null : pParts.iterator());
    parser.parse(pXML);
    return parser.getValue();
  }

}
