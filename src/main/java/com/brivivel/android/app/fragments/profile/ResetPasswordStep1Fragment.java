/*
 * Asks for an email and requests a password-reset email through socialProvider. On first creation
 * the field is filled from ResetPasswordParams, and it gets focus and the keyboard 500 ms after
 * the view is created. On success, content switches to the second reset step with the same email.
 * 500 ms later the host activity finishes with RESULT_OK and the email under RESET_EMAIL, which
 * LoginFragment reads back. A SecurityApiException opens AccessCodeActivity, and any other error
 * is reported to the user.
 */
package com.brivivel.android.app.fragments.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.AccessCodeActivity;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.providers.SecurityApiException;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.ResetPasswordParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.brivivel.android.app.widget.ProgressLayout;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class ResetPasswordStep1Fragment extends BaseAppFragment
        implements ParametrizedFragment<ResetPasswordParams>, AppStageInjectable {

    /**
     * Key of the result extra that carries the email used for the reset request.
     */
    public static final String RESET_EMAIL = "reset_email";

    @Inject
    SocialProvider socialProvider;

    @BindView(R.id.email_edit_text)
    FloatLabelEditText mEmailEditText;

    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reset_password_step_1;
    }

    @OnClick(R.id.request_password_reset_code)
    protected void onRequestResetCodeClick() {
        final String emailValue = this.mEmailEditText.getText().toString();

        if (TextUtils.isEmpty(emailValue)) {
            this.mEmailEditText.setError(this.getString(R.string.email_is_empty));
            Utils.requestFocusAndKeyboard(this.mEmailEditText.getEditText());
        } else if (!emailValue.contains("@")) {
            this.mEmailEditText.setError(this.getString(R.string.email_is_invalid));
            Utils.requestFocusAndKeyboard(this.mEmailEditText.getEditText());
        } else {
            mProgressLayout.switchState(ProgressLayout.State.PROGRESS);

            // explainRpcErrors replaces the "Document not found" error with the email-not-found
            // message before it reaches the error handler.
            unsubscribeOnDestroy(socialProvider.profileResetPasswordEmail(emailValue)
                    .compose(RxUtils.explainRpcErrors(
                            "Document not found",
                            getString(R.string.reset_password_email_not_found)))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        mProgressLayout.switchState(ProgressLayout.State.CONTENT);
                        contentSwitcher().switchContent(ContentTypes.RESET_PASSWORD,
                                ResetPasswordParams.secondStep(emailValue));
                        // The activity is captured now so the delayed task can still finish it.
                        // The task does nothing if the activity is already finishing.
                        final Activity activity = getActivity();
                        new Handler(activity.getMainLooper()).postDelayed(() -> {
                            if (activity.isFinishing()) {
                                return;
                            }
                            Intent intent = new Intent();
                            intent.putExtra(RESET_EMAIL, emailValue);
                            activity.setResult(Activity.RESULT_OK, intent);
                            activity.finish();
                        }, 500L);
                    }, error -> {
                        mProgressLayout.switchState(ProgressLayout.State.CONTENT);
                        // The progress view is cleared before either path. A SecurityApiException
                        // opens the access-code screen instead of showing a message.
                        if (error instanceof SecurityApiException) {
                            startActivity(AccessCodeActivity.intent(getBaseActivity()));
                        } else {
                            Utils.userError(getBaseActivity(), error,
                                    getString(R.string.error_please_check_your_email),
                                    "reset pass step 1 error");
                        }
                    }));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBaseActivity().setupTitle(this);
        // The field is filled only on first creation, so restored text is not overwritten.
        if (savedInstanceState == null) {
            ResetPasswordParams args = getParams(this);
            this.mEmailEditText.setText(args.email());
        }
        final EditText editText = mEmailEditText.getEditText();
        // Puts the cursor at the end of the filled-in email.
        editText.setSelection(mEmailEditText.getEditText().length());
        editText.setOnEditorActionListener((textView, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onRequestResetCodeClick();
                return true;
            }
            return false;
        });
        // Focus and the keyboard come 500 ms after the view is created. unsubscribeOnDestroy
        // cancels the timer if the fragment is destroyed first.
        unsubscribeOnDestroy(Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> Utils.requestFocusAndKeyboard(mEmailEditText.getEditText())));
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.reset_password);
    }

    @Override
    public boolean startInModalMode() {
        return true;
    }

    @Override
    public void injectMembers(AppStageComponent builder) {
        builder.inject(this);
    }
}
