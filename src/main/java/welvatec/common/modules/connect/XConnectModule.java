package welvatec.common.modules.connect;

import java.util.List;

import welvatec.common.modules.connect.infos.XDelegateInfo;
import welvatec.common.modules.connect.infos.XDelegateType;
import welvatec.common.modules.connect.infos.XLoginCredentialsInfo;
import welvatec.common.modules.connect.infos.XLoginInfo;
import welvatec.common.modules.user.infos.XUserInfo;
import welvatec.core.api.XAPIInterface;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.api.annotations.XAPILoginNotRequired;
import welvatec.core.id.XObjectID;

/**
 * XConnectModule provides methods to access other modules on the Connect server.
 */
public interface XConnectModule
{
   /**
    * Server defines the interface methods for a Connect server.
    */
   public interface Server
      extends XAPIInterface.Server
   {
      /**
       * Returns the login information for the user that is calling this method.
       */
      @XAPILoginNotRequired
      public XLoginInfo getLoginInfo();
      
      /**
       * Login to Connect with the credentials provided. If successful, return information about the login.
       */
      @XAPILoginNotRequired
      public XLoginInfo login(XLoginCredentialsInfo credentialsInfo);

      /**
       * Specifies on behalf of whom the user is calling this method.
       */
      public void setOnBehalfOfUser(String userAlias);

      /**
       * Specifies on behalf of whom the user is calling this method.
       */
      public void setOnBehalfOfUserEx(XObjectID hiveID, String userAlias, boolean allowAdmin);

      /**
       * Specifies whom the user account is to impersonate for the current login (see login).
       */
      public void setImpersonateUser(String userAlias);

      /**
       * Specifies whom the user account is to impersonate for the current login (see login).
       */
      public void setImpersonateUserEx(XObjectID hiveID, String userAlias, boolean allowAdmin);

      /**
       * Returns the delegates of the account of the given member.
       */
      @XAPIList(XDelegateInfo.class)
      public List<XDelegateInfo> getDelegates(XObjectID memberID);

      /**
       * Adds delegate(s) to the account of the given member.
       */
      public void addDelegates(XObjectID memberID, @XAPIList(XDelegateInfo.class) List<XDelegateInfo> delegateInfos);

      /**
       * Sets delegate(s) of the account of the given member.
       */
      public void setDelegates(XObjectID memberID, @XAPIList(XDelegateInfo.class) List<XDelegateInfo> delegateInfos);

      /**
       * Removes delegate(s) from the account of the given member.
       */
      public void removeDelegates(XObjectID memberID, @XAPIList(XObjectID.class) List<XObjectID> memberAliases);

      /**
       * Returns whether the given member is a delegate of the given user for the given delegate type.
       */
      public boolean getIsDelegate(XObjectID userID, XObjectID memberID, XDelegateType delegateType);

      /**
       * Sets terse mode.
       */
      public void setTerseMode(boolean terseMode);

      /**
       * Returns a session access token for a Connect client.
       * 
       * @param userID Specifies the userID of the session to return.
       * @param appID Defines the unique client application identifier.
       * @return Returns the access token, which can then be submitted back to the server.
       */
      public String getAccessToken(XObjectID userID, XObjectID appID);

      /**
       * Validate the access token.
       * 
       * @param accessToken Specifies the accessToken to validate.
       * @see #getAccessToken
       */
      public void assertAccessToken(String accessToken);

      /**
       * Returns a ping response.
       */
      public void ping();

      /**
       * Logout of the connect.
       */
      public void logout();
   }

   /**
    * Client defines the interface methods for a Connect client.
    */
   public interface Client
      extends XAPIInterface.Client
   {
      /**
       * Notifies client that a specific user logged in.
       * 
       * @param userInfo Specifies the XUser.
       */
      public void userLoggedIn(XUserInfo userInfo);

      /**
       * Notifies client that a specific user logged out.
       * 
       * @param userInfo Specifies the XUser.
       */
      public void userLoggedOut(XUserInfo userInfo);

      /**
       * Logout of the client.
       */
      public void logout();
   }
}
