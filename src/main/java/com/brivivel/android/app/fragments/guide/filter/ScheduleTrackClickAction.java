/*
 * Casts each emitted item to Track and passes it to the filters fragment's onTrackClick.
 */
package com.brivivel.android.app.fragments.guide.filter;

import com.brivivel.android.app.model.features.items.Track;

import rx.functions.Action1;

final class ScheduleTrackClickAction implements Action1<Object> {

    private final ScheduleFiltersFragment fragment;

    private ScheduleTrackClickAction(ScheduleFiltersFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1<Object> create(ScheduleFiltersFragment fragment) {
        return new ScheduleTrackClickAction(fragment);
    }

    @Override
    public void call(Object item) {
        // A non-Track item makes the cast throw ClassCastException before the fragment is reached.
        fragment.onTrackClick((Track) item);
    }
}
