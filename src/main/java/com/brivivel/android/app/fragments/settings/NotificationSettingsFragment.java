/*
 * All wiring happens in onViewCreated. The sound switch is read once from the app preferences,
 * with on as the default, and every change is written back. The notifications switch follows
 * profileDataset's updates. A change made by the user saves the inverted flag through
 * profileSettings and then reloads the profile; on failure the error is reported and the switch is
 * set back.
 */
package com.brivivel.android.app.fragments.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.SwitchCompatFix;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Push notifications on or off, kept in the profile settings like private messages (the stored
 * flag says they are disabled, so the switch shows its inverse), and the sound of notifications
 * on this device, kept in the app preferences under AppSettingsFragment.SETTINGS_SOUND_ENABLED.
 */
public class NotificationSettingsFragment extends BaseAppFragment implements AppStageInjectable {

    /**
     * Profile setting key. Its value is text read with Boolean.parseBoolean, so a missing value,
     * or anything other than "true" in any case, counts as not disabled and shows the switch on.
     */
    private static final String DISABLE_NOTIFICATIONS = "disable_notifications";

    @BindView(R.id.notifications_switch)
    SwitchCompatFix notificationsSwitch;

    @BindView(R.id.sound_switch)
    SwitchCompatFix soundSwitch;

    @Inject SocialProvider userProfileProvider;
    @Inject ProfileReactiveDataset profileDataset;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notification_settings;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A key that has never been written reads as true, so sound starts enabled.
        soundSwitch.setChecked(getBaseActivity().getAppSharedPreferences()
                .getBoolean(AppSettingsFragment.SETTINGS_SOUND_ENABLED, true), false);
        // apply() writes in the background; this screen does not read the value again.
        soundSwitch.setOnCheckedChangeListener((button, isChecked) -> getBaseActivity().getAppSharedPreferences()
                .edit()
                .putBoolean(AppSettingsFragment.SETTINGS_SOUND_ENABLED, isChecked)
                .apply());

        // Profiles with no settings map are skipped, so the switch keeps its layout state until a
        // usable profile arrives.
        addSubscription(profileDataset.getUpdates()
                .filter(profile -> profile != null && profile.settings != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(profile -> notificationsSwitch.setChecked(
                        !Boolean.parseBoolean(profile.settings.get(DISABLE_NOTIFICATIONS)), false)));

        // After the setting is saved, the profile is loaded again so the switch shows what is
        // stored.
        notificationsSwitch.setOnCheckedChangeListener((button, isChecked) ->
                addSubscription(userProfileProvider.profileSettings(DISABLE_NOTIFICATIONS, !isChecked)
                        .flatMap(key -> profileDataset.update())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(profile -> { }, error -> {
                            // Reached whether the save or the reload failed.
                            Utils.userError(getBaseActivity(), error, getString(R.string.error),
                                    "notification settings error");
                            // Restores the state before the tap: after turning the switch on, a
                            // failure puts it back off.
                            notificationsSwitch.setChecked(!isChecked, false);
                        })));
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.notifications);
    }

    @Override
    public boolean startInModalMode() {
        return true;
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        // Fills rpc and profile fields from the stage component.
        component.inject(this);
    }
}
