/*
 * Keeps the fragment and a raw List, and hands each dialog click, with the dialog and the clicked
 * position, to the static AppSettingsFragment.onEditEmailPasswdItem.
 */
package com.brivivel.android.app.fragments.settings;

import android.content.DialogInterface;

import java.util.List;

/**
 * Opens the account change picked in the dialog, whose items are the captured list, via
 * AppSettingsFragment.onEditEmailPasswdItem.
 */
final class EditEmailPasswdDialogListener implements DialogInterface.OnClickListener {

    private final AppSettingsFragment fragment;
    /**
     * Raw List, passed on unchanged with every click alongside the position.
     */
    private final List items;

    private EditEmailPasswdDialogListener(AppSettingsFragment fragment, List items) {
        this.fragment = fragment;
        this.items = items;
    }

    public static DialogInterface.OnClickListener create(AppSettingsFragment fragment, List items) {
        return new EditEmailPasswdDialogListener(fragment, items);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppSettingsFragment.onEditEmailPasswdItem(fragment, items, dialog, which);
    }
}
