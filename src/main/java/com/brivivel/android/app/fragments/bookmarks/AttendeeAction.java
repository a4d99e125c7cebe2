/*
 * Holds one fragment and one feature, so each bookmarked feature section can get its own action
 * and every attendee it receives is reported under that section's feature name.
 */
package com.brivivel.android.app.fragments.bookmarks;

import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.features.base.Feature;

import rx.functions.Action1;

/**
 * Opens the emitted attendee through handleItemClick, in the context of the feature captured at
 * creation.
 */
final class AttendeeAction implements Action1<Attendee> {

    private final FavoritesFragment fragment;
    private final Feature feature;

    private AttendeeAction(FavoritesFragment fragment, Feature feature) {
        this.fragment = fragment;
        this.feature = feature;
    }

    public static Action1<Attendee> create(FavoritesFragment fragment, Feature feature) {
        return new AttendeeAction(fragment, feature);
    }

    @Override
    public void call(Attendee attendee) {
        // The feature's name is read on each call, and the attendee is passed as is to the
        // fragment's instance method.
        fragment.handleItemClick(feature.name(), attendee);
    }

}
