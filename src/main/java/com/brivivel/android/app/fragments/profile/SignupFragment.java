/*
 * Sign-up screen that checks the email, the password, the repeated password and, when its field is
 * shown, an access code, then registers the account through the base login flow. Tapping the
 * sign-up button and pressing Done on the last visible field both go through
 * updateAccessCodeIfNeedAndSignup. That method validates the input, may save the access code in
 * preferences, and calls signup. A registration response that is not verified becomes an error,
 * which handleSignupError routes to email verification; other known server messages open dialogs.
 * The typed email survives state saves and is passed on when switching to login.
 */
package com.brivivel.android.app.fragments.profile;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.WebViewFragment;
import com.brivivel.android.app.fragments.base.BaseLoginFragment;
import com.brivivel.android.app.model.profile.LoginResponse;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.rpc.JsonRpcException;
import com.brivivel.android.app.rpc.RpcError;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.IntentUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.BrivivelButton;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.brivivel.android.app.widget.ProgressLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public class SignupFragment extends BaseLoginFragment {

  @BindView(R.id.progress_layout)
  ProgressLayout mProgressLayout;

  @BindView(R.id.sign_up_button)
  BrivivelButton mSignupButton;

  // Looked up manually in onViewCreated
  FloatLabelEditText emailEditText;

  @BindView(R.id.password_edit_text)
  FloatLabelEditText passwordEditText;

  @BindView(R.id.repeat_password_edit_text)
  FloatLabelEditText repeatPasswordEditText;

  @BindView(R.id.sign_up_info_text_view)
  TextView signUpInfoTextView;

  @BindView(R.id.app_icon)
  RoundedImageView appIcon;

  @BindView(R.id.app_name)
  TextView appName;

  @BindView(R.id.access_code)
  FloatLabelEditText accessCode;

  @BindView(R.id.access_code_layout)
  View accessCodeLayout;

  @BindView(R.id.need_help)
  View needHelpIV;

  @BindColor(R.color.gunmetal)
  int linkColor;

  /**
   * Starting email, set from the email argument or from setEmail. onViewCreated copies it into the
   * email field, and a saved-state value replaces it when one is present.
   */
  String email = "";

  /**
   * Injected by SignupFragment_MembersInjector; supplies the icon and name shown at the top of the
   * screen.
   */
  AppMetadataHelper appMetadataHelper;

  /**
   * Leaves the email argument unset, so email stays empty and the email field starts blank.
   */
  public static SignupFragment create(String nextEventId) {
    return new SignupFragmentBuilder().nextEventId(nextEventId).build();
  }

  public static SignupFragment create(String nextEventId, String email) {
    return new SignupFragmentBuilder()
            .nextEventId(nextEventId)
            .email(email)
            .build();
  }

  @Override
  protected void showProgress() {
    mProgressLayout.switchState(ProgressLayout.State.PROGRESS);
  }

  @Override
  protected void showContent() {
    mProgressLayout.switchState(ProgressLayout.State.CONTENT);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_sign_up;
  }

  @Override
  public void onViewCreated(final View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    getBaseActivity().setupTitle(this);

    appIcon.setImageDrawable(appMetadataHelper.getApplicationIconDrawable());
    appName.setText(appMetadataHelper.getApplicationName());

    // The view binding does not bind the email field, so it must be found here before anything
    // writes to it. A setEmail call made before this point only updates the email field of the
    // fragment.
    emailEditText = (FloatLabelEditText) view.findViewById(R.id.email_edit_text);
    emailEditText.setText(email);

    // Restored text takes priority over the argument email, so after recreation the field shows
    // what the user had typed.
    if (savedInstanceState != null) {
      final String emailFromInstance = savedInstanceState.getString("email");
      emailEditText.setText(emailFromInstance);
    }

    // The lambda given to clickify with the terms phrase opens the terms-of-service page in a
    // modal WebViewFragment.
    Utils.clickify(
            signUpInfoTextView,
            getString(R.string.toc),
            () -> startActivity(ModalActivity.intent(getBaseActivity(),
                    WebViewFragment.newInstance(getString(R.string.terms_of_services),
                            "https://vendor.example/tos/", true))),
            true,
            linkColor
    );

    // Works like the call above, but for the privacy policy phrase of the same text view.
    Utils.clickify(
            signUpInfoTextView,
            getString(R.string.privacy_policy),
            () -> startActivity(ModalActivity.intent(getBaseActivity(),
                    WebViewFragment.newInstance(getString(R.string.private_policy),
                            "https://vendor.example/privacy/", true))),
            true,
            linkColor
    );

    // Uses the same entry point as the Done key, so both paths run the same validation.
    mSignupButton.setOnClickListener(v -> updateAccessCodeIfNeedAndSignup());

    // Keep the access code text clear of the help icon once the layout is measured
    view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        // Runs after layout, when needHelpIV has a measured width; the right padding equals that
        // width.
        final EditText accessEditText = accessCode.getEditText();
        accessEditText.setPadding(
                accessEditText.getPaddingLeft(),
                accessEditText.getPaddingTop(),
                needHelpIV.getWidth(),
                accessEditText.getPaddingBottom()
        );
        // Removing itself makes the padding apply only once. An anonymous class is used here
        // because inside a lambda, this would not refer to the listener.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      }
    });

    // Only Done submits. Returning false for other actions leaves them to the default handling.
    final TextView.OnEditorActionListener onEditorActionListener = (textView, actionId, event) -> {
      if (actionId == EditorInfo.IME_ACTION_DONE) {
        updateAccessCodeIfNeedAndSignup();
        return true;
      }
      return false;
    };
    // The password field always moves on to the next field instead of submitting.
    passwordEditText.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
    repeatPasswordEditText.getEditText().setOnEditorActionListener(onEditorActionListener);
    accessCode.getEditText().setOnEditorActionListener(onEditorActionListener);
  }

  @Override
  public void showAccessCodeField(boolean displayed) {
    // Repeat password submits with Done only when it is the last field. When the access code is
    // shown, it switches to Next, and the access code field handles Done.
    accessCodeLayout.setVisibility(displayed ? View.VISIBLE : View.GONE);
    repeatPasswordEditText.getEditText()
            .setImeOptions(displayed ? EditorInfo.IME_ACTION_NEXT : EditorInfo.IME_ACTION_DONE);

    // If a code is already typed when the field is shown, it is marked as an invalid event id and
    // focused so the user can correct it.
    if (displayed && !TextUtils.isEmpty(accessCode.getText())) {
      accessCode.setError(getString(R.string.invalid_event_id));
      Utils.requestFocusAndKeyboard(accessCode.getEditText());
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Read back under the same key in onViewCreated.
    outState.putString("email", emailEditText.getText().toString());
  }

  /* package */ final void updateAccessCodeIfNeedAndSignup() {
    final String email = emailEditText.getText().toString();
    final String password = passwordEditText.getText().toString();
    final String repeatPassword = repeatPasswordEditText.getText().toString();
    final String accessCodeText = accessCode.getText().toString();

    if (validateCredentials(email, password, repeatPassword)) {
      if (accessCodeLayout.getVisibility() == View.VISIBLE) {
        if (!validateAccessCode(accessCodeText)) {
          return;
        }

        // Saved to preferences before the register call starts.
        appPreferences.setAccessCode(accessCodeText);
      }

      signup(email, password);
    }
  }

  /**
   * Shows progress, hides the keyboard and registers. The stream emits true when the response
   * action is register and false for any other action.
   */
  private void signup(String email, final String password) {
    showProgress();
    Utils.hideKeyboard(getBaseActivity(), mSignupButton);

    subscribeToLogin(
            socialProvider.register(email, password)
                    .flatMap(response -> {
                      // An unverified account becomes a JsonRpcException with the message
                      // email_verification, which handleSignupError turns into the verification
                      // screen.
                      if (!response.isVerified) {
                        RpcError error = new RpcError<>();
                        error.message = "email_verification";
                        return rx.Observable.error(new JsonRpcException(error));
                      }
                      return rx.Observable.just(response);
                    })
                    .map(response -> response.action == LoginResponse.Action.register)
    );
  }

  /**
   * Returns true when the error message is one of three known texts and was handled here; any
   * other message returns false.
   */
  @Override
  protected boolean handleSignupError(JsonRpcException ex) {
    final String desc = ex.mRpcError.message;

    if ("email_verification".equals(desc)) {
      // The verification screen receives the text currently in the email and password fields.
      showInnerFragment(ProfileVerificationFragment.create(emailEditText.getText().toString(), passwordEditText.getText().toString()));
      return true;

    } else {
      // The dialogs are built on a wrapper themed with BrivivelMaterialTheme, so they take that
      // style.
      final ContextThemeWrapper themedActivity = new ContextThemeWrapper(getActivity(), R.style.BrivivelMaterialTheme);

      if ("Email is already used".equals(desc)) {
        final MaterialDialog.Builder confirm = new MaterialDialog.Builder(themedActivity);
        // Log in switches to the login screen with the typed email; cancel only dismisses the
        // dialog.
        confirm
            .content(R.string.this_email_is_already_used_error)
            .positiveText(R.string.log_in)
            .negativeText(android.R.string.cancel)
            .onPositive((dialog, which) -> showLoginFragment())
            .onNegative((dialog, which) -> dialog.dismiss())
            .build();

        final MaterialDialog alert = confirm.build();

        // Unsubscribing this subscription dismisses the dialog, which ties the dialog to the
        // subscriptions collected by addSubscription.
        addSubscription(
            rx.subscriptions.Subscriptions.create(alert::dismiss)
        );

        alert.show();
        return true;
      } else if ("Registration is closed".equals(desc)) {
        // The hub settings supply the help email used by the send and copy actions.
        final HubSettings hub = appPreferences.getHubSettings();

        final MaterialDialog.Builder confirm = new MaterialDialog.Builder(themedActivity);
        confirm
            .title(R.string.unrecognized_email)
            .content(R.string.please_contact_event_organizer,
                new Object[]{IntentUtils.getSupportEmail(hub.accessCodeHelpEmail)})
            .positiveText(R.string.send_email)
            .negativeText(R.string.copy_email_address)
            .neutralText(android.R.string.cancel)
            .onPositive((dialog, which) -> IntentUtils.sendEmailToSupport(getActivity(), null, hub.accessCodeHelpEmail))
            .onNegative((dialog, which) -> IntentUtils.copyEmailToSupport(getActivity(), hub.accessCodeHelpEmail))
            .onNeutral((dialog, which) -> dialog.dismiss())
            .build();

        final MaterialDialog dialog = confirm.build();

        addSubscription(
            rx.subscriptions.Subscriptions.create(dialog::dismiss)
        );

        dialog.show();
        return true;
      }
    }
    // Messages that match none of the cases are left to the caller.
    return false;
  }

  /**
   * Checks the fields in order and stops at the first failure, setting its error and focusing that
   * field. Returns true only when every check passes. Example: a valid email with the password
   * 12345 fails the length check even when both passwords match.
   */
  private boolean validateCredentials(String email, String password, String repeatPassword) {
    boolean valid = false;

    if (TextUtils.isEmpty(email)) {
      emailEditText.setError(getString(R.string.email_is_empty));
      Utils.requestFocusAndKeyboard(emailEditText.getEditText());

    } else if (!Utils.isValidEmail(email)) {
      emailEditText.setError(getString(R.string.email_is_invalid));
      Utils.requestFocusAndKeyboard(emailEditText.getEditText());

    } else if (TextUtils.isEmpty(password)) {
      passwordEditText.setError(getString(R.string.password_is_empty));
      Utils.requestFocusAndKeyboard(passwordEditText.getEditText());

    } else if (password.length() < 6) {
      passwordEditText.setError(getString(R.string.password_is_too_short));
      Utils.requestFocusAndKeyboard(passwordEditText.getEditText());

    } else if (!password.equals(repeatPassword)) {
      repeatPasswordEditText.setError(getString(R.string.password_does_not_match));
      Utils.requestFocusAndKeyboard(repeatPasswordEditText.getEditText());

    } else {
      valid = true;
    }
    return valid;
  }

  /**
   * Only rejects an empty code; any non-empty text passes.
   */
  private boolean validateAccessCode(String accessCodeText) {
    if (TextUtils.isEmpty(accessCodeText)) {
      accessCode.setError(getString(R.string.please_enter_event_id));
      Utils.requestFocusAndKeyboard(accessCode.getEditText());
      return false;
    } else {
      return true;
    }
  }

  @OnClick(R.id.login)
  public void onLoginClicked() {
    showLoginFragment();
  }

  /* package */ final void showLoginFragment() {
    final View view = getActivity().getCurrentFocus();
    if (view != null) {
      view.clearFocus();
    }

    getBaseActivity().switchInnerFragment(
            LoginFragment.create(nextEventId, emailEditText.getText().toString()),
            R.anim.slide_in_right,
            R.anim.slide_out_left,
            R.anim.slide_in_left,
            R.anim.slide_out_right
    );
  }

  @Override
  public String getTitle(Context context) {
    return context.getString(R.string.sign_up);
  }

  @Override
  public void injectMembers(AppStageComponent component) {
    component.inject(this);
  }

  /**
   * Before the view exists, only the field is stored and onViewCreated applies it later; after
   * that, the visible text is updated at once.
   */
  public void setEmail(String email) {
    this.email = email;
    if (emailEditText != null) {
      emailEditText.setText(email);
    }
  }

}
