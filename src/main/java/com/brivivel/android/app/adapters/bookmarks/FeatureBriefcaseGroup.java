package com.brivivel.android.app.adapters.bookmarks;

import android.content.Context;
import android.support.v4.util.ObjectsCompat;

import com.brivivel.android.app.R;

/**
 * One entry of the favorites and notes selector: a feature with the number of the user's
 * bookmarks on its items. Two groups stand for no feature: "all", the sum over every feature, and
 * "removed", the notes whose item is no longer in any feature.
 */
public class FeatureBriefcaseGroup {

    /**
     * featureId of the two groups without a feature; both have null featureClazz and featureIcon.
     */
    public static final String ALL = "all";
    public static final String REMOVED = "removed";

    public final int count;
    public final String featureId;
    public final String featureName;
    public final Class featureClazz;
    /**
     * The feature's icon name, a drawable name; null for the two groups without a feature.
     */
    public final String featureIcon;

    public FeatureBriefcaseGroup(int count, String featureId, String featureName,
                                 Class featureClazz, String featureIcon) {
        this.count = count;
        this.featureId = featureId;
        this.featureName = featureName;
        this.featureClazz = featureClazz;
        this.featureIcon = featureIcon;
    }

    /**
     * featureName comes from resources, so it is the label in the current locale and takes part in
     * equality.
     */
    public static FeatureBriefcaseGroup all(Context context, int count) {
        return new FeatureBriefcaseGroup(count, ALL, context.getString(R.string.all_features), null, null);
    }

    public static FeatureBriefcaseGroup removed(Context context, int count) {
        return new FeatureBriefcaseGroup(count, REMOVED, context.getString(R.string.removed_items), null, null);
    }

    /**
     * Equal groups carry the same feature and count, so a repeated selection of an unchanged group
     * is dropped by distinctUntilChanged.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        FeatureBriefcaseGroup that = (FeatureBriefcaseGroup) o;
        // count is part of equality, so the same feature with a new count is a new value and
        // passes distinctUntilChanged. All other fields are compared null-aware.
        return count == that.count
                && ObjectsCompat.equals(featureId, that.featureId)
                && ObjectsCompat.equals(featureName, that.featureName)
                && ObjectsCompat.equals(featureClazz, that.featureClazz)
                && ObjectsCompat.equals(featureIcon, that.featureIcon);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal groups share a hash.
        return ObjectsCompat.hash(count, featureId, featureName, featureClazz, featureIcon);
    }

    @Override
    public String toString() {
        return "FeatureBriefcaseGroup{" + featureId + ", " + featureName + ", " + count + "}";
    }
}
