// Stand-in for AndroidSocialNetworks' SocialNetwork (com.androidsocialnetworks.lib, not served by
// any registry). The app only stores it and passes it on; sign-in with social networks is not
// rebuilt, so its one request reports that it is not available.
package com.androidsocialnetworks.lib;

public class SocialNetwork {

    /**
     * Reports at once, through the listener's onError, that sign-in is not available. Nothing
     * goes to the network.
     */
    public void requestLogin(OnLoginCompleteListener listener) {
        listener.onError("Sign-in with social networks is not available");
    }

    public interface OnLoginCompleteListener {
        void onLoginSuccess();

        void onError(String errorMessage);
    }
}
