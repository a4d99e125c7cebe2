/*
 * Lets the user replace the login email after confirming with the current password. On a first
 * view creation the email field is filled once from the current profile. The save click checks the
 * email and then the password, stops at the first bad field, and then shows progress and calls the
 * RPC. After the RPC, profileDataset.update runs, and only its emission shows the toast and closes
 * the activity. Any failure, with "email_taken" and "wrong_password" reworded, brings the form
 * back and reports the error.
 */
package com.brivivel.android.app.fragments.profile;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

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

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Changes the login email, confirmed by the password. Done, the profile is loaded again and the
 * screen closes.
 */
public class ChangeEmailFragment extends BaseAppFragment implements AppStageInjectable {

    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    @BindView(R.id.email_edit_text)
    FloatLabelEditText mEmailEditText;

    @BindView(R.id.password_edit_text)
    FloatLabelEditText mPasswordEditText;

    @Inject
    RpcApi rpcApi;

    @Inject
    ProfileReactiveDataset profileDataset;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_email;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The field starts with the current login email.
        if (savedInstanceState == null) {
            // first takes only the current profile, so later profile updates never replace what
            // the user is typing. A null profile, or one without a social map, is filtered out and
            // leaves the field as it is.
            addSubscription(profileDataset.getUpdates()
                    .first()
                    .filter(profile -> profile != null && profile.social != null)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(profile -> mEmailEditText.setText(profile.social.get("brivivel")),
                            error -> timber.log.Timber.e(error, "no profile to change the email of")));
        }
    }

    @OnClick(R.id.save_button)
    void onSaveClick() {
        final String email = mEmailEditText.getText().toString().trim();
        final String password = mPasswordEditText.getText().toString();

        if (TextUtils.isEmpty(email)) {
            mEmailEditText.setError(getString(R.string.email_is_empty));
            Utils.requestFocusAndKeyboard(mEmailEditText.getEditText());
            return;
        }
        if (!Utils.isValidEmail(email)) {
            mEmailEditText.setError(getString(R.string.email_is_invalid));
            Utils.requestFocusAndKeyboard(mEmailEditText.getEditText());
            return;
        }
        // The current password is only checked to be non-empty; no length rule applies here.
        if (TextUtils.isEmpty(password)) {
            mPasswordEditText.setError(getString(R.string.password_is_empty));
            Utils.requestFocusAndKeyboard(mPasswordEditText.getEditText());
            return;
        }

        mProgressLayout.switchState(ProgressLayout.State.PROGRESS);
        Utils.hideKeyboard(getBaseActivity(), mProgressLayout);

        // LinkedHashMap sends email before password, in insertion order.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("email", email);
        params.put("password", password);
        // The RPC's String response is ignored, and the chain continues with the profile update.
        // So an update error also lands in the error handler, even after the server has accepted
        // the new email.
        addSubscription(rpcApi.call("profileChangeEmail", params, String.class)
                .flatMap(response -> profileDataset.update())
                .compose(RxUtils.explainRpcErrors(
                        "email_taken", getString(R.string.this_email_is_already_used_error),
                        "wrong_password", getString(R.string.current_password_is_wrong)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(profile -> {
                    Toast.makeText(getActivity(), R.string.email_is_changed, Toast.LENGTH_SHORT).show();
                    // finish closes the whole hosting activity, not only this fragment.
                    getActivity().finish();
                }, error -> {
                    mProgressLayout.switchState(ProgressLayout.State.CONTENT);
                    Utils.userError(getBaseActivity(), error, getString(R.string.error), "change email error");
                }));
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.change_email);
    }

    @Override
    public boolean startInModalMode() {
        return true;
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }
}
