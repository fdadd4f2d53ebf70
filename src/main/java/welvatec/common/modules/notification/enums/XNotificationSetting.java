/*
 * Lists notification delivery settings; the no-argument constructor delegates with false, so only
 * VISUAL and AUDIBLE report isDeprecated as true.
 */
package welvatec.common.modules.notification.enums;

public enum XNotificationSetting {
	DIGEST,
	EMAIL,
	// @deprecated
	//
	@Deprecated VISUAL (true),
	@Deprecated AUDIBLE (true),
	;
	
	// Definition Control
	//
	private final boolean fDeprecated;
	
	
	// Object Support
	//
	private XNotificationSetting ()
		{ this(false); }
	private XNotificationSetting (boolean deprecated)
	{
		fDeprecated = deprecated;
	}
	
	
	// Definition Support
	//
	public boolean isDeprecated ()
		{ return fDeprecated; }

}
