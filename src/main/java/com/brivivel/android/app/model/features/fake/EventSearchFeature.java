/*
 * Defines a feature labelled from the search string resource, with the fixed string "event_search"
 * and null for every other base-constructor argument.
 */
package com.brivivel.android.app.model.features.fake;

import android.content.Context;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.features.base.AbstractFeature;

public class EventSearchFeature extends AbstractFeature {
    public EventSearchFeature(Context context) {
        super(null, null,
                context.getString(R.string.search), "event_search",
                null, null);
    }
}
