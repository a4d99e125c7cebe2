package com.brivivel.android.app.persistance;

import java.util.UUID;

import rx.functions.Func0;

/**
 * The values that Persister keeps, each a typed key with its preference name and the value it has
 * before one is saved.
 */
public final class StorageKeys {

    /**
     * This installation's id for analytics; made on the first read and kept from then on.
     */
    public static final Key<String> DEVICE_ID =
            new Key<>("device_id", String.class, () -> UUID.randomUUID().toString());

    /**
     * Whether the leaderboard shows its "how to get points" tip; true until the user opens it.
     */
    public static final Key<Boolean> SHOW_RATING_INFORM_VIEW =
            new Key<>("show_rating_inform_view", Boolean.class, () -> true);

    /**
     * Holds constants only; never instantiated.
     */
    private StorageKeys() {
    }

    public static final class Key<T> {
        final String name;
        final Class<T> type;
        /**
         * Called only while nothing is saved for the key, so a random default is made once per
         * installation.
         */
        final Func0<T> defaultValue;

        /**
         * Package-private, so keys are defined only beside Persister, which handles Boolean and
         * String values.
         */
        Key(String name, Class<T> type, Func0<T> defaultValue) {
            this.name = name;
            this.type = type;
            this.defaultValue = defaultValue;
        }
    }
}
