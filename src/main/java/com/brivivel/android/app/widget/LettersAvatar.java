/*
 * Draws a round placeholder: a circle that fills the smaller side of the bounds, with the letters
 * in bold white centered on it. The size field only answers the intrinsic width and height
 * queries, and draw works from the bounds the host sets. Alpha and color filter go to both paints,
 * so the circle and the letters change together.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.TypedValue;

/**
 * Avatar placeholder drawable: a filled circle in one color with white letters centered on it.
 * Its intrinsic size is the circle's size, 40dp until set.
 */
public class LettersAvatar extends Drawable {

    /**
     * Text height as a share of the size; setSize applies it, setBackgroundSize keeps the text
     * size as it is.
     */
    private static final float TEXT_SIZE_FACTOR = 0.4f;

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final String letters;
    private int size;

    public LettersAvatar(Context context, int color, String letters) {
        this.letters = letters;
        backgroundPaint.setColor(color);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        // Going through setSize applies the text factor to the default as well: 40dp at a density
        // of 2 gives 80 px and text of 32 px.
        setSize(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                context.getResources().getDisplayMetrics())));
    }

    public void setSize(int size) {
        this.size = size;
        textPaint.setTextSize(size * TEXT_SIZE_FACTOR);
        invalidateSelf();
    }

    public void setBackgroundSize(int size) {
        this.size = size;
        invalidateSelf();
    }

    public void setTextSize(float textSize) {
        textPaint.setTextSize(textSize);
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float centerX = bounds.exactCenterX();
        float centerY = bounds.exactCenterY();
        // The radius is half the smaller side, so bounds of 100 x 80 give a circle of radius 40 at
        // the center that is never cut off.
        canvas.drawCircle(centerX, centerY, Math.min(bounds.width(), bounds.height()) / 2f, backgroundPaint);
        if (letters != null) {
            // Ascent is negative and descent positive, so with ascent -30 and descent 8 the
            // baseline lands 11 px below the center, which centers the glyphs vertically.
            float baseline = centerY - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(letters, centerX, baseline, textPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        backgroundPaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        backgroundPaint.setColorFilter(colorFilter);
        textPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    /**
     * Translucent because everything outside the circle stays transparent.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
