/*
 * Func1 that fixes a query string at creation and maps each emitted List to what
 * FavoritesNotesByEventFragment.pairWithEventId returns for that query and list.
 */
package com.brivivel.android.app.fragments;

import java.util.List;

final class ListFilterByName implements rx.functions.Func1 {

    private final String query;

    private ListFilterByName(String query) {
        this.query = query;
    }

    public static rx.functions.Func1 create(String query) {
        return new ListFilterByName(query);
    }

    @Override
    public Object call(Object v) {
        return FavoritesNotesByEventFragment
                .pairWithEventId(query, (List) v);
    }
}
