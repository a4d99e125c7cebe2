/*
 * Stateless shared mapper that casts each emitted value to a raw List and returns
 * PhotoPagerAdapter.extractPhotoIds's result for it.
 */
package com.brivivel.android.app.fragments;

import java.util.List;

final class PhotoIdsMapper implements rx.functions.Func1 {

    private static final PhotoIdsMapper instance = new PhotoIdsMapper();

    private PhotoIdsMapper() {}

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object v) {
        return PhotoDetailsFragment.PhotoPagerAdapter.extractPhotoIds((List) v);
    }
}
