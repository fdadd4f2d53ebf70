/*
 * Empty abstract base type with no members, extended by XSocialDTO.
 */
package welvatec.core.info;

public abstract class XDTO{
}
