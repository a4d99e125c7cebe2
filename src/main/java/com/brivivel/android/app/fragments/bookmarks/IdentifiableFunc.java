/*
 * Predicate over identifiable items, bound to a set of strings and one string at creation, that
 * delegates each test to FavoritesFragment.matchIdentifiable so it can serve in a filter step.
 */
package com.brivivel.android.app.fragments.bookmarks;

import com.brivivel.android.app.data.Identifiable;

import java.util.Set;

import rx.functions.Func1;

final class IdentifiableFunc implements Func1<Identifiable, Boolean> {

    /**
     * Both captured values are stored as given and passed on with every call.
     */
    private final Set<String> set;
    private final String string;

    private IdentifiableFunc(Set<String> set, String string) {
        this.set = set;
        this.string = string;
    }

    public static Func1<Identifiable, Boolean> create(Set<String> set, String string) {
        return new IdentifiableFunc(set, string);
    }

    @Override
    public Boolean call(Identifiable identifiable) {
        return FavoritesFragment.matchIdentifiable(set, string, identifiable);
    }

}
