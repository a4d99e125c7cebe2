/*
 * Click handler for one feature row: create captures the adapter, the group and the position the
 * row had when it was bound.
 */
package com.brivivel.android.app.adapters.bookmarks;

import android.view.View;

final class FeatureClickListener implements View.OnClickListener {
    private final FeatureBriefcaseAdapter adapter;
    private final FeatureBriefcaseGroup group;
    private final int position;

    private FeatureClickListener(FeatureBriefcaseAdapter adapter, FeatureBriefcaseGroup group, int position) {
        this.adapter = adapter;
        this.group = group;
        this.position = position;
    }

    public static View.OnClickListener create(FeatureBriefcaseAdapter adapter, FeatureBriefcaseGroup group, int position) {
        return new FeatureClickListener(adapter, group, position);
    }

    @Override
    public void onClick(View view) {
        // The listener is told first, and then the adapter moves the selection to this group at
        // the captured position, refreshing both affected rows.
        adapter.listener.call(group);
        adapter.setSelectedFeature(group.featureId, position);
    }
}
