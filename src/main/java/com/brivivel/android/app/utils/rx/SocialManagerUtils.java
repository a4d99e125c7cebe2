package com.brivivel.android.app.utils.rx;

import com.androidsocialnetworks.lib.SocialNetworkManager;
import com.brivivel.android.app.BaseBrivivelApplication;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;

/**
 * Creates the social network manager that an activity keeps for sign-in with social networks.
 * Social networks are a service that is not rebuilt: the app's server offers stand-ins under
 * social/ (the server_url setting, else R.string.server_url).
 */
public final class SocialManagerUtils {

    private SocialManagerUtils() {
    }

    public static SocialNetworkManager initializeSocialManager(BaseAppActivity activity) {
        // A stored server_url setting takes precedence over the built-in resource value.
        String url = BaseBrivivelApplication.getApp(activity).getAppPreferences()
                .getString("server_url", activity.getString(R.string.server_url));
        // Adds a slash only when the URL lacks one, so both "a" and "a/" become "a/social/".
        return new SocialNetworkManager((url.endsWith("/") ? url : url + "/") + "social/");
    }
}
