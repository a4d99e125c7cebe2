package com.brivivel.android.app.fragments;

/**
 * Hands each access result to the AccessCodeFragment fixed when it was created.
 */
final class AccessResultAction implements rx.functions.Action1 {
    private final AccessCodeFragment fragment;

    private AccessResultAction(AccessCodeFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(AccessCodeFragment fragment) {
        return new AccessResultAction(fragment);
    }

    @Override
    public void call(Object v) {
        // The cast throws ClassCastException for anything but a Boolean; a null passes through
        // unchanged.
        AccessCodeFragment.onAccessResult(this.fragment, (Boolean) v);
    }
}
