package com.brivivel.android.app.utils.rx;

import com.androidsocialnetworks.lib.SocialNetworkManager;
import com.brivivel.android.app.activities.base.BaseAppActivity;

/**
 * Creates the social network manager that an activity keeps for sign-in with social networks.
 */
public final class SocialManagerUtils {

    private SocialManagerUtils() {
    }

    public static SocialNetworkManager initializeSocialManager(BaseAppActivity activity) {
        return new SocialNetworkManager();
    }
}
