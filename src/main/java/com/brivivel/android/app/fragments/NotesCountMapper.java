package com.brivivel.android.app.fragments;

/**
 * Stateless shared instance. The argument is cast to rx.observables.GroupedObservable before
 * counting.
 */
final class NotesCountMapper implements rx.functions.Func1 {

    private static final NotesCountMapper instance = new NotesCountMapper();

    private NotesCountMapper() {}

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object v) {
        return FavoritesNotesByEventFragment.collectGroupIds((rx.observables.GroupedObservable) v);
    }
}
