package com.brivivel.android.app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;

import rx.subscriptions.CompositeSubscription;

/**
 * Shows an HTML description: its text as blocks of styled text with clickable links, and each
 * {@code <img>} as an image of its own between them, loaded from its source and scaled down to the
 * screen width. An image inside a link opens the link when tapped. The text takes the
 * android:textColor and android:textSize of the layout.
 */
public class RichTextView extends LinearLayout {

    /**
     * Sorted by attribute id, as obtainStyledAttributes needs.
     */
    private static final int[] TEXT_ATTRS = {android.R.attr.textSize, android.R.attr.textColor};

    private final CompositeSubscription imageLoads = new CompositeSubscription();
    private float textSize;
    private ColorStateList textColor;

    public RichTextView(Context context) {
        this(context, null);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, TEXT_ATTRS);
        try {
            // 0 when unset, and addTextBlock then leaves the TextView's default size.
            textSize = a.getDimension(0, 0f);
            // null when unset, which leaves the default color.
            textColor = a.getColorStateList(1);
        } finally {
            a.recycle();
        }
    }

    /**
     * Replaces the shown content with the given HTML; loads of the previous images are dropped.
     */
    public void setText(String html) {
        // Pending loads are unsubscribed so that old results cannot arrive after the content
        // changes.
        imageLoads.clear();
        removeAllViews();

        final Spanned spanned = fromHtml(html);
        ImageSpan[] images = spanned.getSpans(0, spanned.length(), ImageSpan.class);
        // Sorted by start position so that text blocks and images follow reading order.
        Arrays.sort(images, (first, second) -> spanned.getSpanStart(first) - spanned.getSpanStart(second));

        int textStart = 0;
        for (ImageSpan image : images) {
            int start = spanned.getSpanStart(image);
            int end = spanned.getSpanEnd(image);
            addTextBlock(spanned, textStart, start);
            // The link is the one overlapping the image's range; if several overlap, the first
            // returned is used.
            URLSpan[] links = spanned.getSpans(start, end, URLSpan.class);
            addImage(image.getSource(), links.length > 0 ? links[0] : null);
            // max keeps textStart from moving back when image spans overlap.
            textStart = Math.max(textStart, end);
        }
        addTextBlock(spanned, textStart, spanned.length());
    }

    @SuppressWarnings("deprecation")
    private static Spanned fromHtml(String html) {
        // FROM_HTML_MODE_LEGACY on N and later matches the one-argument parsing used before N.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }

    /**
     * Adds the text between start and end without its surrounding white space; blank text adds
     * nothing.
     */
    private void addTextBlock(Spanned spanned, int start, int end) {
        // Trimming moves indexes rather than copying text, so subSequence keeps the spans of the
        // kept text.
        while (start < end && Character.isWhitespace(spanned.charAt(start))) {
            start++;
        }
        while (end > start && Character.isWhitespace(spanned.charAt(end - 1))) {
            end--;
        }
        if (start >= end) {
            return;
        }
        TextView textView = new TextView(getContext());
        if (textSize > 0f) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        if (textColor != null) {
            textView.setTextColor(textColor);
        }
        textView.setText(spanned.subSequence(start, end));
        // Needed for URLSpans in the text to respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void addImage(String source, URLSpan link) {
        ImageView imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_START);
        if (link != null) {
            imageView.setOnClickListener(RichTextUrlClickListener.of(link, imageView));
        }
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = params.bottomMargin = Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        addView(imageView, params);

        // The whole screen's width in pixels, not this view's width, caps the bitmap width.
        int maxWidth = getResources().getDisplayMetrics().widthPixels;
        imageLoads.add(new RichTextImageLoad(imageView, maxWidth).load(source));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Images that have not loaded by now stay empty after the view is attached again, until
        // setText runs again.
        imageLoads.clear();
        super.onDetachedFromWindow();
    }

    /**
     * Click of an image inside a link: opens the link as a tap on linked text does.
     */
    static void openLink(URLSpan span, ImageView image, View view) {
        // The image is passed as the view URLSpan opens the link from.
        span.onClick(image);
    }
}
