package com.brivivel.android.app.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * SwipeRefreshLayout whose listener also hears a refresh started from code: setRefreshing(true)
 * on an idle layout calls onRefresh just as a pull does.
 */
public class NotifyingSwipeRefreshLayout extends SwipeRefreshLayout {

    private OnRefreshListener listener;

    public NotifyingSwipeRefreshLayout(Context context) {
        super(context);
    }

    public NotifyingSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        // Kept so that setRefreshing can call it.
        this.listener = listener;
        super.setOnRefreshListener(listener);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Read before super changes the state, so setRefreshing(true) while already refreshing
        // does not call onRefresh again.
        boolean starting = refreshing && !isRefreshing();
        super.setRefreshing(refreshing);
        if (starting && listener != null) {
            listener.onRefresh();
        }
    }
}
