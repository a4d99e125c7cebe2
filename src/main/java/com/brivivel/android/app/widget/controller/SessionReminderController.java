package com.brivivel.android.app.widget.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.util.ObjectsCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.annotations.BriefcaseEventId;
import com.brivivel.android.app.model.Hidden;
import com.brivivel.android.app.model.briefcase.bookmarks.BookmarkBriefcase;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.persistance.BriefcaseHelper;

import org.json.JSONException;
import org.json.JSONObject;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Emitter;
import rx.Observable;
import rx.functions.Action0;

/**
 * The star or reminder of a session. A session of a plain schedule is starred as a favorite, a
 * BookmarkBriefcase synced like every other bookmark. A session of a personalized schedule is
 * already the user's own, so it gets a reminder instead: 10, 30 or 60 minutes before its start,
 * kept on the device only (the preferences "session_reminders") and shown by ReminderHelper.
 */
public class SessionReminderController {

    /**
     * readReminders reads every String in this file as a reminder, so nothing else belongs in it.
     */
    static final String PREFERENCES_NAME = "session_reminders";
    /**
     * The order is the order of the dialog items; getReminderIcon has an icon only for these
     * values.
     */
    static final int[] REMINDER_MINUTES = {10, 30, 60};

    private final BriefcaseHelper mBriefcaseHelper;
    private final String mBriefcaseEventId;
    private final SharedPreferences mPreferences;

    /**
     * The current event's visible session favorites by session id, filled by updateSessions.
     */
    final Map<String, BookmarkBriefcase> mFavorites = new HashMap<>();

    public SessionReminderController(Context context, BriefcaseHelper briefcaseHelper,
                                     @BriefcaseEventId String briefcaseEventId) {
        mBriefcaseHelper = briefcaseHelper;
        mBriefcaseEventId = briefcaseEventId;
        // The application context, so the controller keeps no activity alive.
        mPreferences = context.getApplicationContext()
                .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // Filled here so isBookmarked answers before the first explicit refresh.
        updateSessions();
    }

    /**
     * Reads the favorites again from the stored briefcases; reminders are read from the
     * preferences on every call, so they need no refresh.
     */
    public void updateSessions() {
        mFavorites.clear();
        // Records apply in iteration order: a hidden one removes a visible one met earlier for the
        // same session.
        mBriefcaseHelper.forEach(BookmarkBriefcase.class, briefcase -> {
            if (BookmarkBriefcase.BookmarkType.favorite.equals(briefcase.getBookmarkType())
                    && ObjectsCompat.equals(mBriefcaseEventId, briefcase.getEventId())) {
                if (briefcase.isBriefcaseHidden()) {
                    mFavorites.remove(briefcase.getTargetId());
                } else {
                    mFavorites.put(briefcase.getTargetId(), briefcase);
                }
            }
        });
    }

    public boolean isBookmarked(Session session) {
        // Only the in-memory map is asked; favorites saved elsewhere show after updateSessions.
        return mFavorites.containsKey(session.id);
    }

    /**
     * The minutes before the start at which the session's reminder fires; 0 without a reminder.
     */
    public int getSessionReminder(Session session) {
        Reminder reminder = readReminder(reminderKey(session.id));
        return reminder != null ? reminder.minutes : 0;
    }

    /**
     * Shows the session's state on the button and toggles it on a click: the star of a plain
     * session, or the reminder choice of a personalized one. Unstarring asks first unless
     * changeItemWithoutConfirmation is set. onChanged runs after every change.
     */
    public void bindBookmarkButton(Session session, ImageView button, Action0 onChanged,
                                   boolean changeItemWithoutConfirmation, boolean personalized) {
        if (personalized) {
            button.setImageResource(getReminderIcon(getSessionReminder(session)));
            button.setOnClickListener(view -> showReminderDialog(session, view.getContext(), onChanged, false));
        } else {
            button.setImageResource(isBookmarked(session) ? R.drawable.ic_star_active : R.drawable.ic_star_empty);
            button.setOnClickListener(view -> {
                // Checked at click time, not bind time. The icon is not redrawn after the click;
                // onChanged is where the caller rebinds.
                if (isBookmarked(session) && !changeItemWithoutConfirmation) {
                    new MaterialDialog.Builder(view.getContext())
                            .content(R.string.remove_session_from_favorites_question)
                            .positiveText(R.string.remove_favorite_confirm)
                            .negativeText(R.string.keep_favorite)
                            .onPositive((dialog, which) -> toggleFavorite(session, view.getContext(), onChanged, false))
                            .show();
                } else {
                    toggleFavorite(session, view.getContext(), onChanged, false);
                }
            });
        }
        button.setVisibility(View.VISIBLE);
    }

    /**
     * The click of the details screen's button: a personalized session offers the reminder choice,
     * any other is starred or unstarred at once. With showMessage a toast tells what changed.
     */
    public void onBookmarkClicked(Session session, Context context, Action0 onChanged, boolean showMessage) {
        if (session.personalized) {
            showReminderDialog(session, context, onChanged, showMessage);
        } else {
            toggleFavorite(session, context, onChanged, showMessage);
        }
    }

    /**
     * Every reminder on the device, of any event, at once and again after each change.
     */
    public Observable<List<Reminder>> getReminderUpdates() {
        return Observable.create(emitter -> {
            SharedPreferences.OnSharedPreferenceChangeListener listener =
                    (preferences, key) -> emitter.onNext(readReminders());
            // Registered before the first emission, so a change in between is not missed; LATEST
            // keeps only the newest list for a slow subscriber.
            mPreferences.registerOnSharedPreferenceChangeListener(listener);
            // Unsubscribing unregisters the listener.
            emitter.setCancellation(() -> mPreferences.unregisterOnSharedPreferenceChangeListener(listener));
            emitter.onNext(readReminders());
        }, Emitter.BackpressureMode.LATEST);
    }

    final void toggleFavorite(Session session, Context context, Action0 onChanged, boolean showMessage) {
        // Decided before the map changes.
        boolean add = !isBookmarked(session);
        // A fresh record with the same event, session and type stands for the stored one.
        BookmarkBriefcase briefcase = new BookmarkBriefcase(new BookmarkBriefcase.BookmarkAttrs(
                mBriefcaseEventId, session.id, BookmarkBriefcase.BookmarkType.favorite, session));
        if (add) {
            // The map changes before the save, so isBookmarked reflects the click at once.
            mFavorites.put(session.id, briefcase);
        } else {
            // an unstar is kept as the same record hidden, so that the sync removes it everywhere
            briefcase.hidden = Hidden.hidden("unfavorite");
            mFavorites.remove(session.id);
        }
        mBriefcaseHelper.saveLocal(briefcase);
        if (showMessage) {
            Toast.makeText(context, add ? R.string.added_to_favorites : R.string.removed_from_your_favorites,
                    Toast.LENGTH_SHORT).show();
        }
        if (onChanged != null) {
            onChanged.call();
        }
    }

    final void showReminderDialog(Session session, Context context, Action0 onChanged, boolean showMessage) {
        final int current = getSessionReminder(session);
        List<CharSequence> items = new ArrayList<>();
        for (int minutes : REMINDER_MINUTES) {
            items.add(context.getResources().getQuantityString(R.plurals.remind_d_minutes_before, minutes, minutes));
        }
        // The remove item exists only with a reminder and sits right after the minute items.
        if (current > 0) {
            items.add(context.getString(R.string.remove_reminder));
        }
        new MaterialDialog.Builder(context)
                .title(R.string.set_reminder)
                .items(items)
                .itemsCallback((dialog, itemView, position, text) -> {
                    // Positions 0 to 2 give 10, 30 and 60; position 3, the remove item, gives 0.
                    int minutes = position < REMINDER_MINUTES.length ? REMINDER_MINUTES[position] : 0;
                    setReminder(session, minutes);
                    if (showMessage) {
                        Toast.makeText(context, minutes > 0 ? R.string.reminder_is_set : R.string.reminder_is_removed,
                                Toast.LENGTH_SHORT).show();
                    }
                    if (onChanged != null) {
                        onChanged.call();
                    }
                })
                .show();
    }

    /**
     * Stores the reminder, or removes it for 0 minutes.
     */
    final void setReminder(Session session, int minutes) {
        String key = reminderKey(session.id);
        // Zero or less deletes the entry, so getSessionReminder then reads 0.
        if (minutes <= 0) {
            mPreferences.edit().remove(key).apply();
            return;
        }
        // The session's details are copied in, so the reminder can be shown without the schedule.
        Reminder reminder = new Reminder(mBriefcaseEventId, session.id, session.featureId, session.title,
                session.location, session.startTime, session.zoneId, minutes);
        mPreferences.edit().putString(key, reminder.toJson()).apply();
    }

    static int getReminderIcon(int minutes) {
        // Any other value, 0 included, shows the add icon.
        return minutes == 10 ? R.drawable.ic_reminder_10_fl
                : minutes == 30 ? R.drawable.ic_reminder_30_fl
                : minutes == 60 ? R.drawable.ic_reminder_60_fl
                : R.drawable.ic_reminder_add_fl;
    }

    private String reminderKey(String sessionId) {
        // Scoped by event, so the same session id in two events keeps two reminders; e.g. "e1" and
        // "s7" give "e1/s7".
        return mBriefcaseEventId + "/" + sessionId;
    }

    private Reminder readReminder(String key) {
        return Reminder.fromJson(mPreferences.getString(key, null));
    }

    private List<Reminder> readReminders() {
        List<Reminder> reminders = new ArrayList<>();
        for (Object value : mPreferences.getAll().values()) {
            // Values that are not Strings, or that do not read, are skipped.
            Reminder reminder = value instanceof String ? Reminder.fromJson((String) value) : null;
            if (reminder != null) {
                reminders.add(reminder);
            }
        }
        return reminders;
    }

    /**
     * A session's reminder with what its notification shows: the session's title and place and
     * when it starts, in the schedule's time zone (the device's when the schedule names none).
     */
    public static class Reminder {
        public final String eventId;
        public final String sessionId;
        public final String featureId;
        public final String title;
        public final String location;
        public final LocalDateTime startTime;
        public final String zoneId;
        public final int minutes;

        Reminder(String eventId, String sessionId, String featureId, String title, String location,
                 LocalDateTime startTime, String zoneId, int minutes) {
            this.eventId = eventId;
            this.sessionId = sessionId;
            this.featureId = featureId;
            this.title = title;
            this.location = location;
            this.startTime = startTime;
            this.zoneId = zoneId;
            this.minutes = minutes;
        }

        /**
         * When the reminder fires, in epoch milliseconds: the start less the chosen minutes.
         */
        public long remindAtMillis() {
            ZoneId zone;
            try {
                // An empty or unknown zone id falls back to the device's zone; ZoneId.of throws a
                // RuntimeException for an unknown one.
                zone = TextUtils.isEmpty(zoneId) ? ZoneId.systemDefault() : ZoneId.of(zoneId);
            } catch (RuntimeException e) {
                zone = ZoneId.systemDefault();
            }
            // E.g. a start of 14:00 with 30 minutes fires at 13:30 in that zone.
            return startTime.atZone(zone).minusMinutes(minutes).toInstant().toEpochMilli();
        }

        String toJson() {
            try {
                // startTime is stored as its ISO text, which LocalDateTime.parse in fromJson reads
                // back.
                return new JSONObject()
                        .put("eventId", eventId)
                        .put("sessionId", sessionId)
                        .put("featureId", featureId)
                        .put("title", title)
                        .put("location", location)
                        .put("startTime", startTime != null ? startTime.toString() : null)
                        .put("zoneId", zoneId)
                        .put("minutes", minutes)
                        .toString();
            } catch (JSONException e) {
                // Rethrown unchecked so callers need no handler.
                throw new IllegalStateException(e);
            }
        }

        /**
         * null for a missing entry or one that no longer reads, e.g. without a start time.
         */
        static Reminder fromJson(String json) {
            if (json == null) {
                return null;
            }
            try {
                JSONObject object = new JSONObject(json);
                String startTime = object.optString("startTime", null);
                // Without a start time no fire time can be derived, so the entry is dropped.
                if (startTime == null) {
                    return null;
                }
                // sessionId and minutes are required: getString and getInt throw when they are
                // missing, and the entry then reads as null.
                return new Reminder(object.optString("eventId", null),
                        object.getString("sessionId"),
                        object.optString("featureId", null),
                        object.optString("title", null),
                        object.optString("location", null),
                        LocalDateTime.parse(startTime),
                        object.optString("zoneId", null),
                        object.getInt("minutes"));
            } catch (JSONException | RuntimeException e) {
                // A bad entry is logged and dropped so the rest of the list still reads.
                timber.log.Timber.e(e, "can not read session reminder %s", json);
                return null;
            }
        }
    }
}
