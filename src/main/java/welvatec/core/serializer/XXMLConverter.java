/*
 * Rebuilds a deserialized updater value as a new instance of the updater type the caller asks for;
 * every other value, and null, passes through unchanged.
 */
package welvatec.core.serializer;

import java.lang.annotation.Annotation;

import welvatec.core.annotations.XDisallowInstantiation;
import welvatec.core.exceptions.XRuntimeException;
import welvatec.core.info.XUpdater;

@XDisallowInstantiation
public final class XXMLConverter {
  private XXMLConverter() {}

  // Copies an updater value into a new instance of the requested updater type; other values pass through
  public static Object convertValue(Class pJavaValueType, Object pValue, Annotation[] pAnnotations) {
    if (pValue != null && XUpdater.class.isAssignableFrom(pJavaValueType) == true) {
      try {
        // The target type needs an accessible no-argument constructor. The new instance takes the
        // source's internal map, and any failure is rethrown with the type name.
        final XUpdater updater = (XUpdater)pJavaValueType.newInstance();
        updater.setInternalMap(((XUpdater)pValue).getInternalMap());
        return updater;
      } catch (Throwable ex) {
        throw new XRuntimeException("welvatec.serializer.CouldNotConvertUpdater", pJavaValueType.getName(), ex);
      }
    }
    return pValue;
  }
}
