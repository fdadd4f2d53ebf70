/*
 * Field types for conversation types, with a lookup keyed by constant name that a static block
 * builds once.
 */
package welvatec.common.modules.opensocial.enums;

import java.util.HashMap;
import java.util.Map;

import welvatec.core.utils.XCollections;

/**
 * Enumeration of the possible field types in a conversation type.
 */
public enum XOSGadgetTypeFieldType {
	STRING, BOOLEAN, URL, PERSON, INTEGER, DOUBLE, PERCENT, CURRENCY, DATE, DATE_LOCAL, PERSON_ID, OPERATOR,
	VARIABLE;
	
	/**
	 * Initial capacity 4*13/3+1 = 18 holds all 13 constants under the default 0.75 load factor, so
	 * filling it causes no resize.
	 */
	private static Map<String, XOSGadgetTypeFieldType> sTypes =
		new HashMap<String, XOSGadgetTypeFieldType>(4 * XOSGadgetTypeFieldType.values().length / 3 + 1);	
	static {
		for (XOSGadgetTypeFieldType type : XOSGadgetTypeFieldType.values()) {
			sTypes.put(type.name(), type);
		}
	}
	/**
	 * Keys are name() strings such as "DATE_LOCAL"; the static map is passed to
	 * XCollections.copyOfMap and that result is returned.
	 */
	public static Map<String, XOSGadgetTypeFieldType> getMap() {
		return XCollections.<String, XOSGadgetTypeFieldType>copyOfMap(sTypes);
	}
}
