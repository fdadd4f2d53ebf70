/*
 * Kinds of stored entry a lookup can require or find.
 */
package welvatec.core.lifecycle;

public enum XInstanceType
{
	SINGLETON,
	FACTORY,
	ANY,
	NONE
}
