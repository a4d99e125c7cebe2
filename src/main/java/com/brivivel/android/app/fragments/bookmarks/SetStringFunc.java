/*
 * Takes a raw Observable and passes it, with a set and a string captured at creation, to
 * FavoritesFragment.filterByString; the raw types mean no element type is checked at compile time.
 */
package com.brivivel.android.app.fragments.bookmarks;

import java.util.Set;

import rx.functions.Func1;

final class SetStringFunc implements Func1<rx.Observable, Object> {

    private final Set<String> set;
    private final String string;

    private SetStringFunc(Set<String> set, String string) {
        this.set = set;
        this.string = string;
    }

    public static Func1<rx.Observable, Object> create(Set<String> set, String string) {
        return new SetStringFunc(set, string);
    }

    @Override
    public Object call(rx.Observable source) {
        return FavoritesFragment.filterByString(set, string, source);
    }

}
