package com.brivivel.android.app.fragments;

/**
 * Shared stateless instance that routes photo errors to logPhotoError.
 */
final class PhotoErrorLogger implements rx.c.b_2 {

    private static final PhotoErrorLogger instance
            = new PhotoErrorLogger();

    private PhotoErrorLogger() {}

    public static rx.c.b_2 getInstance() {
        return instance;
    }

    @Override
    public void call(Object v) {
        PhotoDetailsFragment.logPhotoError((Throwable) v);
    }
}
