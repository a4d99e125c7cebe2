/*
 * Click handler for one AbstractCustomViewAdapter row: create captures the adapter and item, and
 * each click forwards the item to the adapter's mOnItemClickListener.
 */
package com.brivivel.android.app.adapters.base;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
    private final AbstractCustomViewAdapter adapter;
    private final Object item;

    private ItemClickListener(AbstractCustomViewAdapter adapter, Object item) {
        this.adapter = adapter;
        this.item = item;
    }

    public static View.OnClickListener create(AbstractCustomViewAdapter adapter, Object item) {
        return new ItemClickListener(adapter, item);
    }

    @Override
    public void onClick(View view) {
        // The listener is looked up on each click, so replacing it on the adapter also affects
        // rows that are already bound.
        adapter.mOnItemClickListener.onItemClick(item);
    }
}
