package com.brivivel.android.app.utils;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Tints the icons of a menu, and the activity's overflow buttons, with one color.
 */
public final class MenuTint {

    private MenuTint() {
    }

    public static void colorIcons(Activity activity, Menu menu, int color) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            Drawable icon = item.getIcon();
            if (icon != null) {
                // Mutated so icons shared with other menus keep their own color.
                icon = icon.mutate();
                // SRC_IN keeps the icon's shape and replaces its colors with color.
                icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                // Set again so the item shows the mutated drawable.
                item.setIcon(icon);
            }
        }
        colorOverflowButtons(activity, color);
    }

    private static void colorOverflowButtons(Activity activity, final int color) {
        final View decor = activity.getWindow().getDecorView();
        // The content description appcompat gives the overflow button, read through the activity
        // so it is in the same language.
        final String description = activity.getString(
                android.support.v7.appcompat.R.string.abc_action_menu_overflow_description);
        // The overflow button is made when the menu is laid out, so it is looked up afterwards.
        decor.post(() -> {
            ArrayList<View> buttons = new ArrayList<>();
            decor.findViewsWithText(buttons, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            for (View button : buttons) {
                // Only image views take a color filter; other matches are skipped.
                if (button instanceof ImageView) {
                    ((ImageView) button).setColorFilter(color, PorterDuff.Mode.SRC_IN);
                }
            }
        });
    }
}
