/*
 * Adds the attendee-details layout as the first child of an info header. It keeps the layout's
 * avatar, name and company/position line in step with two streams: the host's attendee and the hub
 * settings. combineLatest emits only after both streams have produced a value, and then again on
 * every new value from either one. Rendering happens on the main thread, and errors are only
 * logged. The returned Subscription is the caller's handle for stopping updates.
 */
package com.brivivel.android.app.fragments.profiles;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.utils.AvatarUtils;
import com.brivivel.android.app.utils.Utils;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Fills the top of an attendee's info header: avatar, full name, and position and company as
 * far as the hub settings show them.
 */
public class AttendeeInfoController {

    /**
     * Source of the hub settings that decide what the company/position line may show.
     */
    private final HubSettingsReactiveDataset hubSettingsDataset;

    @Inject
    public AttendeeInfoController(HubSettingsReactiveDataset hubSettingsDataset) {
        this.hubSettingsDataset = hubSettingsDataset;
    }

    /**
     * Puts the details on top of the header and keeps them up to date with the host's attendee;
     * unsubscribing stops the updates.
     */
    public Subscription bindView(View headerView, BaseAppActivity activity, AttendeeProfileHost host) {
        // headerView must be a ViewGroup; any other view type throws ClassCastException.
        ViewGroup header = (ViewGroup) headerView;
        // Inflated with attachToRoot false and then added at index 0, so the details sit above
        // what the header already holds. Each call to bindView adds one more copy.
        View details = LayoutInflater.from(activity).inflate(R.layout.layout_attendee_info_details, header, false);
        header.addView(details, 0);

        final ImageView avatarView = (ImageView) details.findViewById(R.id.attendee_avatar);
        final TextView nameView = (TextView) details.findViewById(R.id.attendee_name);
        final TextView companyPositionView = (TextView) details.findViewById(R.id.attendee_company_position);
        // Pixel size for the avatar load, read once per bind.
        final int avatarSize = activity.getResources().getDimensionPixelSize(R.dimen.attendee_avatar_size);

        // Attendees that are null or have no badge are dropped. Nothing renders until one with a
        // badge arrives, and after that the last attendee with a badge stays combined with each
        // new settings value.
        return rx.Observable.combineLatest(
                host.getAttendeeObservable().filter(attendee -> attendee != null && attendee.badge != null),
                hubSettingsDataset.getUpdates(),
                Pair::create)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> {
                    Attendee attendee = pair.first;
                    HubSettings hubSettings = pair.second;
                    // The avatar is reloaded on every emission, including ones where only the hub
                    // settings changed.
                    AvatarUtils.loadAvatarForBadge(activity, attendee.badge, avatarView, avatarSize);
                    Utils.setValueOrHide(Utils.getFullName(attendee.badge), nameView);
                    Utils.setValueOrHide(Utils.getAttendeeCompanyPosition(activity, attendee.badge, hubSettings),
                            companyPositionView);
                }, error -> timber.log.Timber.e(error, "attendee info error"));
    }
}
