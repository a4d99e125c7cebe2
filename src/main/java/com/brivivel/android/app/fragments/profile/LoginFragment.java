/*
 * Runs the email and password login screen. It fills the email field from the argument or from
 * saved state, then checks the credentials and, when its field is shown, an access code. It sends
 * the login through socialProvider and passes the resulting stream to handleLogin. An unverified
 * account becomes an "email_verification" RPC error, which handleRpcError catches to open the
 * verification screen. Password recovery starts for a result with request code 43, and
 * onActivityResult copies the returned email back. Sign-up and back navigation reuse a
 * SignupFragment found on the back stack and pass it the typed email.
 */
package com.brivivel.android.app.fragments.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseLoginFragment;
import com.brivivel.android.app.model.profile.LoginResponse;
import com.brivivel.android.app.rpc.JsonRpcException;
import com.brivivel.android.app.rpc.RpcError;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.ResetPasswordParams;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.BrivivelButton;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.brivivel.android.app.widget.ProgressLayout;
import com.hannesdorfmann.fragmentargs.annotation.Arg;

import java.util.List;

import rx.Observable;

public class LoginFragment extends BaseLoginFragment {

    /**
     * email is optional, so the fragment can be built with only the next event id.
     */
    public static LoginFragment create(String eventId, String email) {
        LoginFragmentBuilder builder = new LoginFragmentBuilder().nextEventId(eventId);
        builder.email(email);
        return builder.build();
    }

    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    @BindView(R.id.password_edit_text)
    FloatLabelEditText passwordEditText;

    @BindView(R.id.forgot_password_text_view)
    TextView forgotPasswordTV;

    @BindView(R.id.login_button)
    BrivivelButton loginButton;

    @BindView(R.id.access_code)
    FloatLabelEditText accessCode;

    @BindView(R.id.access_code_layout)
    View accessCodeLayout;

    @BindView(R.id.need_help)
    View needHelpIV;

    /**
     * Looked up by hand in onViewCreated instead of bound, so it is null until that method has
     * run.
     */
    FloatLabelEditText emailEditText;

    @BindDimen(R.dimen.margin_tiny)
    int forgotPasswordMargin;

    /**
     * Optional argument, written into the email field each time the view is created.
     */
    @Arg(required = false)
    String email;

    @Override
    public void onViewCreated(final View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        this.getBaseActivity().setupTitle(this);
        this.emailEditText = (FloatLabelEditText) v.findViewById(R.id.email_edit_text);
        emailEditText.setText(email);

        // A saved email is applied after the argument, so text typed before the state was saved
        // replaces the argument.
        if (savedInstanceState != null) {
            String email = savedInstanceState.getString("email");
            emailEditText.setText(email);
        }

        // Makes the forgot-password text a clickable link that calls passwordRecovery.
        Utils.clickify(forgotPasswordTV, getString(R.string.forgot_password),
                this::passwordRecovery, false);

        // needHelpIV has no width until it has been measured, so the padding waits for the first
        // layout pass. The listener removes itself so the padding is set only once.
        v.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                v.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                EditText accessCodeET = accessCode.getEditText();
                // the right padding keeps the typed access code clear of the help icon
                int margin = needHelpIV.getWidth();
                accessCodeET.setPadding(accessCodeET.getPaddingLeft(),
                        accessCodeET.getPaddingTop(),
                        margin,
                        accessCodeET.getPaddingBottom());
            }
        });

        // Shared by the access code and password fields, so Done on either one submits the form.
        // Any other action returns false and is left to the default handling.
        TextView.OnEditorActionListener onEditorActionListener = (view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                loginWithEmail();
                return true;
            }
            return false;
        };
        accessCode.getEditText().setOnEditorActionListener(onEditorActionListener);
        passwordEditText.getEditText().setOnEditorActionListener(onEditorActionListener);
        // The forgot-password link is visible only while the password is empty. Typing one
        // character hides it, and clearing the field shows it again.
        passwordEditText.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                forgotPasswordTV.setVisibility(TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under "email", the same key onViewCreated reads when it restores.
        outState.putString("email", emailEditText.getText().toString());
    }

    @OnClick(R.id.login_button)
    public void loginWithEmail() {
        String email = this.emailEditText.getText().toString();
        String password = this.passwordEditText.getText().toString();
        String accessCode = this.accessCode.getText().toString();

        if (validateCredentials(email, password)) {
            if (accessCodeLayout.getVisibility() == View.VISIBLE) {
                if (!validateAccessCode(accessCode)) {
                    return;
                }
                appPreferences.setAccessCode(accessCode);
            }
            login(email, password);
        }
    }

    /**
     * Shows the progress view and hides the keyboard before the request. A response that is not
     * verified becomes a JsonRpcException with the message "email_verification", the one string
     * handleRpcError matches. A verified response maps to true when the server action is register
     * and to false otherwise. "wrong_email_pass" and "Email not found" both get the same
     * invalid-credentials message.
     */
    private void login(String email, String password) {
        this.showProgress();

        Utils.hideKeyboard(getBaseActivity(), loginButton);

        handleLogin(socialProvider.login(email, password)
                .flatMap(response -> {
                    if (!response.isVerified) {
                        RpcError error = new RpcError();
                        error.message = "email_verification";
                        return Observable.error(new JsonRpcException(error));
                    }
                    return Observable.just(response);
                })
                .map(response -> response.action == LoginResponse.Action.register)
                .compose(RxUtils.explainRpcErrors(
                        "wrong_email_pass",
                        getString(R.string.email_or_password_is_invalid),
                        "Email not found",
                        getString(R.string.email_or_password_is_invalid))));
    }

    @OnClick(R.id.sign_up)
    public void showSignupFragment() {
        FragmentManager fm = getBaseActivity().getSupportFragmentManager();
        List<Fragment> fragments = fm.getFragments();
        if (fragments.size() > 1
                && fm.getBackStackEntryCount() > 0
                && fragments.get(fm.getBackStackEntryCount() - 1) instanceof SignupFragment) {
            SignupFragment previousFragment =
                    (SignupFragment) fragments.get(fm.getBackStackEntryCount() - 1);
            previousFragment.setEmail(emailEditText.getText().toString());

            fm.popBackStack();
        } else {
            getBaseActivity().switchInnerFragment(
                    SignupFragment.create(this.nextEventId, emailEditText.getText().toString()),
                    R.anim.slide_in_right,
                    R.anim.slide_out_left,
                    R.anim.slide_in_left,
                    R.anim.slide_out_right);
        }
    }

    @Override
    protected boolean handleRpcError(JsonRpcException e) {
        boolean handled = false;
        RpcError error = e.mRpcError;

        if ("email_verification".equals(error.message)) {
            switchToFragment(ProfileVerificationFragment.create(emailEditText.getText().toString(), passwordEditText.getText().toString()));
            handled = true;
        }

        return handled;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void showProgress() {
        this.mProgressLayout.switchState(ProgressLayout.State.PROGRESS);
    }

    @Override
    protected void showContent() {
        this.mProgressLayout.switchState(ProgressLayout.State.CONTENT);
    }

    @Override
    public void showAccessCodeField(boolean showAccessCode) {
        accessCodeLayout.setVisibility(showAccessCode ? View.VISIBLE : View.GONE);
        passwordEditText.getEditText().setImeOptions(
                showAccessCode ? EditorInfo.IME_ACTION_NEXT : EditorInfo.IME_ACTION_DONE);

        if (showAccessCode && !TextUtils.isEmpty(accessCode.getText())) {
            accessCode.setError(getString(R.string.invalid_event_id));
            Utils.requestFocusAndKeyboard(accessCode.getEditText());
        }
    }

    /**
     * Checks run in this order: empty email, email without "@", empty password. Only the first
     * failure gets an error and focus. For example, "a@b" with an empty password returns false
     * with the error on the password field.
     */
    private boolean validateCredentials(String email, String password) {
        boolean valid = false;

        if (TextUtils.isEmpty(email)) {
            emailEditText.setError(this.getString(R.string.email_is_empty));
            Utils.requestFocusAndKeyboard(emailEditText.getEditText());
        } else if (!email.contains("@")) {
            emailEditText.setError(this.getString(R.string.email_is_invalid));
            Utils.requestFocusAndKeyboard(emailEditText.getEditText());
        } else if (TextUtils.isEmpty(password)) {
            passwordEditText.setError(this.getString(R.string.password_is_empty));
            Utils.requestFocusAndKeyboard(passwordEditText.getEditText());
        } else {
            valid = true;
        }

        return valid;
    }

    /**
     * Only an empty code is rejected; any non-empty text passes here.
     */
    private boolean validateAccessCode(String accessCodeValue) {
        boolean valid = true;

        if (TextUtils.isEmpty(accessCodeValue)) {
            valid = false;
            accessCode.setError(getString(R.string.please_enter_event_id));
            Utils.requestFocusAndKeyboard(accessCode.getEditText());
        }

        return valid;
    }

    /**
     * Opens the first reset step with the current email filled in. 43 is the request code that
     * onActivityResult checks for.
     */
    final void passwordRecovery() {
        final ResetPasswordParams params = ResetPasswordParams
                .firstStep(emailEditText.getText().toString());
        contentSwitcher().switchContentForResult(ContentTypes.RESET_PASSWORD, params,
                43);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request code 43, only RESULT_OK replaces the email field, so a cancelled reset
        // leaves it unchanged. All other request codes go to the superclass.
        if (requestCode == 43) {
            if (resultCode == Activity.RESULT_OK) {
                // ResetPasswordStep1Fragment puts this extra on the result after its reset request
                // succeeds.
                String email = data.getStringExtra(ResetPasswordStep1Fragment.RESET_EMAIL);
                emailEditText.setText(email);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.log_in);
    }

    @Override
    public void injectMembers(AppStageComponent builder) {
        builder.inject(this);
    }

    @Override
    public boolean onBackPressed() {
        FragmentManager fm = getBaseActivity().getSupportFragmentManager();

        List<Fragment> fragments = fm.getFragments();
        int stackSize = fm.getBackStackEntryCount();
        if (fragments.size() > 1
                && stackSize > 0
                && fragments.get(stackSize - 1) instanceof SignupFragment) {
            SignupFragment previousFragment =
                    (SignupFragment) fragments.get(stackSize - 1);
            previousFragment.setEmail(emailEditText.getText().toString());
        }

        if (stackSize != 0) {
            fm.popBackStack();
            return true;
        }
        return super.onBackPressed();
    }
}
