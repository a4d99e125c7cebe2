/*
 * Lists sessions under headers keyed by their exact start date-time, each labeled with the
 * formatted local time.
 */
package com.brivivel.android.app.adapters.guide.schedule;

import android.content.Context;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.controller.SessionReminderController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.threeten.bp.LocalDateTime;

public class DaySessionsAdapter extends BaseSessionsAdapter {

    /**
     * Header labels per marker, formatted once and reused on later binds and sticky header
     * updates.
     */
    private final Map<LocalDateTime, CharSequence> titlesCache = new HashMap<>();

    public DaySessionsAdapter(Context context, SessionReminderController sessionsReminderController) {
        super(context, sessionsReminderController, R.layout.adapter_item_session);
    }


    @Override
    protected CharSequence getHeaderTitle(LocalDateTime date) {
        CharSequence result = titlesCache.get(date);
        if (result == null) {
            result = Utils.formatLocalTime(context, date);
            titlesCache.put(date, result);
        }
        return result;
    }

    @Override
    protected void populateItems(List<Session> sessions) {
        LocalDateTime prevDate = null;
        items.clear();
        for (Session session : sessions) {
            LocalDateTime date = session.startTime;
            // A header is added whenever a session's start time differs from the previous
            // session's, and prevDate starts null so the first session always gets one. Example:
            // start times 9:00, 9:00 and 10:30 give [9:00, S1, S2, 10:30, S3].
            if (!date.equals(prevDate)) {
                items.add(date);
                prevDate = date;
            }
            items.add(session);
        }
    }
}
