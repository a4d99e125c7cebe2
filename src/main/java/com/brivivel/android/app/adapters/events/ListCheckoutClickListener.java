/*
 * Click handler for a list card's checkout view that passes the event at its bound position to the
 * adapter's checkoutAction.
 */
package com.brivivel.android.app.adapters.events;

import android.view.View;

final class ListCheckoutClickListener implements View.OnClickListener {

    private final ListEventCardAdapter adapter;
    private final int position;

    private ListCheckoutClickListener(ListEventCardAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static View.OnClickListener create(ListEventCardAdapter adapter, int position) {
        return new ListCheckoutClickListener(adapter, position);
    }


    @Override
    public void onClick(View v) {
        // No null check here: ListEventCardAdapter attaches this listener only when checkoutAction
        // is non-null at bind time.
        adapter.checkoutAction.call(adapter.getItem(position));
    }
}
