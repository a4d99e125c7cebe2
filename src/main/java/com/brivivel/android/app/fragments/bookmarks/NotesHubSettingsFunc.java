/*
 * Passes each emitted list of NoteBriefcases through FavoritesNotesPagerFragment.applySettings,
 * with the fragment and HubSettings fixed at creation. Every emission is therefore processed
 * against the same HubSettings object.
 */
package com.brivivel.android.app.fragments.bookmarks;

import com.brivivel.android.app.model.requestademo.HubSettings;

import java.util.List;

final class NotesHubSettingsFunc implements rx.functions.Func1 {

    private final FavoritesNotesPagerFragment fragment;
    private final HubSettings settings;

    private NotesHubSettingsFunc(FavoritesNotesPagerFragment fragment, HubSettings settings) {
        this.fragment = fragment;
        this.settings = settings;
    }

    public static rx.functions.Func1 create
            (FavoritesNotesPagerFragment fragment, HubSettings settings) {
        return new NotesHubSettingsFunc(fragment, settings);
    }

    @Override
    public Object call(Object noteBriefcases) {
        // The raw List cast checks only that the value is a List. Its element types are not
        // checked here, and applySettings receives whatever the stream emitted.
        return FavoritesNotesPagerFragment.applySettings(fragment, settings, (List) noteBriefcases);
    }
}
