package com.brivivel.android.app.fragments.base;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Stops the pull-to-refresh spinner of the given layout once the refresh has answered, whether it
 * succeeded or not.
 */
final class RefreshingAction implements rx.functions.Action1<Boolean> {

    private final SwipeRefreshLayout layout;

    private RefreshingAction(
        SwipeRefreshLayout layout
    ) {
        this.layout = layout;
    }

    public static rx.functions.Action1<Boolean> create(SwipeRefreshLayout layout) {
        return new RefreshingAction(layout);
    }

    /**
     * The result is ignored, so a failed refresh stops the spinner just as a successful one does.
     */
    @Override
    public void call(Boolean refreshed) {
        layout.setRefreshing(false);
    }
}
