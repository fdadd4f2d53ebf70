/*
 * Declares presence calls in two directions: the Server interface takes the caller's own activity,
 * idle start date and location, and the Client interface carries these events for a named user.
 */
package welvatec.common.modules.presence;

import java.util.Date;

import welvatec.common.modules.user.infos.XUserInfo;
import welvatec.core.api.XAPIInterface;
import welvatec.core.id.XObjectID;

public interface XPresenceModule
{
	public interface Server extends XAPIInterface.Server
	{
		public void active();
		public void idle(Date idleSinceDate);
		
		public void setLocation(String location);
		/**
		 * The parameters are boxed Doubles, so any of them may be null.
		 */
		public void setGeolocation(Double lat, Double lng, Double accuracy);
	}
		
	public interface Client extends XAPIInterface.Client
	{
		public void active(XObjectID userID);
		public void idle(XObjectID userID);
		
		/**
		 * The whole user info is passed here, while the activity events pass only an ID.
		 */
		public void locationChanged(XUserInfo userInfo);
	}
}
