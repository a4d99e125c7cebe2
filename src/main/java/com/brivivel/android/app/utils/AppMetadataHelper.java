package com.brivivel.android.app.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

/**
 * What the app's manifest says about this build: its label and icon, and two meta-data flags. A
 * single app serves one event instead of a hub of events; a social app has accounts, ratings and
 * favorites sync. Without the meta-data a build is a hub and social.
 */
public class AppMetadataHelper {

    public static final String META_SINGLE = "com.brivivel.android.app.SINGLE";
    public static final String META_SOCIAL = "com.brivivel.android.app.SOCIAL";

    private final Context context;

    public AppMetadataHelper(Context context) {
        // The application context, so a helper kept around does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    public String getApplicationName() {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public Drawable getApplicationIconDrawable() {
        return context.getPackageManager().getApplicationIcon(context.getApplicationInfo());
    }

    public boolean isSingle() {
        // Missing meta-data means a hub, so the default is false.
        return getMetaData().getBoolean(META_SINGLE, false);
    }

    public boolean isSocial() {
        // Missing meta-data means social, so the default is true. A value of another type, such as
        // a string, also gives the default, since Bundle.getBoolean returns it on a type mismatch.
        return getMetaData().getBoolean(META_SOCIAL, true);
    }

    private Bundle getMetaData() {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // With no meta-data at all, the empty bundle makes both flags take their defaults. The
            // manifest is read again on every call.
            return info.metaData != null ? info.metaData : Bundle.EMPTY;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
            throw new IllegalStateException(e);
        }
    }
}
