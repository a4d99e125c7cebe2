package com.brivivel.android.app.adapters.guide.schedule;

import android.content.Context;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.AdapterAdapter;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.widget.controller.SessionReminderController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.a.a.g;
import org.a.a.h;

public class ScheduleSessionsAdapter extends BaseSessionsAdapter implements AdapterAdapter.ItemAdapter {

    /**
     * Fixed at construction, so labels like today go stale if the adapter outlives midnight, and
     * cached titles keep them.
     */
    private final g today;
    private final g yesterday;
    private final g tomorrow;
    private final org.a.a.b.b_2 monthAndDayFormatter;

    private final Map<h, CharSequence> titlesCache = new HashMap<>();

    private boolean changeItemWithoutConfirmation = false;

    public ScheduleSessionsAdapter(Context context, SessionReminderController sessionsReminderController, int layoutRes) {
        super(context, sessionsReminderController, layoutRes);
        monthAndDayFormatter = org.a.a.b.b_2.a("MMMM dd", locale);
        today = g.a();
        yesterday = today.g(1L);
        tomorrow = today.e(1L);
    }

    public ScheduleSessionsAdapter(Context context, SessionReminderController sessionsReminderController) {
        this(context, sessionsReminderController, R.layout.adapter_item_session_schedule);
    }

    @Override
    public CharSequence getHeaderTitle(h dateTime) {
        CharSequence result = titlesCache.get(dateTime);
        if (result == null) {
            g d = dateTime.j();
            if (today.e(d)) {
                result = context.getString(R.string.today);
            } else if (yesterday.e(d)) {
                result = context.getString(R.string.yesterday);
            } else if (tomorrow.e(d)) {
                result = context.getString(R.string.tomorrow);
            } else {
                result = d.a(monthAndDayFormatter);
            }
            titlesCache.put(dateTime, result);
        }
        return result;
    }

    public void setChangeItemWithoutConfirmation(boolean changeItemWithoutConfirmation) {
        this.changeItemWithoutConfirmation = changeItemWithoutConfirmation;
    }

    /**
     * Lets a caller supply its own bookmark callback instead of the default notifyItemChanged.
     */
    public void onBindViewHolder(SessionsAdapterViewHolder holder, int position, rx.c.b_2<Integer> onBookmarkCallback) {

        if (holder instanceof SessionViewHolder) {
            SessionViewHolder sessionHolder = (SessionViewHolder) holder;
            Session session = (Session) items.get(position);
            bindSession(position, session, sessionHolder, onBookmarkCallback, changeItemWithoutConfirmation);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    protected void populateItems(List<Session> sessions) {
        items.clear();
        // Groups by date.e() alone, so sessions must be sorted; two non-adjacent days with the
        // same value still get separate headers, but adjacent sessions on different dates with an
        // equal value would share one.
        int prevDay = -1;
        for (Session session : sessions) {
            h date = session.startTime;
            int day = date.e();
            if (prevDay != day) {
                items.add(date);
                prevDay = day;
            }
            items.add(session);
        }
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }
}
