/*
 * Groups sessions under one header per day and labels each header relative to the day the adapter
 * was created. Those days read today, yesterday or tomorrow from string resources; other days show
 * the month name and a two-digit day in the adapter locale. It can also bind session rows with a
 * bookmark callback supplied by the caller and a configurable confirmation flag. getItem exposes
 * the raw items by position.
 */
package com.brivivel.android.app.adapters.guide.schedule;

import android.content.Context;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.AdapterAdapter;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.widget.controller.SessionReminderController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;

public class ScheduleSessionsAdapter extends BaseSessionsAdapter implements AdapterAdapter.ItemAdapter {

    /**
     * Fixed at construction from LocalDate.now(), so labels stay relative to that day even if the
     * adapter lives past it.
     */
    private final LocalDate today;
    private final LocalDate yesterday;
    private final LocalDate tomorrow;
    private final org.threeten.bp.format.DateTimeFormatter monthAndDayFormatter;

    /**
     * Labels cached per header date-time; since the relative days never change, a cached label
     * stays valid for the adapter's whole lifetime.
     */
    private final Map<LocalDateTime, CharSequence> titlesCache = new HashMap<>();

    /**
     * Passed to bindSession only by the three-argument onBindViewHolder; the RecyclerView path in
     * the base class always passes false.
     */
    private boolean changeItemWithoutConfirmation = false;

    public ScheduleSessionsAdapter(Context context, SessionReminderController sessionsReminderController, int layoutRes) {
        super(context, sessionsReminderController, layoutRes);
        monthAndDayFormatter = org.threeten.bp.format.DateTimeFormatter.ofPattern("MMMM dd", locale);
        today = LocalDate.now();
        yesterday = today.minusDays(1L);
        tomorrow = today.plusDays(1L);
    }

    public ScheduleSessionsAdapter(Context context, SessionReminderController sessionsReminderController) {
        this(context, sessionsReminderController, R.layout.adapter_item_session_schedule);
    }

    @Override
    public CharSequence getHeaderTitle(LocalDateTime dateTime) {
        CharSequence result = titlesCache.get(dateTime);
        if (result == null) {
            LocalDate d = dateTime.toLocalDate();
            if (today.isEqual(d)) {
                result = context.getString(R.string.today);
            } else if (yesterday.isEqual(d)) {
                result = context.getString(R.string.yesterday);
            } else if (tomorrow.isEqual(d)) {
                result = context.getString(R.string.tomorrow);
            } else {
                // The pattern "MMMM dd" gives the full month name and a zero-padded day, so day 5
                // appears as "05".
                result = d.format(monthAndDayFormatter);
            }
            titlesCache.put(dateTime, result);
        }
        return result;
    }

    public void setChangeItemWithoutConfirmation(boolean changeItemWithoutConfirmation) {
        this.changeItemWithoutConfirmation = changeItemWithoutConfirmation;
    }

    /**
     * Overload, not an override: session rows get the caller's bookmark callback instead of
     * notifyItemChanged, while header rows fall back to the base binding.
     */
    public void onBindViewHolder(SessionsAdapterViewHolder holder, int position, rx.functions.Action1<Integer> onBookmarkCallback) {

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
        // Groups by day of month alone, so sessions must be sorted; two non-adjacent days with the
        // same value still get separate headers, but adjacent sessions on different dates with an
        // equal value would share one.
        int prevDay = -1;
        for (Session session : sessions) {
            LocalDateTime date = session.startTime;
            int day = date.getDayOfMonth();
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
