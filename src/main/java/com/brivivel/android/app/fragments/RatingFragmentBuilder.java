package com.brivivel.android.app.fragments;

import android.os.Bundle;

/**
 * Creates RatingFragment with its four required arguments and copies them back into the
 * fragment. sourceType and sourceId are the feature id and feature type that the hub settings'
 * rating rules are keyed by (RatingFragment asks allowStars(sourceType, sourceId), as the rating
 * panel asks allowStars(featureId, featureType)); targetId and targetType name the rated item.
 */
public final class RatingFragmentBuilder {
    private final Bundle mArguments = new Bundle();

    /**
     * Keep the parameter order: sourceType comes before sourceId, as in newRatingFragment. All
     * four are Strings, so a swap still compiles and silently exchanges the values.
     */
    public RatingFragmentBuilder(String sourceType, String sourceId, String targetId, String targetType) {

        mArguments.putString("sourceType", sourceType);
        mArguments.putString("sourceId", sourceId);
        mArguments.putString("targetId", targetId);
        mArguments.putString("targetType", targetType);
    }

    public static RatingFragment newRatingFragment(String sourceType, String sourceId, String targetId,
                                                   String targetType) {
        return new RatingFragmentBuilder(sourceType, sourceId, targetId, targetType).build();
    }

    /**
     * Throws IllegalStateException when the fragment has no arguments or one of the four keys is
     * missing; a key present with a null value passes.
     */
    public static final void injectArguments(RatingFragment fragment) {
        Bundle args = fragment.getArguments();
        if (args == null) {
            throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");

        }
        // Keys are checked in the order sourceId, sourceType, targetId, targetType. Only the first
        // missing key is reported, and fields read before it stay set.
        if (!args.containsKey("sourceId")) {
            throw new IllegalStateException("required argument sourceId is not set");
        }
        fragment.sourceId = args.getString("sourceId");
        if (!args.containsKey("sourceType")) {
            throw new IllegalStateException("required argument sourceType is not set");
        }
        fragment.sourceType = args.getString("sourceType");
        if (!args.containsKey("targetId")) {
            throw new IllegalStateException("required argument targetId is not set");
        }
        fragment.targetId = args.getString("targetId");
        if (!args.containsKey("targetType")) {
            throw new IllegalStateException("required argument targetType is not set");
        }
        fragment.targetType = args.getString("targetType");

    }

    /**
     * Like build(F), this passes this builder's own Bundle, so two fragments built from one
     * builder get the same Bundle instance.
     */
    public RatingFragment build() {
        RatingFragment fragment = new RatingFragment();
        fragment.setArguments(mArguments);
        return fragment;
    }

    /**
     * Every build call passes this builder's single Bundle instance.
     */
    public <F extends RatingFragment> F build(F fragment) {
        fragment.setArguments(mArguments);
        return fragment;
    }

}
