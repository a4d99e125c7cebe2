package com.brivivel.android.app.adapters.delegates;

/**
 * Refreshes one sponsor row after a bookmark change, using the position captured when the row was
 * bound.
 */
final class SponsorNotifyAction implements rx.c.a_2 {

    private final SponsorDelegate delegate;
    private final int position;

    private SponsorNotifyAction(SponsorDelegate delegate, int position) {

        this.delegate = delegate;
        this.position = position;
    }

    public static rx.c.a_2 create(SponsorDelegate delegate, int position) {
        return new SponsorNotifyAction(delegate, position);
    }

    @Override
    public void a() {
        delegate.parentAdapter.notifyItemChanged(position);
    }
}
