package com.brivivel.android.app.utils;

import android.content.Context;
import android.text.TextUtils;

import com.brivivel.android.app.R;

/**
 * Resolves a feature's icon name, as the config gives it, to the app's drawable of that name.
 */
public final class FeaturesUtils {

    private FeaturesUtils() {
    }

    /**
     * An unknown or missing icon falls back to the list icon.
     */
    public static int getIconResource(Context context, String iconName) {
        if (TextUtils.isEmpty(iconName)) {
            return R.drawable.ic_list;
        }
        // getIdentifier returns 0 when no drawable has that name; the name must match the resource
        // name exactly.
        int resource = context.getResources().getIdentifier(iconName, "drawable", context.getPackageName());
        return resource != 0 ? resource : R.drawable.ic_list;
    }
}
