/*
 * Click handler for the trailing show-all item of BaseEventCardAdapter; it runs the adapter's
 * showAllAction, read at click time, and does nothing while that action is null.
 */
package com.brivivel.android.app.adapters.events;

import android.view.View;

final class ShowAllClickListener implements View.OnClickListener {

    private final BaseEventCardAdapter adapter;

    private ShowAllClickListener(BaseEventCardAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnClickListener create(BaseEventCardAdapter adapter) {
        return new ShowAllClickListener(adapter);
    }

    @Override
    public void onClick(View v) {
        if (adapter.showAllAction != null) {
            adapter.showAllAction.call();
        }
    }
}
