/*
 * Func1 bound to one LikesListFragment that maps each emitted Void signal to what the static
 * reloadLikes returns for that fragment.
 */
package com.brivivel.android.app.fragments;

final class LikesReloadMapper implements rx.functions.Func1 {

    private final LikesListFragment fragment;

    private LikesReloadMapper(LikesListFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Func1 create(LikesListFragment fragment) {
        return new LikesReloadMapper(fragment);
    }

    @Override
    public Object call(Object v) {
        // Only null or a Void passes this cast.
        return LikesListFragment.reloadLikes(this.fragment, (Void)v);
    }
}
