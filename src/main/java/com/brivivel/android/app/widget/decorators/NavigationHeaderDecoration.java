/*
 * Item decoration that paints a background drawable behind a given header view. The drawable is
 * scaled to the RecyclerView's measured width and moved to the header's current top, so it follows
 * the header as the list scrolls.
 */
package com.brivivel.android.app.widget.decorators;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brivivel.android.app.R;

public class NavigationHeaderDecoration extends RecyclerView.ItemDecoration {

    private final View navigationHeader;
    private final Drawable headerBackground;

    public NavigationHeaderDecoration(View navigationHeader) {
        this.navigationHeader = navigationHeader;
        // The drawable is loaded once from the header view's context and reused on every draw.
        headerBackground = android.support.v4.content.ContextCompat.getDrawable(navigationHeader.getContext(), R.drawable.bg_attendee_info_header);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // save and restoreToCount undo the translate, so later drawing on the same canvas is not
        // shifted.
        final int save = c.save();
        c.translate(0, navigationHeader.getTop());
        // The float cast keeps the fraction: a 1080 px list and a 720 px drawable give 1.5, so the
        // bounds are 1080 wide and 1.5 times the intrinsic height. Integer division would give 1.
        final float scale = (float) parent.getMeasuredWidth() / headerBackground.getIntrinsicWidth();
        headerBackground.setBounds(0, 0, (int) (headerBackground.getIntrinsicWidth() * scale), (int) (headerBackground.getIntrinsicHeight() * scale));
        headerBackground.draw(c);
        c.restoreToCount(save);
    }
}
