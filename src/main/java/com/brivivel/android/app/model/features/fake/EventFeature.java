/*
 * Defines a feature labelled from the your_events string resource, with the fixed string "events"
 * and null for every other base-constructor argument.
 */
package com.brivivel.android.app.model.features.fake;

import android.content.Context;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.features.base.AbstractFeature;

public class EventFeature extends AbstractFeature {
    public EventFeature(Context context) {
        super(null, null,
                context.getString(R.string.your_events), "events",
                null, null);
    }
}
