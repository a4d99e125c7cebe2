package com.brivivel.android.app.fragments;

/**
 * Focuses the access code field of the AccessCodeFragment fixed when it was created, once the
 * timer ticks.
 */
final class FocusAccessCodeAction implements rx.functions.Action1 {
    private final AccessCodeFragment fragment;

    private FocusAccessCodeAction(AccessCodeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each call gives a new action bound to the given fragment.
     */
    public static rx.functions.Action1 create(AccessCodeFragment fragment) {
        return new FocusAccessCodeAction(fragment);
    }

    @Override
    public void call(Object v) {
        // The tick must be a Long; any other value throws ClassCastException.
        AccessCodeFragment.requestAccessCodeFocus(this.fragment, (Long) v);
    }
}
