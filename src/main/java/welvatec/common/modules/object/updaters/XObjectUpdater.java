/*
 * Abstract XUpdater subtype for objects; it declares no members of its own.
 */
package welvatec.common.modules.object.updaters;

import welvatec.core.info.XUpdater;

public abstract class XObjectUpdater extends XUpdater {

}
