/*
 * Drives the access reducer through a Reductor store, with actions built by Actions.from. It
 * checks that checkAccess starts false, turns true after accessRequired, and goes back to false
 * after accessGranted, so the order of dispatches is the sequence under test.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.yheriatovych.reductor.Actions;
import com.yheriatovych.reductor.Store;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AccessSettingsTest {

    @Test
    public void accessIsCheckedFromWhenItIsRequiredUntilItIsGranted() {
        AccessSettings.AccessActions actions = Actions.from(AccessSettings.AccessActions.class);
        Store<AccessSettings.State> store = Store.create(new AccessSettings.AccessReducer());
        assertFalse(store.getState().viewState().checkAccess());

        store.dispatch(actions.accessRequired());
        assertTrue(store.getState().viewState().checkAccess());

        store.dispatch(actions.accessGranted());
        assertFalse(store.getState().viewState().checkAccess());
    }
}
