/*
 * Adapts a Dialog to an RxJava Action0. create() captures the dialog, and each call() dismisses
 * it, so an Rx step can close it.
 */
package com.brivivel.android.app.fragments.base;

import android.app.Dialog;

final class DialogDismissAction implements rx.functions.Action0 {

    private final Dialog dialog;

    private DialogDismissAction(
        Dialog dialog
    ) {
        this.dialog = dialog;
    }

    public static rx.functions.Action0 create(Dialog dialog) {
        return new DialogDismissAction(dialog);
    }

    @Override
    public void call() {
        dialog.dismiss();
    }
}
