package com.brivivel.android.app.fragments.attendees;

/**
 * Lambda instance. Adheres to given method signature
 */
final class AttendeeFragmentRefreshRunnable implements Runnable {

    private final AttendeeFragment.RefreshCallback fragment;

    private AttendeeFragmentRefreshRunnable(AttendeeFragment.RefreshCallback fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(AttendeeFragment.RefreshCallback fragment) {
        return new AttendeeFragmentRefreshRunnable(fragment);
    }

    @Override
    public void run() {
        // Holds a RefreshCallback, not the fragment itself, and runs its static onRefresh each
        // time the runnable is posted.
        AttendeeFragment.RefreshCallback.onRefresh(fragment);
    }
}
