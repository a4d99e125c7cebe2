/*
 * Dialog cancel listener bound to one ImagePickFragment. When the dialog is cancelled, it forwards
 * the fragment and the cancelled DialogInterface to the static onPickCancel.
 */
package com.brivivel.android.app.fragments;

import android.content.DialogInterface;

final class ImagePickCancelListener implements DialogInterface.OnCancelListener {

    private final ImagePickFragment fragment;

    private ImagePickCancelListener(ImagePickFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnCancelListener create(ImagePickFragment fragment) {
        return new ImagePickCancelListener(fragment);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The dialog passed here is the one that was cancelled.
        ImagePickFragment.onPickCancel(fragment, dialog);
    }
}
