/*
 * Wraps a fixed fragment, RecyclerView and section indexer as an Rx action, so a stream of layout
 * states can refresh the sticky header without a lambda. Each call hands the emitted state, with
 * the three fixed objects, to AbstractFeatureFragment.updateStickyHeader.
 */
package com.brivivel.android.app.fragments.base;

import android.support.v7.widget.RecyclerView;

import com.brivivel.android.app.utils.StickyHeaderSectionIndexer;

/**
 * Updates the fragment's sticky section header for the given RecyclerView and indexer after each
 * idle layout.
 */
final class StickyHeaderAction implements rx.functions.Action1 {

    private final AbstractFeatureFragment fragment;
    private final RecyclerView recyclerView;
    private final StickyHeaderSectionIndexer indexer;

    private StickyHeaderAction(
        AbstractFeatureFragment fragment,
        RecyclerView recyclerView,
        StickyHeaderSectionIndexer indexer
    ) {
        this.fragment = fragment;
        this.recyclerView = recyclerView;
        this.indexer = indexer;
    }

    public static rx.functions.Action1 create(AbstractFeatureFragment fragment,
                                             RecyclerView recyclerView,
                                             StickyHeaderSectionIndexer indexer) {
        return new StickyHeaderAction(fragment, recyclerView, indexer);
    }

    @Override
    public void call(Object obj) {
        // The stream's item arrives untyped and is cast to RecyclerView.State, so an item of any
        // other type fails here with a ClassCastException.
        AbstractFeatureFragment.updateStickyHeader(fragment, recyclerView, indexer, (RecyclerView.State) obj);
    }
}
