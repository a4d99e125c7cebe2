package com.brivivel.android.app.ui.navigation;

import com.brivivel.android.app.ui.navigation.params.BaseFragmentParams;

/**
 * Shows the screen of a content type (see {@link ContentTypes}) with its params, in the current
 * activity or, for screens that start in modal mode, in a ModalActivity.
 */
public interface ContentSwitcher {

    /**
     * Shows the type's screen in the activity, or in a ModalActivity for modal screens; no result
     * comes back.
     */
    void switchContent(String contentType, BaseFragmentParams params);

    /**
     * Opens the screen in a ModalActivity whose result comes back to the caller with the given
     * request code.
     */
    void switchContentForResult(String contentType, BaseFragmentParams params, int requestCode);
}
