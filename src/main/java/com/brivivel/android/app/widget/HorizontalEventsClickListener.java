/*
 * Adapts an Action0 into a View.OnClickListener; each click passes the stored action, together
 * with the clicked view, to HorizontalEventsGroup.onShowAllClick.
 */
package com.brivivel.android.app.widget;

import android.view.View;

final class HorizontalEventsClickListener implements View.OnClickListener {

    private final rx.functions.Action0 action;

    private HorizontalEventsClickListener(rx.functions.Action0 action) {
        this.action = action;
    }

    public static View.OnClickListener of(rx.functions.Action0 action) {
        return new HorizontalEventsClickListener(action);
    }

    @Override
    public void onClick(View view) {
        HorizontalEventsGroup.onShowAllClick(action, view);
    }


}
