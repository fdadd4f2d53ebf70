package welvatec.common.modules.signup;

import welvatec.core.api.XAPIInterface;
import welvatec.core.api.annotations.XAPILoginNotRequired;
import welvatec.core.id.XObjectID;

/**
 * Interface to signup for service.
 */
public interface XSignupModule {
    /**
     * Server-side contract; it extends XAPIInterface.Server, so these methods are exposed as API
     * calls, and every one is marked deprecated.
     */
    interface Server extends XAPIInterface.Server {
        /**
         * Registers new user.
         * @param email email address
         */
        @Deprecated
        void signupRequest(String email);

        /**
         * Marked login-not-required because the caller has no account yet; only the signup id and
         * verify code identify the request.
         */
        @XAPILoginNotRequired
        @Deprecated
        void signupVerifyCheck(XObjectID signupId, String verifyCode);

        /**
         * Enables account.
         * Registers password as well.
         * @param signupId signup id
         * @param verifyCode Verify code string.
         * @param password Password for your new account.
         */
        @XAPILoginNotRequired
        @Deprecated
        void signupVerifyWithPassword(XObjectID signupId, String verifyCode, String password);
    }
}
