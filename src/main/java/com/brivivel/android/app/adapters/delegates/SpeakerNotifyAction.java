/*
 * Bookmark callback for speaker rows: calling it asks the speaker delegate's parent adapter to
 * rebind the position captured when the row was bound.
 */
package com.brivivel.android.app.adapters.delegates;

final class SpeakerNotifyAction implements rx.functions.Action0 {

    private final SpeakerDelegate delegate;
    private final int position;

    private SpeakerNotifyAction(SpeakerDelegate delegate, int position) {
        this.delegate = delegate;
        this.position = position;
    }

    public static rx.functions.Action0 create(SpeakerDelegate delegate, int position) {
        return new SpeakerNotifyAction(delegate, position);
    }

    @Override
    public void call() {
        delegate.parentAdapter.notifyItemChanged(position);
    }
}
