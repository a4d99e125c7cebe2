package com.brivivel.android.app.fragments;

import android.support.v7.widget.RecyclerView;

/**
 * Captures both the fragment and the adapter observer at creation, so call() acts on exactly that
 * observer. Keeping the same instance is what lets handleAdapterChange find the registration it
 * was given.
 */
final class AdapterObserverAction implements rx.functions.Action0 {

    private final FavoritesNotesByEventFragment fragment;
    private final RecyclerView.AdapterDataObserver observer;

    private AdapterObserverAction(FavoritesNotesByEventFragment fragment,
                                  RecyclerView.AdapterDataObserver observer) {
        this.fragment = fragment;
        this.observer = observer;
    }

    public static rx.functions.Action0 create(FavoritesNotesByEventFragment fragment,
                                  RecyclerView.AdapterDataObserver observer) {
        return new AdapterObserverAction(fragment, observer);
    }

    @Override
    public void call() {
        FavoritesNotesByEventFragment.handleAdapterChange(fragment, observer);
    }
}
