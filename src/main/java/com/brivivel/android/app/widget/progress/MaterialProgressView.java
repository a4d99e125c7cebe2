/*
 * Draws one arc per frame from the uptime clock, with no animation state: the arc turns once every
 * 1.6 s and its length swings between 20° and 270° every 1.2 s. Each draw asks for the next frame,
 * and setProgressValue only sets a floor on the length.
 */
package com.brivivel.android.app.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

import com.brivivel.android.app.R;

/**
 * Spinning material-style arc in the accent color. The arc grows and shrinks while it turns; a
 * progress value (0 to 100) keeps it at least that share of the circle long.
 */
public class MaterialProgressView extends View {

    private static final long ROTATION_DURATION = 1600L;
    private static final long SWEEP_DURATION = 1200L;
    private static final float MIN_SWEEP = 20f;
    private static final float MAX_SWEEP = 270f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private int progressValue;

    public MaterialProgressView(Context context) {
        this(context, null);
    }

    public MaterialProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(ContextCompat.getColor(context, R.color.accent));
    }

    public void setProgressValue(int progressValue) {
        // Clamping to 0..100 keeps the sweep floor of progressValue × 3.6 within 0°..360°.
        this.progressValue = Math.max(0, Math.min(100, progressValue));
        invalidate();
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The circle fits the smaller side of the padded area; a zero size returns before the post
        // below, so no further frames are scheduled.
        float diameter = Math.min(width, height);
        if (diameter <= 0) {
            return;
        }
        float strokeWidth = diameter / 12f;
        paint.setStrokeWidth(strokeWidth);
        // Insetting by half the stroke keeps the thick line inside the view; e.g. a 120 px square
        // gives a 10 px stroke and centred arc bounds 110 px wide.
        float left = getPaddingLeft() + (width - diameter) / 2f + strokeWidth / 2f;
        float top = getPaddingTop() + (height - diameter) / 2f + strokeWidth / 2f;
        arcBounds.set(left, top, left + diameter - strokeWidth, top + diameter - strokeWidth);

        long now = SystemClock.uptimeMillis();
        float rotation = (now % ROTATION_DURATION) * 360f / ROTATION_DURATION;
        double phase = (now % SWEEP_DURATION) / (double) SWEEP_DURATION;
        // Cosine easing: phase 0 gives 20°, phase 0.5 gives 270°, then back again, so the length
        // changes smoothly.
        float sweep = MIN_SWEEP + (MAX_SWEEP - MIN_SWEEP) * (float) (0.5 - 0.5 * Math.cos(2 * Math.PI * phase));
        sweep = Math.max(sweep, progressValue * 3.6f);
        // Minus 90° starts the turn at twelve o'clock, since Canvas angles start at three o'clock.
        canvas.drawArc(arcBounds, rotation - 90f, sweep, false, paint);

        // onDraw runs only while the view is shown, so the animation stops once it is hidden.
        ViewCompat.postInvalidateOnAnimation(this);
    }
}
