/*
 * Declares the server calls for passwords: two reset calls, one taking an email address and one
 * taking a user ID, token and new password, plus a password change.
 */
package welvatec.common.modules.password;

import welvatec.core.api.XAPIInterface;
import welvatec.core.api.annotations.XAPILoginNotRequired;
import welvatec.core.id.XObjectID;

public interface XPasswordModule
{
	public interface Server extends XAPIInterface.Server
	{
		/**
		 * Marked callable without a login, as is the verify call below.
		 */
		@XAPILoginNotRequired
		public void resetPasswordRequest(String emailAddress);
		
		@XAPILoginNotRequired
		public void resetPasswordVerify(XObjectID userID, String token, String password);
		
		/**
		 * This call has no such mark and takes no user ID.
		 */
		public void changePassword(String oldPassword, String newPassword);
	}
}
