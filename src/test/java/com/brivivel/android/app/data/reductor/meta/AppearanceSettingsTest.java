/*
 * Checks the colours reducer and its epic under Robolectric. The saved colours seed the store, and
 * a dispatched setColors replaces the state while the epic writes it to preferences, where
 * savedColors reads it back. Unreadable saved JSON falls back to the primary and text-on-primary
 * resource colours, which primaryColors builds for comparison.
 */
package com.brivivel.android.app.data.reductor.meta;

import android.content.Context;

import com.brivivel.android.app.R;
import com.yheriatovych.reductor.Actions;
import com.yheriatovych.reductor.Store;
import com.yheriatovych.reductor.rx.RxStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class AppearanceSettingsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private AppearanceSettings.Colors primaryColors() {
        return AppearanceSettings.Colors.create(context.getResources().getColor(R.color.primary),
                context.getResources().getColor(R.color.text_on_primary));
    }

    @Test
    public void setColorsReplacesTheColoursAndSavesThemForTheNextStart() {
        AppearanceSettings.Colors initial = AppearanceSettings.savedColors(context);
        assertEquals(primaryColors(), initial);
        Store<AppearanceSettings.Colors> store = Store.create(new AppearanceSettings.ColorsReducer(initial));
        assertSame(initial, store.getState());
        // The epic is attached before the dispatch so that the setColors action reaches it and the
        // colours get saved; savedColors is checked only after that.
        RxStore.runEpic(store, new AppearanceSettings.AppearanceEpics(context));

        AppearanceSettings.Colors colors = AppearanceSettings.Colors.create(0xff112233, 0xffeeeeee);
        store.dispatch(Actions.from(AppearanceSettings.AppearanceActions.class).setColors(colors));

        // assertSame shows the reducer keeps the dispatched instance itself, while the saved copy
        // is compared only by equality.
        assertSame(colors, store.getState());
        assertEquals(colors, AppearanceSettings.savedColors(context));
    }

    @Test
    public void unreadableSavedColoursGiveThePrimaryColours() {
        // commit() writes synchronously, so the malformed value is in place before savedColors
        // reads it.
        AppearanceSettings.preferences(context).edit()
                .putString(AppearanceSettings.KEY_COLORS, "{not json").commit();

        assertEquals(primaryColors(), AppearanceSettings.savedColors(context));
    }
}
