/*
 * Click handler for one filter row: create captures the adapter and item, and each click passes
 * the item to the adapter's listener.
 */
package com.brivivel.android.app.adapters.base;

import android.view.View;

final class FilterClickListener implements View.OnClickListener {
    private final CheckableFilterAdapter adapter;
    private final Object item;

    private FilterClickListener(CheckableFilterAdapter adapter, Object item) {
        this.adapter = adapter;
        this.item = item;
    }

    public static View.OnClickListener create(CheckableFilterAdapter adapter, Object item) {
        return new FilterClickListener(adapter, item);
    }

    @Override
    public void onClick(View view) {
        // The listener is read at click time, so it must still be set when the click arrives.
        adapter.listener.call(item);
    }
}
