/*
 * Applies each emitted color set to the bound fragment via its static applyColors, so subscribing
 * this action to a colors stream restyles the fragment whenever new colors arrive.
 */
package com.brivivel.android.app.fragments.bookmarks;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;

import rx.functions.Action1;

final class ColorsAction implements Action1<AppearanceSettings.Colors> {

    private final FavoritesNotesPagerFragment fragment;

    private ColorsAction(FavoritesNotesPagerFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1<AppearanceSettings.Colors> create(FavoritesNotesPagerFragment fragment) {
        return new ColorsAction(fragment);
    }

    @Override
    public void call(AppearanceSettings.Colors colors) {
        FavoritesNotesPagerFragment.applyColors(fragment, colors);
    }

}
