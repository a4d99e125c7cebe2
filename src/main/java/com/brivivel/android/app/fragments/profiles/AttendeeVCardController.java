/*
 * Sets the label of an attendee's vCard FAB button and gives it a click action. The click opens
 * the contacts app's new-contact form, filled from the badge's name, email and phone, and with
 * company and position unless the hub settings hide them. If no app can handle the form, an alert
 * is shown instead.
 */
package com.brivivel.android.app.fragments.profiles;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.model.profile.Badge;
import com.brivivel.android.app.model.profile.BadgeAttributes;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.utils.Utils;
import com.github.clans.fab.FloatingActionButton;

/**
 * The vCard button of an attendee's FAB: it opens the device's contacts with a new contact made
 * from the badge (name, email, phone, and company and position as far as the hub settings show
 * them).
 */
public class AttendeeVCardController {

    /**
     * The badge and settings are read at click time, not at bind time. badge.attrs must be
     * non-null when the button is tapped, or the click throws NullPointerException.
     */
    public void bindVCardButton(FloatingActionButton button, Badge badge, HubSettings hubSettings,
                                BaseAppActivity activity) {
        button.setLabelText(activity.getString(R.string.add_to_contacts));
        button.setOnClickListener(v -> {
            BadgeAttributes attrs = badge.attrs;
            // Insert.ACTION with the raw-contact content type asks for a pre-filled new-contact
            // form instead of saving the contact directly.
            Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
            intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
            // The name is always added, even when empty, unlike the optional fields below.
            intent.putExtra(ContactsContract.Intents.Insert.NAME, Utils.getFullName(badge));
            putIfPresent(intent, ContactsContract.Intents.Insert.EMAIL, attrs.email);
            putIfPresent(intent, ContactsContract.Intents.Insert.PHONE, attrs.phone);
            // With hideProfileCompany true, no COMPANY extra is added even if the badge has a
            // company; position follows the same rule.
            if (!hubSettings.hideProfileCompany) {
                putIfPresent(intent, ContactsContract.Intents.Insert.COMPANY, attrs.company);
            }
            if (!hubSettings.hideProfilePosition) {
                putIfPresent(intent, ContactsContract.Intents.Insert.JOB_TITLE, attrs.position);
            }
            // When no activity handles the intent, startActivity throws ActivityNotFoundException.
            // It is caught here and turned into an alert, so the click does not crash.
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Utils.showAlert(activity, activity.getString(R.string.no_contacts_app));
            }
        });
    }

    /**
     * Skips both null and empty values, so the form gets no blank fields. For example, a phone of
     * "" adds no PHONE extra.
     */
    private static void putIfPresent(Intent intent, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            intent.putExtra(key, value);
        }
    }
}
