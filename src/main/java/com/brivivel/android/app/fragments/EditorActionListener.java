/*
 * TextView editor-action listener bound to one AccessCodeFragment that hands every callback, with
 * its view, action id and KeyEvent, to AccessCodeFragment.onEditorAction.
 */
package com.brivivel.android.app.fragments;

import android.view.KeyEvent;
import android.widget.TextView;

final class EditorActionListener implements TextView.OnEditorActionListener {
    private final AccessCodeFragment fragment;

    private EditorActionListener(AccessCodeFragment accessCodeFragment) {
        this.fragment = accessCodeFragment;
    }

    public static TextView.OnEditorActionListener create(AccessCodeFragment accessCodeFragment) {
        return new EditorActionListener(accessCodeFragment);
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // The returned boolean goes straight back to Android, where true means the action was
        // consumed.
        return AccessCodeFragment.onEditorAction(this.fragment, textView, i, keyEvent);
    }
}
