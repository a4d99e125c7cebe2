/*
 * Checks that Persister values keyed by StorageKeys persist in shared preferences. The rating tip
 * flag reads true until it is saved as false, and the device id is made on the first load and kept
 * after that. A new Persister over the same preferences reads what an earlier one saved, while
 * other preferences give another id.
 */
package com.brivivel.android.app.persistance;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PersisterTest {

    private static SharedPreferences preferences(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Test
    public void ratingTipShowsUntilSavedOff() {
        SharedPreferences preferences = preferences("persister");
        Persister persister = new Persister(preferences);
        // Nothing has been saved yet, so this is the key's default.
        assertTrue(persister.load(StorageKeys.SHOW_RATING_INFORM_VIEW));

        persister.save(StorageKeys.SHOW_RATING_INFORM_VIEW, false);

        assertFalse(persister.load(StorageKeys.SHOW_RATING_INFORM_VIEW));
        // A new Persister over the same preferences shows the value was written and not only held
        // in memory.
        assertFalse(new Persister(preferences).load(StorageKeys.SHOW_RATING_INFORM_VIEW));
    }

    @Test
    public void deviceIdIsMadeOnceAndKept() {
        SharedPreferences preferences = preferences("persister");
        // The first load finds no stored id, so it makes one.
        String deviceId = new Persister(preferences).load(StorageKeys.DEVICE_ID);
        assertNotNull(deviceId);

        assertEquals(deviceId, new Persister(preferences).load(StorageKeys.DEVICE_ID));
        // another installation gets another id
        assertNotEquals(deviceId, new Persister(preferences("other")).load(StorageKeys.DEVICE_ID));
    }
}
