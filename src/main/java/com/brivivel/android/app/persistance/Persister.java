package com.brivivel.android.app.persistance;

import android.content.SharedPreferences;

/**
 * Loads and saves the typed values of StorageKeys in shared preferences.
 */
public class Persister {

    private final SharedPreferences preferences;

    public Persister(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * A value never saved is the key's default, which is saved on this first read so that later
     * reads give the same value (the device id is made only once). Synchronized because reports
     * read the device id on their own thread.
     */
    public synchronized <T> T load(StorageKeys.Key<T> key) {
        // This checks for presence, not value, so a saved value equal to the default is still
        // treated as saved.
        if (!preferences.contains(key.name)) {
            T value = key.defaultValue.call();
            // Saving the default matters for DEVICE_ID: without it, each read would make a new
            // random id.
            save(key, value);
            return value;
        }
        // Only Boolean keys are kept as booleans; every other key is kept as a String.
        if (key.type == Boolean.class) {
            return key.type.cast(preferences.getBoolean(key.name, false));
        }
        return key.type.cast(preferences.getString(key.name, null));
    }

    public synchronized <T> void save(StorageKeys.Key<T> key, T value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (key.type == Boolean.class) {
            editor.putBoolean(key.name, (Boolean) value);
        } else {
            editor.putString(key.name, (String) value);
        }
        // apply writes to disk later, but a following load already sees the value.
        editor.apply();
    }
}
