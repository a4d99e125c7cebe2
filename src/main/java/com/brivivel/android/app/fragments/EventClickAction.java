/*
 * RxJava action bound to one EventsHomeFragment that passes each emitted Event to that fragment's
 * own onEventClicked method.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.events.Event;

import rx.functions.Action1;

final class EventClickAction implements Action1 {
    private final EventsHomeFragment fragment;

    private EventClickAction(EventsHomeFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(EventsHomeFragment fragment) {
        return new EventClickAction(fragment);
    }

    @Override
    public void call(Object obj) {
        // This calls an instance method on the fragment rather than a static helper.
        this.fragment.onEventClicked((Event) obj);
    }
}
