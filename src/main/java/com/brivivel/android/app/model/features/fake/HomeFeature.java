/*
 * Defines a feature labelled from the home string resource, with the fixed string "home" and null
 * for every other base-constructor argument.
 */
package com.brivivel.android.app.model.features.fake;

import android.content.Context;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.features.base.AbstractFeature;

public class HomeFeature extends AbstractFeature {
    public HomeFeature(Context context) {
        super(null, null, context.getString(R.string.home), "home", null, null);
    }
}
