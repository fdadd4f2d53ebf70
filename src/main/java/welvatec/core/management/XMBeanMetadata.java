/*
 * Exposes a name, path, description resource key and JMX open type.
 */
package welvatec.core.management;

import javax.management.openmbean.OpenType;

public interface XMBeanMetadata 
{
    String getName();
    String getPathname();
    String getDescriptionResource();
    OpenType<?> getOpenType();
}
