package com.brivivel.android.app.fragments;

/**
 * The emitted value is cast to Void, so it is expected to be null; each emission triggers
 * reloadLikes.
 */
final class LikesReloadMapper implements rx.c.g {

    private final LikesListFragment fragment;

    private LikesReloadMapper(LikesListFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.c.g create(LikesListFragment fragment) {
        return new LikesReloadMapper(fragment);
    }

    @Override
    public Object call(Object v) {
        return LikesListFragment.reloadLikes(this.fragment, (Void)v);
    }
}
