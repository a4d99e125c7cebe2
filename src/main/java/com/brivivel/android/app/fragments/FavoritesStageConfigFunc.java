/*
 * RxJava mapping that captures a FavoritesNotesByEventFragment, a String key and an int, then maps
 * each emitted AppStageConfig through FavoritesNotesByEventFragment.toBookmarksEvent with all
 * three.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.config.AppStageConfig;

import rx.functions.Func1;

final class FavoritesStageConfigFunc implements Func1 {
    private final FavoritesNotesByEventFragment fragment;
    private final String key;
    /**
     * Copied as a primitive at creation, so later changes to the caller's variable do not affect
     * this function.
     */
    private final int value;

    private FavoritesStageConfigFunc(FavoritesNotesByEventFragment favoritesNotesByEventFragment, String str, int i) {
        this.fragment = favoritesNotesByEventFragment;
        this.key = str;
        this.value = i;
    }

    public static Func1 create(FavoritesNotesByEventFragment favoritesNotesByEventFragment, String str, int i) {
        return new FavoritesStageConfigFunc(favoritesNotesByEventFragment, str, i);
    }

    @Override
    public Object call(Object obj) {
        return FavoritesNotesByEventFragment.toBookmarksEvent(this.fragment, this.key, this.value, (AppStageConfig) obj);
    }
}
