/*
 * Gives a serializer's request field name, MIME type and attached streams.
 */
package welvatec.core.serializer;

import java.util.List;

import welvatec.core.api.XAPIInputStream;

public interface XSerializer {

	public abstract String getRequestFieldName();

	public abstract String getRequestMimeType();

	public List<XAPIInputStream> getParts();
}
