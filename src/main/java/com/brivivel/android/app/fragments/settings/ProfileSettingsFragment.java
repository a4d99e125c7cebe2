/*
 * A flag in the arguments picks the title and whether the message view shows. On a fresh view, the
 * screen waits on the profile dataset for its first non-null profile and copies that badge into
 * six fields; after a recreation, the restored fields are left alone. Saving checks the trimmed
 * fields, sends them as the attrs of a profileUpdate call, and waits for both dataset reloads
 * before the toast and finishing the activity. Both streams go through addSubscription and deliver
 * on the main thread, where the views are touched.
 */
package com.brivivel.android.app.fragments.settings;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.profile.BadgeAttributes;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.brivivel.android.app.widget.ProgressLayout;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Edits the user's badge: first and last name, company, position, contact email and phone. It
 * opens filled with the current profile. Opened to complete the profile, it says that the name is
 * what is missing. A profile is complete with a first and a last name, so both are required; once
 * saved, the profile and the attendee are loaded again and the screen closes.
 */
public class ProfileSettingsFragment extends BaseAppFragment implements AppStageInjectable {

    /**
     * Argument key for the complete-profile flag; create writes it and isCompleteProfile reads it.
     */
    private static final String ARG_COMPLETE_PROFILE = "ProfileSettingsFragment.ARG_COMPLETE_PROFILE";

    /**
     * These views are assigned by ProfileSettingsFragment_ViewBinding and set back to null by its
     * unbind, so they are usable only while the view is bound.
     */
    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;
    @BindView(R.id.profile_settings_message)
    TextView mMessageView;
    @BindView(R.id.first_name_edit_text)
    FloatLabelEditText mFirstNameEditText;
    @BindView(R.id.last_name_edit_text)
    FloatLabelEditText mLastNameEditText;
    @BindView(R.id.company_edit_text)
    FloatLabelEditText mCompanyEditText;
    @BindView(R.id.position_edit_text)
    FloatLabelEditText mPositionEditText;
    @BindView(R.id.contact_email_edit_text)
    FloatLabelEditText mEmailEditText;
    @BindView(R.id.phone_edit_text)
    FloatLabelEditText mPhoneEditText;

    /**
     * Set by injectMembers through the stage component; onViewCreated and onSaveClick read them,
     * so injection has to come before the view is created.
     */
    @Inject RpcApi rpcApi;
    @Inject ProfileReactiveDataset profileDataset;
    @Inject MyAttendeeDataset myAttendeeDataset;

    /**
     * Both factories go through create and differ only in the flag: false here, true in the
     * complete-profile one.
     */
    public static ProfileSettingsFragment newInstanceEditProfile() {
        return create(false);
    }

    public static ProfileSettingsFragment newInstanceCompleteProfileME() {
        return create(true);
    }

    /**
     * The flag travels in the arguments Bundle, so it is still there when the system recreates the
     * fragment.
     */
    private static ProfileSettingsFragment create(boolean completeProfile) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_COMPLETE_PROFILE, completeProfile);
        ProfileSettingsFragment fragment = new ProfileSettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profile_settings;
    }

    private boolean isCompleteProfile() {
        // Without arguments this returns false, so a fragment built without the factories behaves
        // as the edit screen.
        return getArguments() != null && getArguments().getBoolean(ARG_COMPLETE_PROFILE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // GONE rather than INVISIBLE, so in edit mode the message takes no space.
        mMessageView.setVisibility(isCompleteProfile() ? View.VISIBLE : View.GONE);

        // The fields start with the current badge; after a recreation they keep what was typed.
        if (savedInstanceState == null) {
            // Progress stays up until the first profile arrives or the stream fails.
            mProgressLayout.switchState(ProgressLayout.State.PROGRESS);
            // The null filter skips an empty dataset, and first() takes one profile and then
            // unsubscribes, so later updates do not overwrite what the user has typed; if the
            // stream completes with no non-null profile, first() signals an error instead.
            addSubscription(profileDataset.getUpdates()
                    .filter(profile -> profile != null)
                    .first()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::showProfile, error -> {
                        timber.log.Timber.e(error, "no profile to edit");
                        // With no profile, the screen stays in its error state and the save button
                        // is not reachable through the content.
                        mProgressLayout.switchState(ProgressLayout.State.ERROR);
                    }));
        }
    }

    /**
     * The layout switches to content even when the badge or its attrs are null; the fields then
     * stay as they were, which is empty on a fresh view.
     */
    final void showProfile(Profile profile) {
        mProgressLayout.switchState(ProgressLayout.State.CONTENT);
        BadgeAttributes attrs = profile.badge != null ? profile.badge.attrs : null;
        if (attrs != null) {
            mFirstNameEditText.setText(attrs.name);
            mLastNameEditText.setText(attrs.lastName);
            mCompanyEditText.setText(attrs.company);
            mPositionEditText.setText(attrs.position);
            mEmailEditText.setText(attrs.email);
            mPhoneEditText.setText(attrs.phone);
        }
    }

    @OnClick(R.id.save_button)
    void onSaveClick() {
        // Trimming means that a name of only spaces counts as empty, and "  Ana " is checked and
        // sent as "Ana".
        String name = mFirstNameEditText.getText().toString().trim();
        String lastName = mLastNameEditText.getText().toString().trim();
        String email = mEmailEditText.getText().toString().trim();

        // Checks run in order and stop at the first failure: with both names empty, only the first
        // name gets the error and the focus.
        if (TextUtils.isEmpty(name)) {
            mFirstNameEditText.setError(getString(R.string.required));
            Utils.requestFocusAndKeyboard(mFirstNameEditText.getEditText());
            return;
        }
        if (TextUtils.isEmpty(lastName)) {
            mLastNameEditText.setError(getString(R.string.required));
            Utils.requestFocusAndKeyboard(mLastNameEditText.getEditText());
            return;
        }
        // The email is optional; an empty one passes, and only a non-empty one is checked with
        // Utils.isValidEmail.
        if (!TextUtils.isEmpty(email) && !Utils.isValidEmail(email)) {
            mEmailEditText.setError(getString(R.string.email_is_invalid));
            Utils.requestFocusAndKeyboard(mEmailEditText.getEditText());
            return;
        }

        // LinkedHashMap keeps these keys in insertion order when iterated. Blank optional fields
        // are sent as empty strings, not left out.
        Map<String, Object> attrs = new LinkedHashMap<>();
        attrs.put("name", name);
        attrs.put("lastName", lastName);
        attrs.put("company", mCompanyEditText.getText().toString().trim());
        attrs.put("position", mPositionEditText.getText().toString().trim());
        attrs.put("email", email);
        attrs.put("phone", mPhoneEditText.getText().toString().trim());
        // The request body has a single key, "attrs", whose value is the badge map.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("attrs", attrs);

        // Progress covers the form while the call runs, and the keyboard is hidden so it does not
        // cover the progress.
        mProgressLayout.switchState(ProgressLayout.State.PROGRESS);
        Utils.hideKeyboard(getBaseActivity(), mProgressLayout);
        // The attendee of the event carries the badge too, so both are loaded again.
        addSubscription(rpcApi.call("profileUpdate", params, Profile.class)
                .flatMap(saved -> Observable.zip(
                        profileDataset.update(),
                        myAttendeeDataset.update().onErrorReturn(error -> null),
                        (profile, attendee) -> profile))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(profile -> {
                    // Reached only once the save and the profile reload have both emitted; a
                    // failed attendee reload has already been turned into null, so it does not
                    // block zip.
                    Toast.makeText(getActivity(), R.string.profile_is_saved, Toast.LENGTH_SHORT).show();
                    // Finishing the whole activity closes the screen; that fits a fragment that
                    // starts in modal mode.
                    getActivity().finish();
                }, error -> {
                    // Any failure, including a profile reload that fails after a successful save,
                    // lands here: the form comes back with the typed values kept, so the user can
                    // tap save again.
                    mProgressLayout.switchState(ProgressLayout.State.CONTENT);
                    Utils.userError(getBaseActivity(), error, getString(R.string.error), "profile save error");
                }));
    }

    @Override
    public String getTitle(Context context) {
        // The title follows the same flag as the message view.
        return context.getString(isCompleteProfile() ? R.string.complete_profile : R.string.edit_profile);
    }

    @Override
    public boolean startInModalMode() {
        // Always true, for both modes.
        return true;
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }
}
