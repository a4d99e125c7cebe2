package com.brivivel.android.app.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.brivivel.android.app.R;

/**
 * Starts other apps: the browser, an email app and the system settings.
 */
public final class IntentUtils {

    /**
     * Where support mail goes when the hub settings name no help address.
     */
    static final String DEFAULT_SUPPORT_EMAIL = "support@mail.example";

    private IntentUtils() {
    }

    /**
     * The hub's help address, or the default support address when it has none.
     */
    public static String getSupportEmail(String helpEmail) {
        return TextUtils.isEmpty(helpEmail) ? DEFAULT_SUPPORT_EMAIL : helpEmail;
    }

    /**
     * Opens a new mail to support, with the message (may be null) as its text.
     */
    public static void sendEmailToSupport(Context context, String message, String helpEmail) {
        // fromParts puts the address in the mailto scheme-specific part, encoded.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", getSupportEmail(helpEmail), null));
        // An empty or null message adds no text extra.
        if (!TextUtils.isEmpty(message)) {
            intent.putExtra(Intent.EXTRA_TEXT, message);
        }
        // The chooser lets the user pick an email app each time.
        start(context, Intent.createChooser(intent, context.getString(R.string.send_email)));
    }

    public static void copyEmailToSupport(Context context, String helpEmail) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(context.getString(R.string.email), getSupportEmail(helpEmail)));
    }

    public static void sendEmail(Context context, String to) {
        start(context, Intent.createChooser(new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", to, null)),
                context.getString(R.string.send_email)));
    }

    public static void openBrowser(Context context, String url) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Opens this app's page in the system settings, where permissions are granted.
     */
    public static void openAppSettings(Activity activity) {
        // Started on the activity itself, so no new-task flag is needed; ActivityNotFoundException
        // is not caught here.
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }

    private static void start(Context context, Intent intent) {
        // Starting an activity from a non-activity context requires a new task; without the flag
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            timber.log.Timber.e(e, "no app for %s", intent);
        }
    }
}
