package com.brivivel.android.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.brivivel.android.app.R;
import com.brivivel.android.app.utils.Utils;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;

/**
 * Marker beside a session row, filled with the accent color while the session is running: from
 * its start (inclusive) to its end (exclusive), against the current time in the session's zone.
 * A missing or unknown zone id falls back to the device's zone.
 */
public class SessionNowView extends View {

    private LocalDateTime start;
    private LocalDateTime end;
    private ZoneId zone = ZoneId.systemDefault();

    public SessionNowView(Context context) {
        super(context);
    }

    public SessionNowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(LocalDateTime start, LocalDateTime end, String zoneId) {
        this.start = start;
        this.end = end;
        // The session's times are local to its zone, so the current time is read in that zone and
        // not in the device's.
        this.zone = zoneId == null ? ZoneId.systemDefault()
                : Utils.errorSafeResult(() -> ZoneId.of(zoneId), ZoneId.systemDefault());
        invalidate();
    }

    boolean isNow() {
        if (start == null || end == null) {
            return false;
        }
        LocalDateTime now = LocalDateTime.now(zone);
        // Start counts and end does not: a 10:00 to 11:00 session is marked at 10:00 and not at
        // 11:00.
        return !now.isBefore(start) && now.isBefore(end);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Checked only when drawn; nothing here redraws the view when a session starts or ends.
        if (isNow()) {
            canvas.drawColor(ContextCompat.getColor(getContext(), R.color.accent));
        }
    }
}
