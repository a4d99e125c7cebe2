package com.brivivel.android.app.fragments.base;

import android.support.v7.widget.RecyclerView;

/**
 * Lets a tick through only while the given RecyclerView is neither animating nor laying out.
 */
final class LayoutIdleFilter implements rx.functions.Func1 {

    private final RecyclerView recyclerView;

    private LayoutIdleFilter(
        RecyclerView recyclerView
    ) {
        this.recyclerView = recyclerView;
    }

    public static rx.functions.Func1 create(RecyclerView recyclerView) {
        return new LayoutIdleFilter(recyclerView);
    }

    /**
     * The tick must be a Long, since the raw Func1 casts it unchecked; the result is what
     * isLayoutIdle gives.
     */
    @Override
    public Object call(Object obj) {
        return AbstractFeatureFragment.isLayoutIdle(recyclerView, (Long) obj);
    }
}
