package com.brivivel.android.app.fragments.bookmarks;

import android.support.v7.widget.RecyclerView;

import rx.functions.Func2;

/**
 * Stateless, so one shared instance serves every caller. Maps an adapter and a position to a view
 * holder through FavoritesFragment.adapterItemAt.
 */
final class AdapterItemFunc implements Func2<RecyclerView.Adapter<RecyclerView.ViewHolder>, Integer, RecyclerView.ViewHolder> {

    private static final AdapterItemFunc INSTANCE = new AdapterItemFunc();

    private AdapterItemFunc() {

    }

    public static Func2<RecyclerView.Adapter<RecyclerView.ViewHolder>, Integer, RecyclerView.ViewHolder> getInstance() {
        return INSTANCE;
    }

    @Override
    public RecyclerView.ViewHolder call(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, Integer position) {
        return FavoritesFragment.adapterItemAt(adapter, position);
    }

}
