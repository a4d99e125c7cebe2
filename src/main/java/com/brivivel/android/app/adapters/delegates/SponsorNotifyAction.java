/*
 * Bookmark callback for sponsor rows; calling it makes the sponsor delegate's parent adapter
 * rebind the position captured when the action was created at bind time.
 */
package com.brivivel.android.app.adapters.delegates;

final class SponsorNotifyAction implements rx.functions.Action0 {

    private final SponsorDelegate delegate;
    private final int position;

    private SponsorNotifyAction(SponsorDelegate delegate, int position) {

        this.delegate = delegate;
        this.position = position;
    }

    public static rx.functions.Action0 create(SponsorDelegate delegate, int position) {
        return new SponsorNotifyAction(delegate, position);
    }

    @Override
    public void call() {
        delegate.parentAdapter.notifyItemChanged(position);
    }
}
