/*
 * Stateless shared error action that casts each emitted value to Throwable and passes it to the
 * static PhotoDetailsFragment.logPhotoError.
 */
package com.brivivel.android.app.fragments;

final class PhotoErrorLogger implements rx.functions.Action1 {

    private static final PhotoErrorLogger instance
            = new PhotoErrorLogger();

    private PhotoErrorLogger() {}

    public static rx.functions.Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object v) {
        PhotoDetailsFragment.logPhotoError((Throwable) v);
    }
}
