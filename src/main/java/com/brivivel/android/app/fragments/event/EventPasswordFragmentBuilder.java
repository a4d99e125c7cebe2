/*
 * Carries a required event id to an EventPasswordFragment through its arguments Bundle under the
 * key "eventId". The constructor fills the Bundle, and either build method attaches it to a
 * fragment. The fragment later reads the id back through injectArguments.
 */
package com.brivivel.android.app.fragments.event;

import android.os.Bundle;

/**
 * Builds the fragment with its required eventId argument. injectArguments reads that argument
 * back into the fragment.
 */
public final class EventPasswordFragmentBuilder {
    private final Bundle mArguments = new Bundle();

    public EventPasswordFragmentBuilder(String eventId) {
        mArguments.putString("eventId", eventId);
    }

    public static EventPasswordFragment newEventPasswordFragment(String eventId) {
        return new EventPasswordFragmentBuilder(eventId).build();
    }

    public static final void injectArguments(EventPasswordFragment fragment) {
        Bundle args = fragment.getArguments();
        if (args == null) {
            throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
        }
        // Checked separately from the read, so a key stored with a null id still counts as set and
        // leaves eventId null.
        if (!args.containsKey("eventId")) {
            throw new IllegalStateException("required argument eventId is not set");
        }
        fragment.eventId = args.getString("eventId");
    }

    public EventPasswordFragment build() {
        EventPasswordFragment fragment = new EventPasswordFragment();
        fragment.setArguments(mArguments);
        return fragment;
    }

    /**
     * Attaches the arguments to a caller-made fragment, such as a subclass, and returns it with
     * its own type.
     */
    public <F extends EventPasswordFragment> F build(F fragment) {
        fragment.setArguments(mArguments);
        return fragment;
    }
}
