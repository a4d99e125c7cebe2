/*
 * Stateless shared Func2 that takes a TimelineDetails and then a Set, in that order, and returns
 * PhotoPagerAdapter.combinePhotoDetails for the two.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.timeline.TimelineDetails;

import java.util.Set;

final class PhotoDetailsCombiner implements rx.functions.Func2 {

    private static final PhotoDetailsCombiner instance
            = new PhotoDetailsCombiner();

    private PhotoDetailsCombiner() {}

    public static rx.functions.Func2 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object details, Object ids) {
        // The Set cast is raw, so element types are not checked here.
        return PhotoDetailsFragment.PhotoPagerAdapter.combinePhotoDetails((TimelineDetails) details, (Set) ids);
    }
}
