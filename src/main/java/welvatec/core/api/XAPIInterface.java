package welvatec.core.api;

/**
 * The XAPIInterface interface is the base interface for a client or server API
 * interface definition.
 */
public interface XAPIInterface
{
    /**
     * The XAPIInterface.Server interface is to be extended by all server API
     * interfaces.
     */
    public interface Server extends XAPIInterface
    {
    }

    /**
     * The XAPIInterface.Client interface is to be extended by all client API
     * interfaces.
     */
    public interface Client extends XAPIInterface
    {
    }
}
