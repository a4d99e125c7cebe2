package com.brivivel.android.app.fragments.attendees;

import com.brivivel.android.app.adapters.attendee.AttendeeSorting;

import rx.functions.Func1;

/**
 * Lambda instance. Adheres to given method signature
 */
final class AttendeeFragmentSortingFunc implements Func1 {

    private final AttendeeFragment fragment;

    private AttendeeFragmentSortingFunc(AttendeeFragment fragment) {
        this.fragment = fragment;
    }

    public static Func1 create(AttendeeFragment fragment) {
        return new AttendeeFragmentSortingFunc(fragment);
    }

    @Override
    public Object call(Object sorting) {
        // Raw Func1, so the input must be an AttendeeSorting or the cast throws; the result is
        // the sorting's label.
        return fragment.getString(((AttendeeSorting) sorting).stringResId);
    }
}
