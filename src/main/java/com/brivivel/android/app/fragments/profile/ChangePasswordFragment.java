/*
 * Changes the login password. The click reads the current and the new password, requires the
 * current one to be non-empty and the new one to have at least 6 characters, and then shows
 * progress and sends both to the "profileChangePassword" RPC. A "wrong_password" error is
 * reworded. On the main thread, success shows a toast and finishes the activity, and failure
 * returns to the form and reports the error. Unlike the email screens, no profile update follows.
 */
package com.brivivel.android.app.fragments.profile;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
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
 * Changes the login password: the current password confirms the change. Done, the screen
 * closes.
 */
public class ChangePasswordFragment extends BaseAppFragment implements AppStageInjectable {

    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    @BindView(R.id.new_password)
    FloatLabelEditText mNewPasswordEditText;

    /**
     * This field is bound to the current_password view, so it holds the password being replaced,
     * while mNewPasswordEditText holds the replacement.
     */
    @BindView(R.id.current_password)
    FloatLabelEditText mPasswordEditText;

    @Inject
    RpcApi rpcApi;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_password;
    }

    @OnClick(R.id.change_password)
    void onChangePasswordClicked() {
        // Neither password is trimmed, so spaces are sent as typed.
        final String password = mPasswordEditText.getText().toString();
        final String newPassword = mNewPasswordEditText.getText().toString();

        // The same rules as sign-up: a password is required and new ones have 6 characters or
        // more.
        if (TextUtils.isEmpty(password)) {
            mPasswordEditText.setError(getString(R.string.password_is_empty));
            Utils.requestFocusAndKeyboard(mPasswordEditText.getEditText());
            return;
        }
        // The length is counted in chars: "pass1" (5) is rejected and "pass12" (6) passes.
        if (newPassword.length() < 6) {
            mNewPasswordEditText.setError(getString(R.string.password_is_too_short));
            Utils.requestFocusAndKeyboard(mNewPasswordEditText.getEditText());
            return;
        }

        mProgressLayout.switchState(ProgressLayout.State.PROGRESS);
        Utils.hideKeyboard(getBaseActivity(), mProgressLayout);

        Map<String, Object> params = new LinkedHashMap<>();
        params.put("password", password);
        params.put("newPassword", newPassword);
        // Parameters go in insertion order, password then newPassword. The String result is not
        // read; only a successful emission matters.
        addSubscription(rpcApi.call("profileChangePassword", params, String.class)
                .compose(RxUtils.explainRpcErrors(
                        "wrong_password", getString(R.string.current_password_is_wrong)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    Toast.makeText(getActivity(), R.string.password_is_changed, Toast.LENGTH_SHORT).show();
                    // finish closes the hosting activity, not only this fragment.
                    getActivity().finish();
                }, error -> {
                    mProgressLayout.switchState(ProgressLayout.State.CONTENT);
                    Utils.userError(getBaseActivity(), error, getString(R.string.error), "change password error");
                }));
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.change_password);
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
