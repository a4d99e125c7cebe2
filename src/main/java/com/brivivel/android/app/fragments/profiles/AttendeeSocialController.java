package com.brivivel.android.app.fragments.profiles;

import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.utils.IntentUtils;

import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Fills the social row of an attendee's info header: a button per social network of the
 * attendee's profile that the hub allows logging in with, opening that profile in the browser,
 * and one that writes to the attendee's email. Nothing is offered on the user's own profile.
 */
public class AttendeeSocialController {

    /**
     * Keys of the profile's social map, with the address of a profile page on each network.
     */
    private static final String[][] NETWORKS = {
            {"twitter", "https://twitter.com/"},
            {"linkedin", "https://www.linkedin.com/in/"},
            {"facebook", "https://www.facebook.com/"},
            {"google", "https://plus.google.com/"}
    };

    @Inject
    public AttendeeSocialController() {
    }

    /**
     * Keeps the row up to date with the host's attendee and the hub settings; unsubscribing stops
     * the updates.
     */
    public Subscription bindView(View socialLayout, AttendeeProfileHost host,
                                 Observable<HubSettings> hubSettings, BaseAppActivity activity) {
        final ViewGroup row = (ViewGroup) socialLayout;
        // The inner combineLatest pairs each attendee with isMe, and the outer one adds the hub
        // settings. The row stays as laid out until all three sources have emitted.
        return Observable.combineLatest(
                Observable.combineLatest(host.getAttendeeObservable(), host.isMe(), Pair::create),
                hubSettings,
                Pair::create)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> bindRow(row, pair.first.first, pair.first.second, pair.second, activity),
                        error -> timber.log.Timber.e(error, "attendee social error"));
    }

    private static void bindRow(ViewGroup row, Attendee attendee, boolean isMe, HubSettings settings,
                                BaseAppActivity activity) {
        // Cleared on every emission, so a change of attendee or settings rebuilds the buttons
        // instead of appending duplicates.
        row.removeAllViews();
        if (isMe || attendee == null) {
            row.setVisibility(View.GONE);
            return;
        }
        // With no profile or no social map, no network buttons are added, but the email button can
        // still appear.
        Map<String, String> social = attendee.profile != null ? attendee.profile.social : null;
        if (social != null) {
            // allowed and titles are read by the same index as NETWORKS, so all three must keep
            // the order twitter, linkedin, facebook, google.
            boolean[] allowed = {settings.twitterLogin, settings.linkedinLogin, settings.facebookLogin,
                    settings.googleLogin};
            int[] titles = {R.string.twitter, R.string.linkedin, R.string.facebook, R.string.google_plus};
            for (int i = 0; i < NETWORKS.length; i++) {
                final String value = social.get(NETWORKS[i][0]);
                if (allowed[i] && !TextUtils.isEmpty(value)) {
                    // A full address is opened as it is; a user name is put after the network's.
                    final String url = value.startsWith("http") ? value : NETWORKS[i][1] + value;
                    addButton(row, activity.getString(titles[i]), v -> IntentUtils.openBrowser(activity, url));
                }
            }
        }
        final String email = attendee.badge != null && attendee.badge.attrs != null ? attendee.badge.attrs.email : null;
        if (!TextUtils.isEmpty(email)) {
            addButton(row, activity.getString(R.string.email), v -> IntentUtils.sendEmail(activity, email));
        }
        // A row with no buttons is hidden instead of taking up empty space.
        row.setVisibility(row.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    private static void addButton(ViewGroup row, String title, View.OnClickListener listener) {
        Button button = new Button(row.getContext(), null, android.R.attr.borderlessButtonStyle);
        button.setText(title);
        button.setOnClickListener(listener);
        row.addView(button);
    }
}
