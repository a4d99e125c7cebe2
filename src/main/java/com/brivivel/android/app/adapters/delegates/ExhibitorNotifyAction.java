package com.brivivel.android.app.adapters.delegates;

/**
 * Refreshes one exhibitor row after its bookmark state changes, using the position captured when
 * the row was bound.
 */
final class ExhibitorNotifyAction implements rx.c.a_2 {

    private final ExhibitorDelegate delegate;
    private final int position;

    private ExhibitorNotifyAction(ExhibitorDelegate delegate, int position) {
        this.delegate = delegate;
        this.position = position;
    }

    public static rx.c.a_2 create(ExhibitorDelegate delegate, int position) {
        return new ExhibitorNotifyAction(delegate, position);
    }

    @Override
    public void a() {
        delegate.parentAdapter.notifyItemChanged(position);
    }
}
