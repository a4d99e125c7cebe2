package com.brivivel.android.app.fragments.guide.filter;

/**
 * Runnable form of onFilterCleared, so clearing the filter can be posted or scheduled for later.
 */
final class AttendeeRefreshRunnable implements Runnable {

    private final AttendeeFilteredListFragment fragment;

    private AttendeeRefreshRunnable(AttendeeFilteredListFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(AttendeeFilteredListFragment fragment) {
        return new AttendeeRefreshRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.onFilterCleared();
    }
}
