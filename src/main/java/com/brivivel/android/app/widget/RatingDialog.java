/*
 * Builds the dialog in code: a scrollable vertical list with one row for each map entry that has a
 * points value, and a close button that dismisses it. Each row pairs a label made from the entry
 * key by toLabel, which takes the spare width, with a plural-aware points text at its natural
 * width. A null weights object gives a dialog with an empty list.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.requestademo.HubSettings;

import java.util.Locale;
import java.util.Map;

/**
 * Explains how leaderboard points are earned: one row per weighted action, in the served order,
 * with its points, e.g. "Check in    10 points". Rows are named after the action keys
 * ("checkIn" and "check_in" both read "Check in"); actions without a weight are left out.
 */
public class RatingDialog extends AlertDialog {

    public RatingDialog(Context context, HubSettings.LeaderboardWeights weights) {
        super(context);
        setTitle(context.getString(R.string.leaderboard));

        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.margin_normal);
        // No bottom padding, because each row pads its own top and bottom.
        rows.setPadding(padding, padding, padding, 0);

        if (weights != null) {
            for (Map.Entry<String, Integer> weight : weights.entrySet()) {
                // Null values are skipped; unboxing one into createRow's int parameter would
                // throw.
                if (weight.getValue() != null) {
                    rows.addView(createRow(context, toLabel(weight.getKey()), weight.getValue()));
                }
            }
        }

        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(rows);
        setView(scrollView);
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.close),
                (dialog, which) -> dialog.dismiss());
    }

    private static LinearLayout createRow(Context context, String label, int points) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.margin_small);
        row.setPadding(0, padding, 0, padding);

        TextView labelView = createText(context, R.color.text_primary);
        labelView.setText(label);
        row.addView(labelView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

        TextView pointsView = createText(context, R.color.text_secondary);
        // The count picks the plural form and is also the format argument, so the number itself
        // appears in the text.
        pointsView.setText(context.getResources().getQuantityString(R.plurals.d_rating_points, points, points));
        row.addView(pointsView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return row;
    }

    private static TextView createText(Context context, int colorRes) {
        TextView textView = new TextView(context);
        textView.setTextColor(ContextCompat.getColor(context, colorRes));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_medium));
        return textView;
    }

    /**
     * "postPhoto" or "post_photo" gives "Post photo".
     */
    static String toLabel(String name) {
        StringBuilder words = new StringBuilder();
        // Underscores and hyphens become spaces, each uppercase letter after the first character
        // starts a new word, and all letters are lowered.
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c == '_' || c == '-') {
                words.append(' ');
            } else {
                if (Character.isUpperCase(c) && i > 0) {
                    words.append(' ');
                }
                words.append(Character.toLowerCase(c));
            }
        }
        // Trimming and collapsing runs of spaces clean up doubled separators: "post_Photo" is
        // "post  photo" after the loop and "post photo" here.
        String label = words.toString().trim().replaceAll(" +", " ");
        // A name made only of separators gives an empty label instead of failing in substring.
        if (label.isEmpty()) {
            return label;
        }
        // Only the first letter is raised, in the device locale.
        return label.substring(0, 1).toUpperCase(Locale.getDefault()) + label.substring(1);
    }
}
