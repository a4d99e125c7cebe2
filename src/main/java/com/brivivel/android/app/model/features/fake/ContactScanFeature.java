/*
 * Defines a feature labelled from the contact_scan string resource, with the fixed string
 * "contact_scan" and null for every other base-constructor argument.
 */
package com.brivivel.android.app.model.features.fake;

import android.content.Context;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.features.base.AbstractFeature;

public class ContactScanFeature extends AbstractFeature {
    public ContactScanFeature(Context context) {
        super(null, null,
                context.getString(R.string.contact_scan), "contact_scan",
                null, null);
    }
}
