/*
 * RxJava mapping that captures a FavoritesNotesByEventFragment and a Map, then turns each emitted
 * String into FavoritesNotesByEventFragment.bookmarksEventOf for all three.
 */
package com.brivivel.android.app.fragments;

import java.util.Map;

import rx.functions.Func1;

final class FavoritesMapFunc implements Func1 {
    private final FavoritesNotesByEventFragment fragment;
    /**
     * Held by reference, so each call reads the Map's current contents.
     */
    private final Map map;

    private FavoritesMapFunc(FavoritesNotesByEventFragment favoritesNotesByEventFragment, Map map) {
        this.fragment = favoritesNotesByEventFragment;
        this.map = map;
    }

    public static Func1 create(FavoritesNotesByEventFragment favoritesNotesByEventFragment, Map map) {
        return new FavoritesMapFunc(favoritesNotesByEventFragment, map);
    }

    @Override
    public Object call(Object obj) {
        return FavoritesNotesByEventFragment.bookmarksEventOf(this.fragment, this.map, (String) obj);
    }
}
