/*
 * Defines a feature labelled from the favorites_notes string resource, with the fixed string
 * "favorites_notes" and null for every other base-constructor argument.
 */
package com.brivivel.android.app.model.features.fake;

import android.content.Context;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.features.base.AbstractFeature;

public class FavoritesNotesFeature extends AbstractFeature {
    public FavoritesNotesFeature(Context context) {
        super(null, null,
                context.getString(R.string.favorites_notes), "favorites_notes",
                null, null);
    }
}
