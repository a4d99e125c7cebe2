/*
 * Turns a checked text view into a list row that, while checked, shows a faint blue background and
 * tints its left compound drawable blue, and otherwise shows a transparent background and a grey
 * icon. All styling is done once in the three-argument constructor, which the other two
 * constructors delegate to, and nothing changes it afterwards.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.util.AttributeSet;
import android.util.StateSet;

public class AttendeeTopSheetItemView extends AppCompatCheckedTextView {
    public AttendeeTopSheetItemView(Context context) {
        this(context,null);
    }

    public AttendeeTopSheetItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AttendeeTopSheetItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // An alpha of 20 out of 255 makes the checked background roughly 8% opaque over whatever
        // lies behind the row.
        int blueHighlightColor = ColorUtils.setAlphaComponent(0x3570E9, 20);
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[] {android.R.attr.state_checked}, new ColorDrawable(blueHighlightColor));
        // StateListDrawable uses the first entry that matches, so the wildcard must come after the
        // checked entry or it would always win.
        drawable.addState(StateSet.WILD_CARD, new ColorDrawable(Color.alpha(0)));
        setBackground(drawable);
        int textColor = 0xff3973E6;
        int icColor = 0xff808080;
        ColorStateList colorStateList = new ColorStateList(
                new int[][] {
                        new int[] {android.R.attr.state_checked},
                        StateSet.WILD_CARD
                },
                new int[] {textColor, icColor});

        // The left drawable is the one applied from layout attributes during the super
        // constructor. It is wrapped so the tint list can switch between blue and grey with the
        // checked state.
        Drawable compoundDrawable = getCompoundDrawables()[0];
        compoundDrawable = DrawableCompat.wrap(compoundDrawable);
        DrawableCompat.setTintList(compoundDrawable, colorStateList);
        setCompoundDrawables(compoundDrawable, null, null, null);
    }
}
