package welvatec.core.properties;

/**
 * This interface defines an object properties facility
 * that manages string key-value pairs.
 */
public interface XProperties extends XBaseProperties
{

}
