/*
 * Runnable bound to one MentionsFragment. It may run any number of times, and each run calls the
 * static refreshMentions with that fragment.
 */
package com.brivivel.android.app.fragments;

final class MentionsRefreshRunnable implements Runnable {

    private final MentionsFragment fragment;

    private MentionsRefreshRunnable(MentionsFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(MentionsFragment fragment) {
        return new MentionsRefreshRunnable(fragment);
    }

    @Override
    public void run() {
        MentionsFragment.refreshMentions(this.fragment);
    }
}
