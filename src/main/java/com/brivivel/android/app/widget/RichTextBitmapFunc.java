package com.brivivel.android.app.widget;

import android.graphics.Bitmap;

/**
 * Casts each emitted value to Bitmap before forwarding; any other type throws ClassCastException.
 */
final class RichTextBitmapFunc implements rx.functions.Func1 {

    private final RichTextView$1 owner;

    private RichTextBitmapFunc(RichTextView$1 owner) {
        this.owner = owner;
    }

    public static rx.functions.Func1 of(RichTextView$1 owner) {
        return new RichTextBitmapFunc(owner);
    }

    @Override
    public Object call(Object o) {
        return RichTextView$1.scaleToMaxWidth(owner, (Bitmap) o);
    }


}
