/*
 * Func1 bound to one SocialNetwork that maps each emitted Integer to what
 * ImagePickFragment.getIndexedImage returns for that network and index.
 */
package com.brivivel.android.app.fragments;

final class ImagePickIndexMapper implements rx.functions.Func1 {

    private final com.androidsocialnetworks.lib.SocialNetwork network;

    private ImagePickIndexMapper(com.androidsocialnetworks.lib.SocialNetwork network) {
        this.network = network;
    }

    public static rx.functions.Func1 create(com.androidsocialnetworks.lib.SocialNetwork network) {
        return new ImagePickIndexMapper(network);
    }

    @Override
    public Object call(Object v) {
        // A value that is not an Integer throws ClassCastException before the call.
        return ImagePickFragment.getIndexedImage(network, (Integer) v);
    }
}
