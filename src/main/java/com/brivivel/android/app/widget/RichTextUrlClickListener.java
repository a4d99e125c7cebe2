/*
 * View.OnClickListener bound to one URLSpan and one ImageView; every click passes both, plus the
 * clicked view, to RichTextView.openLink, so each span and image pair needs its own listener.
 */
package com.brivivel.android.app.widget;

import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;

final class RichTextUrlClickListener implements View.OnClickListener {

    private final URLSpan span;
    private final ImageView image;

    private RichTextUrlClickListener(URLSpan span, ImageView image) {
        this.span = span;
        this.image = image;
    }

    public static View.OnClickListener of(URLSpan span, ImageView image) {
        return new RichTextUrlClickListener(span, image);
    }

    @Override
    public void onClick(View view) {
        RichTextView.openLink(span, image, view);
    }
}
