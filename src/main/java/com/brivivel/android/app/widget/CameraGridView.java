/*
 * Draws a rule-of-thirds grid of two vertical and two horizontal pale grey lines that split the
 * view into nine cells. The paint is its only state.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.brivivel.android.app.R;

public class CameraGridView extends View {
    private Paint mPaint = new Paint();

    public CameraGridView(Context context) {
        this(context, null);
    }

    public CameraGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(ContextCompat.getColor(context, R.color.pale_grey));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        // The outer lines are placed at size minus divider, so a width of 1000 gives lines at 333
        // and 667, and the cells stay symmetric despite integer division.
        int widthDivider = width / 3;
        int heightDivider = height / 3;

        canvas.drawLine(widthDivider, 0, widthDivider, height, mPaint);
        canvas.drawLine(width - widthDivider, 0, width - widthDivider, height, mPaint);
        canvas.drawLine(0, heightDivider, width, heightDivider, mPaint);
        canvas.drawLine(0, height - heightDivider, width, height - heightDivider, mPaint);
    }
}
