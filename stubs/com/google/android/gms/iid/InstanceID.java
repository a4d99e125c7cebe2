// Stand-in for GCM's InstanceID (com.google.android.gms:play-services-iid, not served by any
// registry). It holds only the members the app calls. Push is a service that is not rebuilt: the
// id and the tokens are generated here once and kept in the context's SharedPreferences.
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

public class InstanceID {

    private static final String PREFERENCES = "com.google.android.gms.iid.InstanceID";
    private static final String KEY_ID = "id";
    private static final String KEY_TOKEN_PREFIX = "token|";

    private static InstanceID instance;

    private final SharedPreferences preferences;

    private InstanceID(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static synchronized InstanceID getInstance(Context context) {
        if (instance == null) {
            instance = new InstanceID(context.getApplicationContext()
                    .getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE));
        }
        return instance;
    }

    /**
     * The id of this app installation, made on first use.
     */
    public String getId() {
        return getOrCreate(KEY_ID);
    }

    /**
     * A token for the sender and scope, made on first use and the same on every later call.
     */
    public String getToken(String authorizedEntity, String scope) throws IOException {
        // This stub never throws; the real call asks the server for the token and can throw
        // IOException.
        return getOrCreate(KEY_TOKEN_PREFIX + authorizedEntity + "|" + scope);
    }

    private synchronized String getOrCreate(String key) {
        String value = preferences.getString(key, null);
        if (value == null) {
            value = UUID.randomUUID().toString();
            preferences.edit().putString(key, value).commit();
        }
        return value;
    }
}
