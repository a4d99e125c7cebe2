/*
 * Callback handed to the bookmark controller that makes the exhibitor delegate's parent adapter
 * rebind one row; the position is captured at bind time and stays fixed in this object.
 */
package com.brivivel.android.app.adapters.delegates;

final class ExhibitorNotifyAction implements rx.functions.Action0 {

    private final ExhibitorDelegate delegate;
    private final int position;

    private ExhibitorNotifyAction(ExhibitorDelegate delegate, int position) {
        this.delegate = delegate;
        this.position = position;
    }

    public static rx.functions.Action0 create(ExhibitorDelegate delegate, int position) {
        return new ExhibitorNotifyAction(delegate, position);
    }

    @Override
    public void call() {
        delegate.parentAdapter.notifyItemChanged(position);
    }
}
