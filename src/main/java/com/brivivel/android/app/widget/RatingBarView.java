/*
 * Draws one rounded bar inside the padding, whose length is the rating's share of the inner width,
 * capped at the full width. Each setter stores its value and redraws. The gradient runs from the
 * bar's left edge to its right edge, so even a short bar shows both colors.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal bar filled from the left in proportion to rating / maxRating, painted with a
 * gradient from the start to the end color. A max rating of 0 or less draws nothing.
 */
public class RatingBarView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF barRect = new RectF();
    private int startColor = 0xff9e9e9e;
    private int endColor = 0xff616161;
    private int rating;
    private int maxRating;

    public RatingBarView(Context context) {
        super(context);
    }

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
        invalidate();
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
        invalidate();
    }

    public void setRating(int rating) {
        this.rating = rating;
        invalidate();
    }

    public void setMaxRating(int maxRating) {
        this.maxRating = maxRating;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (maxRating <= 0 || rating <= 0) {
            return;
        }
        // A rating above the max is capped at 1, so 7 of 5 fills the width; 3 of 5 with 200 px
        // inside the padding gives a bar 120 px long. A rating of 0 or less draws nothing.
        float share = Math.min(1f, (float) rating / maxRating);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = left + (getWidth() - getPaddingLeft() - getPaddingRight()) * share;
        float bottom = getHeight() - getPaddingBottom();
        // A view with no width or height, or padding that leaves no room, gives an empty box, and
        // nothing is drawn.
        if (right <= left || bottom <= top) {
            return;
        }
        barRect.set(left, top, right, bottom);
        paint.setShader(new LinearGradient(left, 0, right, 0, startColor, endColor, Shader.TileMode.CLAMP));
        // A corner radius of half the height makes both ends semicircles.
        float radius = (bottom - top) / 2f;
        canvas.drawRoundRect(barRect, radius, radius, paint);
    }
}
