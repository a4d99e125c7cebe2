package com.brivivel.android.app.fragments.base;

import android.app.Dialog;

/**
 * Dismisses the bound dialog when the action runs.
 */
final class DialogDismissAction implements rx.c.a_2 {

    private final Dialog dialog;

    private DialogDismissAction(
        Dialog dialog
    ) {
        this.dialog = dialog;
    }

    public static rx.c.a_2 create(Dialog dialog) {
        return new DialogDismissAction(dialog);
    }

    @Override
    public void a() {
        dialog.dismiss();
    }
}
