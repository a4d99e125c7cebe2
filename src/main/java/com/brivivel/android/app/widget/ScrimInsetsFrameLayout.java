package com.brivivel.android.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame that takes the system window insets (status and navigation bars), draws a dark scrim over
 * them and reports them to its callback, so its content can pad itself below the bars.
 */
public class ScrimInsetsFrameLayout extends FrameLayout {

    private static final int SCRIM_COLOR = 0x44000000;

    public interface OnInsetsCallback {
        void onInsetsChanged(Rect insets);
    }

    private final Paint scrimPaint = new Paint();
    private Rect insets;
    private OnInsetsCallback onInsetsCallback;

    public ScrimInsetsFrameLayout(Context context) {
        this(context, null);
    }

    public ScrimInsetsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrimPaint.setColor(SCRIM_COLOR);
        // Nothing is drawn until insets arrive.
        setWillNotDraw(true);
    }

    public void setOnInsetsCallback(OnInsetsCallback onInsetsCallback) {
        this.onInsetsCallback = onInsetsCallback;
        // A callback set after the insets arrived gets the current insets at once, so it does not
        // have to wait for the next inset pass.
        if (onInsetsCallback != null && insets != null) {
            onInsetsCallback.onInsetsChanged(insets);
        }
    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {
        // Stored as a copy, so later changes to the passed Rect alter neither the stored insets
        // nor what the callback receives.
        this.insets = new Rect(insets);
        // While willNotDraw is set, the framework skips draw() for this layout and no scrim would
        // appear.
        setWillNotDraw(false);
        ViewCompat.postInvalidateOnAnimation(this);
        if (onInsetsCallback != null) {
            onInsetsCallback.onInsetsChanged(this.insets);
        }
        // The insets are consumed here; the content applies them through the callback.
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (insets == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        int saveCount = canvas.save();
        // Undoes the scroll offset, so the scrim stays on the view's edges while its content
        // scrolls.
        canvas.translate(getScrollX(), getScrollY());
        canvas.drawRect(0, 0, width, insets.top, scrimPaint);
        canvas.drawRect(0, height - insets.bottom, width, height, scrimPaint);
        // The side bands run only between the top and bottom bands, so no corner is painted twice
        // and turned darker by the translucent color.
        canvas.drawRect(0, insets.top, insets.left, height - insets.bottom, scrimPaint);
        canvas.drawRect(width - insets.right, insets.top, width, height - insets.bottom, scrimPaint);
        canvas.restoreToCount(saveCount);
    }
}
