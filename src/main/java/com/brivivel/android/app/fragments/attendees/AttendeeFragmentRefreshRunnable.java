package com.brivivel.android.app.fragments.attendees;

/**
 * Lambda instance. Adheres to given method signature
 */
final class AttendeeFragmentRefreshRunnable implements Runnable {

    private final AttendeeFragment fragment;

    private AttendeeFragmentRefreshRunnable(AttendeeFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(AttendeeFragment fragment) {
        return new AttendeeFragmentRefreshRunnable(fragment);
    }

    @Override
    public void run() {
        // Asks the fragment's presenter for the next page each time the runnable is posted.
        AttendeeFragment.onListEndReached(fragment);
    }
}
