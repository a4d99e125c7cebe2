package com.brivivel.android.app.adapters;

/**
 * Rebinds the attendee row at the bound position after its bookmark changed, so the star shows the new state.
 */
final class AttendeeBookmarkListener implements rx.functions.Action0 {

    private final AttendeeAdapter adapter;
    private final int position;

    private AttendeeBookmarkListener(AttendeeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static rx.functions.Action0 create(AttendeeAdapter adapter, int position) {
        return new AttendeeBookmarkListener(adapter, position);
    }

    @Override
    public void call() {
        // Only the row at the stored position is rebound; the rest of the list is left as it is.
        adapter.notifyItemChanged(position);
    }
}
