/*
 * Defines a feature labelled from the access_code_event string resource, with the fixed string
 * "eventcode" and null for every other base-constructor argument.
 */
package com.brivivel.android.app.model.features.fake;

import android.content.Context;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.features.base.AbstractFeature;

public class EventCodeFeature extends AbstractFeature {
    public EventCodeFeature(Context context) {
        super(null, null,
                context.getString(R.string.access_code_event), "eventcode",
            null, null);
    }
}
