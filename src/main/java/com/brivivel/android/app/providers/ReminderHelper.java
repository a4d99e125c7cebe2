package com.brivivel.android.app.providers;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.AlarmManagerCompat;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.controller.SessionReminderController;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Subscription;

/**
 * Shows the reminders of sessions as system notifications. For every reminder set through
 * {@link SessionReminderController} (of any event) whose time is still to come, an alarm at that
 * time posts a notification with the session's title and place; the alarm of a removed reminder
 * is cancelled. The alarms go to {@link ReminderReceiver}, which the manifest names.
 */
public class ReminderHelper {

    static final String PREFERENCES_NAME = "reminder_alarms";
    static final String KEY_ALARMS = "alarms";
    /**
     * The scheme, event and session form the alarm's data, which PendingIntents are matched by;
     * extras play no part.
     */
    static final String SCHEME = "brivivel-reminder";
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_LOCATION = "location";
    static final String EXTRA_MINUTES = "minutes";
    static final String CHANNEL_ID = "session_reminders";

    private final Context context;
    private final SessionReminderController sessionReminderController;

    public ReminderHelper(Context context, SessionReminderController sessionReminderController) {
        // The application context, because this helper outlives any screen.
        this.context = context.getApplicationContext();
        this.sessionReminderController = sessionReminderController;
    }

    /**
     * Sets the alarms of the reminders, and again after each change of them, until unsubscribed.
     */
    public Subscription updateReminderNotifications() {
        return sessionReminderController.getReminderUpdates()
                .subscribe(this::updateAlarms,
                        error -> timber.log.Timber.e(error, "can not update the reminder notifications"));
    }

    /**
     * One alarm per reminder to come; the alarms set before for reminders that are gone (or past)
     * are cancelled. The uris of the alarms are kept, so that this works across starts.
     */
    synchronized void updateAlarms(List<SessionReminderController.Reminder> reminders) {
        // One instant for all reminders, so each of them is judged against the same time.
        long now = System.currentTimeMillis();
        Set<String> alarms = new HashSet<>();
        for (SessionReminderController.Reminder reminder : reminders) {
            long remindAt = reminder.remindAtMillis();
            // A past reminder gets no alarm, and an alarm set for it before is cancelled below.
            if (remindAt > now) {
                Uri uri = alarmUri(reminder.eventId, reminder.sessionId);
                // The same data and request code give the same PendingIntent, so setting an alarm
                // again replaces it instead of adding one.
                setAlarm(uri, reminder, remindAt);
                alarms.add(uri.toString());
            }
        }
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // The uris stored by an earlier run, possibly of an earlier process. This set is only
        // read, never changed.
        for (String uri : preferences.getStringSet(KEY_ALARMS, new HashSet<>())) {
            if (!alarms.contains(uri)) {
                cancelAlarm(Uri.parse(uri));
            }
        }
        // The stored set becomes the uris of the alarms just set, so the next run cancels exactly
        // those that are gone.
        preferences.edit().putStringSet(KEY_ALARMS, alarms).apply();
    }

    private void setAlarm(Uri uri, SessionReminderController.Reminder reminder, long remindAt) {
        Intent intent = new Intent(context, ReminderReceiver.class)
                .setData(uri)
                .putExtra(EXTRA_TITLE, reminder.title)
                .putExtra(EXTRA_LOCATION, reminder.location)
                .putExtra(EXTRA_MINUTES, reminder.minutes);
        // FLAG_UPDATE_CURRENT puts the newest title, place and minutes into an alarm that already
        // exists.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // RTC_WAKEUP counts wall-clock time and wakes the device to deliver the alarm.
        AlarmManagerCompat.setExact(alarmManager(), AlarmManager.RTC_WAKEUP, remindAt, pendingIntent);
    }

    private void cancelAlarm(Uri uri) {
        // FLAG_NO_CREATE gives null when no such PendingIntent exists, and then there is nothing
        // to cancel.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                new Intent(context, ReminderReceiver.class).setData(uri),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (pendingIntent != null) {
            alarmManager().cancel(pendingIntent);
            // Cancelling the PendingIntent as well makes a later FLAG_NO_CREATE lookup give null.
            pendingIntent.cancel();
        }
    }

    private AlarmManager alarmManager() {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * The alarm's data names the event and the session, so each session has its own alarm.
     */
    static Uri alarmUri(String eventId, String sessionId) {
        return new Uri.Builder()
                .scheme(SCHEME)
                .authority(eventId != null ? eventId : "app")
                .appendPath(sessionId)
                .build();
    }

    /**
     * Posts the notification of a session's reminder; a tap opens the app.
     */
    public static class ReminderReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // 0 when the extra is missing, which also picks the plural form.
            int minutes = intent.getIntExtra(EXTRA_MINUTES, 0);
            // Channels exist from Android O. Creating an existing channel again changes no
            // settings the user made.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager manager =
                        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        context.getString(R.string.session_reminders_channel),
                        NotificationManager.IMPORTANCE_DEFAULT));
            }
            NotificationCompat.Builder notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_reminder_add_fl)
                    .setContentTitle(intent.getStringExtra(EXTRA_TITLE))
                    .setContentText(context.getResources()
                            .getQuantityString(R.plurals.session_starts_in_minutes, minutes, minutes))
                    .setSubText(intent.getStringExtra(EXTRA_LOCATION))
                    .setAutoCancel(true);
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (launch != null) {
                notification.setContentIntent(PendingIntent.getActivity(context, 0, launch,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            }
            // The alarm's uri is the tag, so a new reminder of the same session replaces its
            // notification while those of other sessions stay.
            NotificationManagerCompat.from(context).notify(String.valueOf(intent.getData()), 0, notification.build());
        }
    }
}
