package com.brivivel.android.app.fragments.bookmarks;

import android.support.v7.widget.RecyclerView;

import rx.functions.Func2;

/**
 * Stateless, so one shared instance serves every caller. Tells through
 * FavoritesFragment.adapterItemAt whether the item of an adapter at a position gets a divider.
 */
final class AdapterItemFunc implements Func2<RecyclerView.Adapter, Integer, Boolean> {

    private static final AdapterItemFunc INSTANCE = new AdapterItemFunc();

    private AdapterItemFunc() {

    }

    public static Func2<RecyclerView.Adapter, Integer, Boolean> getInstance() {
        return INSTANCE;
    }

    @Override
    public Boolean call(RecyclerView.Adapter adapter, Integer position) {
        return FavoritesFragment.adapterItemAt(adapter, position);
    }

}
