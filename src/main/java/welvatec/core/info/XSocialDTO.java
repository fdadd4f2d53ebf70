/*
 * Empty abstract subtype of XDTO that adds no members of its own.
 */
package welvatec.core.info;

public abstract class XSocialDTO extends XDTO{
}
