package com.brivivel.android.app.fragments;

/**
 * Binds one network instance; each emitted value must be an Integer index, and a null Integer is
 * passed through uncast.
 */
final class ImagePickIndexMapper implements rx.c.g {

    private final com.androidsocialnetworks.lib.d_2 network;

    private ImagePickIndexMapper(com.androidsocialnetworks.lib.d_2 network) {
        this.network = network;
    }

    public static rx.c.g create(com.androidsocialnetworks.lib.d_2 network) {
        return new ImagePickIndexMapper(network);
    }

    @Override
    public Object call(Object v) {
        return ImagePickFragment.getIndexedImage(network, (Integer) v);
    }
}
