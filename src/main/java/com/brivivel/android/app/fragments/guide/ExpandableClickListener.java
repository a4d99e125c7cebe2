/*
 * Sends clicks on the toggle view to ExpandableDetailsFragment.onToggleClick, passing the clicked
 * view so one listener instance can serve more than one view.
 */
package com.brivivel.android.app.fragments.guide;

import android.view.View;

final class ExpandableClickListener implements View.OnClickListener {
    private final ExpandableDetailsFragment fragment;

    private ExpandableClickListener(ExpandableDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ExpandableDetailsFragment fragment) {
        return new ExpandableClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        ExpandableDetailsFragment.onToggleClick(fragment, v);
    }
}
