/*
 * Dialog button listener that carries a BaseLogoutFragment and an rx.Observable from create()
 * until a click. onClick forwards both, with the dialog and the clicked button index, to the
 * static BaseLogoutFragment.onLogoutConfirmed, which decides what the click means; the observable
 * is only held here and never subscribed.
 */
package com.brivivel.android.app.fragments.base;

import android.content.DialogInterface;

final class LogoutDialogClickListener implements DialogInterface.OnClickListener {

    private final BaseLogoutFragment fragment;
    private final rx.Observable observable;

    private LogoutDialogClickListener(
        BaseLogoutFragment fragment,
        rx.Observable observable
    ) {
        this.fragment = fragment;
        this.observable = observable;
    }

    public static DialogInterface.OnClickListener create(
        BaseLogoutFragment fragment,
        rx.Observable observable
    ) {
        return new LogoutDialogClickListener(fragment, observable);
    }

    @Override
    public void onClick(
        DialogInterface dialog,
        int which
    ) {
        BaseLogoutFragment.onLogoutConfirmed(fragment, observable, dialog, which);
    }
}
