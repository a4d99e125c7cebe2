/*
 * Row click handler for ListEventCardAdapter that passes the event at its bound position to the
 * adapter's itemClickListener.
 */
package com.brivivel.android.app.adapters.events;

import android.view.View;

final class ListEventClickListener implements View.OnClickListener {

    private final ListEventCardAdapter adapter;
    private final int position;

    private ListEventClickListener(ListEventCardAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static View.OnClickListener create(ListEventCardAdapter adapter, int position) {
        return new ListEventClickListener(adapter, position);
    }

    @Override
    public void onClick(View v) {
        // itemClickListener is read at click time; the adapter attaches this listener only when
        // that field was non-null during binding.
        adapter.itemClickListener.call(adapter.getItem(position));
    }
}
