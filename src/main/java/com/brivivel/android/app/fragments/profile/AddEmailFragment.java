/*
 * Lets the user add an email and password login to the account. The save click checks the inputs
 * in order and stops at the first bad field, marking it with an error and moving focus there. Once
 * every check passes, the form shows progress and the RPC runs, and its response goes on through a
 * function built by AddEmailFragmentCaller. RPC errors are reworded, and results are handled on
 * the main thread: success shows a toast and finishes the activity, while failure restores the
 * form and reports the error. rpcApi and profileDataset must be injected through injectMembers
 * before a save.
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

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Gives an account without an email login (e.g. one made through a social network) an email and
 * password to log in with. Done, the profile is loaded again and the screen closes.
 */
public class AddEmailFragment extends BaseAppFragment implements AppStageInjectable {

    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    @BindView(R.id.email_edit_text)
    FloatLabelEditText mEmailEditText;

    @BindView(R.id.password_edit_text)
    FloatLabelEditText mPasswordEditText;

    @BindView(R.id.repeat_password_edit_text)
    FloatLabelEditText mRepeatPasswordEditText;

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
        // The layout is the same one ChangeEmailFragment uses, and this screen is the one that
        // needs the repeat-password field, so it is made visible on every view creation.
        mRepeatPasswordEditText.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.save_button)
    void onSaveClick() {
        // Only the email is trimmed; the passwords are compared and sent exactly as typed, so
        // leading or trailing spaces count.
        final String email = mEmailEditText.getText().toString().trim();
        final String password = mPasswordEditText.getText().toString();
        final String repeatPassword = mRepeatPasswordEditText.getText().toString();

        // The same rules as sign-up.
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
        // Length is counted in chars: "abc12" (5) is rejected and "abc123" (6) passes.
        if (password.length() < 6) {
            mPasswordEditText.setError(getString(R.string.password_is_too_short));
            Utils.requestFocusAndKeyboard(mPasswordEditText.getEditText());
            return;
        }
        // The match is checked last, so a password that is both too short and mismatched is
        // reported as too short.
        if (!password.equals(repeatPassword)) {
            mRepeatPasswordEditText.setError(getString(R.string.password_does_not_match));
            Utils.requestFocusAndKeyboard(mRepeatPasswordEditText.getEditText());
            return;
        }

        // The form stays in progress until the chain ends: the error handler switches back to
        // CONTENT, and the success path closes the activity instead.
        mProgressLayout.switchState(ProgressLayout.State.PROGRESS);
        Utils.hideKeyboard(getBaseActivity(), mProgressLayout);

        // LinkedHashMap keeps the parameters in insertion order, email before password.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("email", email);
        params.put("password", password);
        // The RPC's String response is passed on through flatMap, and only what the resulting
        // Observable emits reaches the success handler. An error at either step goes to the error
        // handler, and an "email_taken" code is first turned into the already-used message.
        addSubscription(rpcApi.call("profileAddEmail", params, String.class)
                .flatMap((rx.functions.Func1<String, Observable<?>>) AddEmailFragmentCaller.create(this))
                .compose(RxUtils.explainRpcErrors(
                        "email_taken", getString(R.string.this_email_is_already_used_error)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(profile -> {
                    Toast.makeText(getActivity(), R.string.email_is_added, Toast.LENGTH_SHORT).show();
                    // finish closes the whole hosting activity, not only this fragment.
                    getActivity().finish();
                }, error -> {
                    mProgressLayout.switchState(ProgressLayout.State.CONTENT);
                    Utils.userError(getBaseActivity(), error, getString(R.string.error), "add email error");
                }));
    }

    /**
     * Once the email is added the profile is loaded again, so the settings show the new login.
     */
    static Observable reloadProfile(AddEmailFragment fragment, String response) {
        // Returns the dataset's update Observable for the given fragment; the response argument is
        // not read.
        return fragment.profileDataset.update();
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.add_email);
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
