/*
 * Lists the three outcomes a bulk user row can have: add, update or ignore.
 */
package welvatec.common.modules.realm.enums;

public enum XBulkUserCreateStatus 
{
	ADD,
	UPDATE,
	IGNORE
}
