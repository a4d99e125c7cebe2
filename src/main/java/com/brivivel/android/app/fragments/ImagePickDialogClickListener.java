/*
 * Dialog click listener that captures an ImagePickFragment, a raw List, a SparseArrayCompat and a
 * SocialNetworkManager at creation. On each click it forwards all four, plus the dialog and the
 * clicked index, to the static onPickDialogClick. Because every reference is fixed when the
 * listener is built, each click acts on those same objects.
 */
package com.brivivel.android.app.fragments;

import android.content.DialogInterface;

import java.util.List;

final class ImagePickDialogClickListener implements DialogInterface.OnClickListener {

    private final ImagePickFragment fragment;
    /**
     * Stored by reference, not copied, so any later change to this list is visible at click time.
     */
    private final List list;
    private final android.support.v4.util.SparseArrayCompat manager;
    private final com.androidsocialnetworks.lib.SocialNetworkManager network;

    private ImagePickDialogClickListener(ImagePickFragment fragment, List list,
                                         android.support.v4.util.SparseArrayCompat manager,
                                         com.androidsocialnetworks.lib.SocialNetworkManager network) {
        this.fragment = fragment;
        this.list = list;
        this.manager = manager;
        this.network = network;
    }

    public static DialogInterface.OnClickListener create(ImagePickFragment fragment,
                                                         List list,
                                                         android.support.v4.util.SparseArrayCompat manager,
                                                         com.androidsocialnetworks.lib.SocialNetworkManager network) {
        return new ImagePickDialogClickListener(fragment, list, manager, network);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the index the dialog reports for the click, passed on unchanged.
        ImagePickFragment.onPickDialogClick(fragment, list, manager, network, dialog, which);
    }
}
