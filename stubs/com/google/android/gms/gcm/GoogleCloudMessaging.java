// Stand-in for GCM's GoogleCloudMessaging (com.google.android.gms:play-services-gcm, not served by
// any registry). It holds only the member the app uses.
package com.google.android.gms.gcm;

public class GoogleCloudMessaging {

    /** The scope of a token for messages to this app. */
    public static final String INSTANCE_ID_SCOPE = "GCM";

    private GoogleCloudMessaging() {}
}
