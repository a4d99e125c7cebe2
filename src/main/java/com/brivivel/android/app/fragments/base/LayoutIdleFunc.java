package com.brivivel.android.app.fragments.base;

import android.support.v7.widget.RecyclerView;

/**
 * Maps a layout state of the given RecyclerView to the moment its layout is idle.
 */
final class LayoutIdleFunc implements rx.functions.Func1 {

    private final RecyclerView recyclerView;

    private LayoutIdleFunc(
        RecyclerView recyclerView
    ) {
        this.recyclerView = recyclerView;
    }

    public static rx.functions.Func1 create(RecyclerView recyclerView) {
        return new LayoutIdleFunc(recyclerView);
    }

    @Override
    public Object call(Object obj) {
        // The raw Func1 hands in an Object; anything but a RecyclerView.State fails the cast with
        // ClassCastException.
        return AbstractFeatureFragment.awaitLayoutIdle(recyclerView, (RecyclerView.State) obj);
    }
}
