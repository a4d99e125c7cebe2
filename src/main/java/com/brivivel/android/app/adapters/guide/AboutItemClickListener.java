/*
 * Turns a click on one About row into a call to AboutAdapter.onItemClick, passing the adapter and
 * the row position fixed when the listener was built, plus the clicked view.
 */
package com.brivivel.android.app.adapters.guide;

import android.view.View;

final class AboutItemClickListener implements View.OnClickListener {
    private final AboutAdapter adapter;
    private final int position;

    private AboutItemClickListener(AboutAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static View.OnClickListener create(AboutAdapter adapter, int position) {
        return new AboutItemClickListener(adapter, position);
    }

    @Override
    public void onClick(View v) {
        AboutAdapter.onItemClick(adapter, position, v);
    }
}
