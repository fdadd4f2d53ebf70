/*
 * Adds no members to XUpdater; it gives a type to the field updater parameter of XCSModule's file
 * calls.
 */
package welvatec.common.modules.cs.updaters;

import welvatec.core.info.XUpdater;

public class XCSServerFieldUpdater extends XUpdater {
}
