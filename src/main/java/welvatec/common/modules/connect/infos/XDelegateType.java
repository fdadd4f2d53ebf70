package welvatec.common.modules.connect.infos;

/**
 * XDelegateType defines identifiers for delegate roles.
 */
public enum XDelegateType
{
   // --------------------------------------------------------------------------------------------
   // Specifies that the delegate can create items in the owner's Wall.
   // --------------------------------------------------------------------------------------------
   
   WALL,
}
