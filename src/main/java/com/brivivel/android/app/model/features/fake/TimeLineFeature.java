/*
 * Defines a feature whose label is resolved by getFeatureName at construction, with the fixed
 * string "timeline" and null for the other base-constructor arguments.
 */
package com.brivivel.android.app.model.features.fake;

import android.content.Context;
import android.text.TextUtils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.features.base.AbstractFeature;
import com.brivivel.android.app.model.requestademo.HubSettings;

public class TimeLineFeature extends AbstractFeature {

    public TimeLineFeature(HubSettings settings, Context context) {
        super(null, null,
                getFeatureName(settings, context),
                "timeline",
                null, null);
    }

    /**
     * Looks the label up under "timeline" in the settings' feature labels. A null settings object,
     * or a label that is null or empty, falls back to the timeline string resource, so a
     * configured label of "" still yields the default.
     */
    public static String getFeatureName(HubSettings settings, Context context) {
        String name;
        if (settings != null) {
            name = settings.featuresLabels.get("timeline");
        } else {
            name = null;
        }

        if (TextUtils.isEmpty(name)) {
            name = context.getString(R.string.timeline);
        }
        return name;
    }
}
