/*
 * Copies an array of colors and paints it as stacked rectangles inside the padding, one per color
 * in array order. An empty array draws nothing.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Thin vertical strip showing a session's track colors, one equal segment per track from top to
 * bottom.
 */
public class TracksStrokesView extends View {

    private final Paint paint = new Paint();
    private int[] trackColors = new int[0];

    public TracksStrokesView(Context context) {
        super(context);
    }

    public TracksStrokesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTrackColors(int[] trackColors) {
        // The copy keeps later writes to the caller's array from changing what is drawn. A null
        // array throws here.
        this.trackColors = trackColors.clone();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = trackColors.length;
        if (count == 0) {
            return;
        }
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float top = getPaddingTop();
        // Float division spreads the inner height evenly with no rounding gap; e.g. 100px of
        // content and 3 colors give segments of about 33.33px.
        float segment = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) count;
        for (int i = 0; i < count; i++) {
            paint.setColor(trackColors[i]);
            canvas.drawRect(left, top + segment * i, right, top + segment * (i + 1), paint);
        }
    }
}
