/*
 * Creates AttendeeProfileFragment instances with the attendee id stored under "attendeeId" in
 * their arguments, and copies it back into the fragment's field with injectArguments, which throws
 * IllegalStateException when the arguments or the key are missing.
 */
package com.brivivel.android.app.fragments.profiles;

import android.os.Bundle;

public final class AttendeeProfileFragmentBuilder {
    /**
     * The same Bundle is given to every fragment this builder builds.
     */
    private final Bundle mArguments = new Bundle();

    public AttendeeProfileFragmentBuilder(String attendeeId) {
        mArguments.putString("attendeeId", attendeeId);
    }

    public static AttendeeProfileFragment newAttendeeProfileFragment(String attendeeId) {
        return new AttendeeProfileFragmentBuilder(attendeeId).build();
    }

    public static final void injectArguments(AttendeeProfileFragment fragment) {
        Bundle args = fragment.getArguments();
        if (args == null) {
            throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
        }
        if (!args.containsKey("attendeeId")) {
            throw new IllegalStateException("required argument attendeeId is not set");
        }
        fragment.attendeeId = args.getString("attendeeId");
    }

    public AttendeeProfileFragment build() {
        AttendeeProfileFragment fragment = new AttendeeProfileFragment();
        fragment.setArguments(mArguments);
        return fragment;
    }

    /**
     * Lets an existing instance, including a subclass, receive the arguments.
     */
    public <F extends AttendeeProfileFragment> F build(F fragment) {
        fragment.setArguments(mArguments);
        return fragment;
    }
}
