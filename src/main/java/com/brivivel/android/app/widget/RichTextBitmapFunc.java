/*
 * Func1 that casts each incoming object to Bitmap and returns RichTextImageLoad.scaleToMaxWidth
 * for the owning loader; any non-Bitmap input throws ClassCastException.
 */
package com.brivivel.android.app.widget;

import android.graphics.Bitmap;

final class RichTextBitmapFunc implements rx.functions.Func1 {

    private final RichTextImageLoad owner;

    private RichTextBitmapFunc(RichTextImageLoad owner) {
        this.owner = owner;
    }

    public static rx.functions.Func1 of(RichTextImageLoad owner) {
        return new RichTextBitmapFunc(owner);
    }

    @Override
    public Object call(Object o) {
        return RichTextImageLoad.scaleToMaxWidth(owner, (Bitmap) o);
    }


}
