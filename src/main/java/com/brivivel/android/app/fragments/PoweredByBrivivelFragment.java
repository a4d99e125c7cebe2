/*
 * Shows a modal screen with the app id and version, a demo request form for name, email and phone,
 * and buttons to email or phone support. When the view is created, the form is prefilled once from
 * the profile badge, and fields that already hold text are left alone. Submitting checks email and
 * then name, switches to progress, sends the request through the RPC API and shows a thank-you or
 * error alert.
 */
package com.brivivel.android.app.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.brivivel.android.app.widget.ProgressLayout;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;

public class PoweredByBrivivelFragment extends BaseAppFragment implements AppStageInjectable {

    @Inject ProfileReactiveDataset profileDataset;
    @Inject RpcApi rpcApi;
    @BindView(R.id.name_edit_text) FloatLabelEditText mNameEditText;
    @BindView(R.id.email_edit_text) FloatLabelEditText mEmailEditText;
    @BindView(R.id.phone_edit_text) FloatLabelEditText mPhoneEditText;
    @BindView(R.id.progress_layout) ProgressLayout mProgressLayout;
    @BindView(R.id.app_id) TextView mAppIDView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_powered_by_brivivel;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The version is a literal here, shown beside the hosting activity's app id.
        final String version = "v2.7.10.4";

        // Content is the resting state; progress shows only while a demo request runs.
        mProgressLayout.switchState(ProgressLayout.State.CONTENT);
        final String s = String.format("App ID: %s   Version: %s", getBaseActivity().appId, version);
        mAppIDView.setText(s);

        // prefills the empty fields from the user's badge
        addViewSubscription(profileDataset.getUpdates()
                .first()
                .filter(RxUtils.notNull)
                .map(profile -> profile.badge)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(badge -> {
                    // Runs at most once, because first() takes only the first profile update
                    // before the null filter; a null first profile means no prefill rather than
                    // waiting for a later one.
                    Utils.setValueIfEmpty(badge.attrs.name, mNameEditText.getEditText());
                    Utils.setValueIfEmpty(badge.attrs.email, mEmailEditText.getEditText());
                    Utils.setValueIfEmpty(badge.attrs.phone, mPhoneEditText.getEditText());
                }));
    }

    @OnClick(R.id.request_a_demo_button)
    public void onRequestADemoClick() {
        final String name = mNameEditText.getText().toString();
        final String email = mEmailEditText.getText().toString();
        final String phonenumber = mPhoneEditText.getText().toString();
        // The attendee value is always sent empty.
        final String attendees = "";
        if (validateCredentials(email, name)) {
            mProgressLayout.switchState(ProgressLayout.State.PROGRESS);
            // doOnEach returns to the content state on any event, success or error, and runs
            // before the alert in subscribe.
            addSubscription(rpcApi.requestDemo(name, email, attendees, phonenumber)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnEach(event -> mProgressLayout.switchState(ProgressLayout.State.CONTENT))
                    .subscribe(() -> Utils.showAlert(getBaseActivity(), getString(R.string.thank_you),
                                    getString(R.string.we_ll_be_in_touch)),
                            e -> Utils.showAlert(getActivity(), getString(R.string.error))));
        }
    }

    /**
     * Returns true only when email is non-empty and valid and name is non-empty. Checks stop at
     * the first failure, which gets an error plus focus and keyboard. With both email and name
     * empty, only the email field is flagged. Phone is not checked.
     */
    private boolean validateCredentials(String email, String name) {
        if (TextUtils.isEmpty(email)) {
            mEmailEditText.setError(getString(R.string.email_is_empty));
            Utils.requestFocusAndKeyboard(mEmailEditText.getEditText());
        } else if (!Utils.isValidEmail(email)) {
            mEmailEditText.setError(getString(R.string.email_is_invalid));
            Utils.requestFocusAndKeyboard(mEmailEditText.getEditText());
        } else if (TextUtils.isEmpty(name)) {
            mNameEditText.setError(getString(R.string.required));
            Utils.requestFocusAndKeyboard(mNameEditText.getEditText());
        } else {
            return true;
        }
        return false;
    }

    @OnClick(R.id.contact_us_email)
    public void onContactUsViaEmailClick() {
        final Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type narrows the chooser to apps that handle email.
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {"support@mail.example"});
        try {
            startActivity(Intent.createChooser(emailIntent, getString(R.string.send_email)));
        } catch (android.content.ActivityNotFoundException ex) {
            Utils.showAlert(getActivity(), getString(R.string.there_are_no_email_client_installed));
        }
    }

    @OnClick(R.id.contact_us_phone)
    public void onContactUsViaCallClick() {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself.
        final Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:1-555-555-0100"));
        try {
            startActivity(callIntent);
        } catch (android.content.ActivityNotFoundException ex) {
            Utils.showAlert(getActivity(), getString(R.string.cant_find_app_to_call));
        }
    }

    @Override
    public boolean startInModalMode() {
        return true;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.brivivel_event_apps);
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }
}
