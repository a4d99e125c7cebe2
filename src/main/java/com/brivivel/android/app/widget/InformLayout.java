/*
 * Builds a horizontal row in code: a help icon at its natural size, then a text view that takes
 * the rest of the width, both centered vertically, with horizontal padding only. Callers change
 * only the text, through setText.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivel.android.app.R;

/**
 * Tappable information bar: a help icon followed by a line of text.
 */
public class InformLayout extends LinearLayout {

    private final TextView textView;

    public InformLayout(Context context) {
        this(context, null);
    }

    public InformLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.margin_normal);
        setPadding(padding, 0, padding, 0);

        ImageView iconView = new ImageView(context);
        iconView.setImageResource(R.drawable.ic_help);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        textView = new TextView(context);
        textView.setTextColor(ContextCompat.getColor(context, R.color.text_primary));
        // getDimension already returns pixels, so the size is set in px units; the default sp
        // units would scale it a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_normal));
        // Width 0 with weight 1 gives the text whatever width the icon leaves, so long text wraps
        // instead of running past the row's end.
        LayoutParams textParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        textParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.margin_small);
        addView(textView, textParams);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }
}
