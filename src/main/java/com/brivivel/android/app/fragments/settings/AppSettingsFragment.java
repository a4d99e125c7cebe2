/*
 * A settings screen driven by the user's profile. Once the view exists, it subscribes to
 * profileDataset updates, keeps only those ProfilePresentFunc accepts, and on the main thread
 * copies each profile into the private-messages switch and the email/password row. Toggling the
 * switch saves the inverted flag under DISABLE_MESSAGING and then flatMaps into ProfileUpdateFunc.
 * The other rows open the privacy and terms pages in a ModalActivity, or swap content to the
 * profile, device, notification, add-email, change-email and change-password screens. Logout
 * passes userProfileProvider.logout() to handleLogout.
 */
package com.brivivel.android.app.fragments.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.WebViewFragment;
import com.brivivel.android.app.fragments.base.BaseLogoutFragment;
import com.brivivel.android.app.fragments.profile.AddEmailFragment;
import com.brivivel.android.app.fragments.profile.ChangeEmailFragment;
import com.brivivel.android.app.fragments.profile.ChangePasswordFragment;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.widget.SwitchCompatFix;

import java.util.ArrayList;
import java.util.List;

public class AppSettingsFragment extends BaseLogoutFragment {
    /**
     * A key in profile.settings whose value is read with Boolean.parseBoolean. Only "true" (in any
     * letter case) counts as disabled; null or any other text leaves messaging on.
     */
    public static final String DISABLE_MESSAGING = "disable_messaging";
    public static final String SETTINGS_SOUND_ENABLED = "SETTINGS_SOUND_ENABLED";
    /**
     * Checked means messaging is allowed, which is the negation of the stored DISABLE_MESSAGING
     * flag.
     */
    @BindView(R.id.private_messages_switch) SwitchCompatFix privateMessagesSwitch;
    @BindView(R.id.profile_email_pswd_edit_settings) TextView changeEmailPasswd;

    public AppSettingsFragment() {
    }

    public static AppSettingsFragment newInstance() {
        return new AppSettingsFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_app_settings;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // observeOn moves delivery to the main thread because ProfileUpdateAction ends up touching
        // views. The subscription is handed to addSubscription so the base fragment owns it.
        addSubscription(profileDataset.getUpdates()
                .filter(ProfilePresentFunc.getInstance())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ProfileUpdateAction.create(this)));

        privateMessagesSwitch.setOnCheckedChangeListener(PrivateMessagesCheckedListener.create(this));
    }

    /**
     * Returns a boxed Boolean that is true for any non-null profile and false only for null.
     */
    static Boolean hasProfile(Profile profile) {
        return profile != null;
    }

    // Reflects the loaded profile in the messaging switch and the email/password entry
    static void showProfile(AppSettingsFragment fragment, Profile profile) {
        // The switch shows the negation of the stored flag, so "true" unchecks it and a missing
        // entry checks it. profile.settings must be non-null, or get throws.
        fragment.privateMessagesSwitch.setChecked(!Boolean.parseBoolean(profile.settings.get(DISABLE_MESSAGING)),
                false);
        // An empty or absent "brivivel" entry means the account has no email yet, so the row
        // offers to add one.
        if (TextUtils.isEmpty(profile.social.get("brivivel"))) {
            fragment.changeEmailPasswd.setText(R.string.add_email);
            fragment.changeEmailPasswd.setOnClickListener(AddEmailClickListener.create(fragment));
        } else {
            // A precreated account is only offered a password change, which matches the
            // single-item dialog that onEditEmailPasswd builds for it.
            fragment.changeEmailPasswd.setText(profile.isPrecreated() ? R.string.change_password
                    : R.string.profile_email_pswd_edit);
            // The listener captures this profile object, so the dialog uses the profile from the
            // most recent update that reached here.
            fragment.changeEmailPasswd.setOnClickListener(EditEmailPasswdClickListener.create(fragment, profile));
        }
    }

    static void onAddEmailClick(AppSettingsFragment fragment, View view) {
        fragment.getBaseActivity().switchContent(new AddEmailFragment());
    }

    static void onPrivateMessagesChanged(AppSettingsFragment fragment, CompoundButton button, boolean isChecked) {
        // The saved value is !isChecked. Checking the switch stores false (messaging allowed), and
        // unchecking it stores true.
        fragment.addSubscription(fragment.userProfileProvider.profileSettings(DISABLE_MESSAGING, !isChecked)
                .flatMap(ProfileUpdateFunc.create(fragment))
                .subscribe(ProfileSettingsSuccessAction.getInstance(), ProfileSettingsErrorAction.getInstance()));
    }

    /**
     * The settings response string is ignored; the caller gets whatever profileDataset.update()
     * emits.
     */
    static rx.Observable reloadProfile(AppSettingsFragment fragment, String response) {
        return fragment.profileDataset.update();
    }

    static void onSettingSaved(Profile profile) {
    }

    static void onSettingError(Throwable e) {
        timber.log.Timber.e(e, "disable messages error");
    }

    @OnClick(R.id.logout)
    protected void onLogoutClick() {
        // The logout observable is passed unsubscribed, so when and how it runs is left to
        // handleLogout.
        handleLogout(userProfileProvider.logout());
    }

    @OnClick(R.id.private_policy)
    protected void openPrivatePolicy() {
        String url = "https://vendor.example/privacy/";

        // The page opens in a separate modal activity, titled with the localized string, instead
        // of replacing this fragment's content.
        startActivity(ModalActivity.intent(getBaseActivity(),
                WebViewFragment.newInstance(getString(R.string.private_policy), url, true)));
    }

    @OnClick(R.id.terms_of_services)
    protected void openTermsOfServices() {
        String url = "https://vendor.example/tos/";

        startActivity(ModalActivity.intent(getBaseActivity(),
                WebViewFragment.newInstance(getString(R.string.terms_of_services), url, true)));
    }

    @OnClick(R.id.profile_edit_settings)
    protected void onEditProfile() {
        final ProfileSettingsFragment fragment = ProfileSettingsFragment.newInstanceEditProfile();
        getBaseActivity().switchContent(fragment);
    }

    @OnClick(R.id.device_manage)
    protected void manageDevices() {
        getBaseActivity().switchContent(new DevicesManageFragment());
    }

    final void onEditEmailPasswd(final Profile profile) {
        // The email becomes the dialog title and may be null; the row only routes here when it is
        // non-empty.
        final String email = profile.social.get("brivivel");
        // A capacity of 2 covers the longest list: change email plus change password.
        final List<String> items = new ArrayList<>(2);

        if (!profile.isPrecreated()) {
            items.add(getString(R.string.change_email));
        }

        // Change password is added last in both cases, which onEditEmailPasswdItem depends on.
        items.add(getString(R.string.change_password));

        new AlertDialog.Builder(getActivity())
                .setTitle(email)
                .setItems(items.toArray(new String[items.size()]), EditEmailPasswdDialogListener.create(this, items))
                .show();
    }

    // The last item is always "change password"
    static void onEditEmailPasswdItem(AppSettingsFragment fragment, List list, DialogInterface dialog, int which) {
        // With two items, which=0 opens ChangeEmailFragment and which=1 (size-1) opens
        // ChangePasswordFragment. With one item (a precreated account), which=0 equals size-1, so
        // it opens ChangePasswordFragment.
        if (which == list.size() - 1) {
            fragment.getBaseActivity().switchContent(new ChangePasswordFragment());
        } else {
            fragment.getBaseActivity().switchContent(new ChangeEmailFragment());
        }
    }

    @OnClick(R.id.notifications_settings)
    protected void onEditNotifications() {
        getBaseActivity().switchContent(new NotificationSettingsFragment());
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.settings);
    }

    @Override
    public boolean startInModalMode() {
        // True here tells the caller to show this screen in modal mode.
        return true;
    }

    @Override
    public void injectMembers(AppStageComponent stageComponent) {
        stageComponent.inject(this);
    }
}
