/*
 * Binds SignupFragment's views with Butter Knife on top of the base login binding. The constructor
 * lets the superclass bind first, then assigns the fragment's view fields, routes debounced clicks
 * on the login view to onLoginClicked and resolves the link color. unbind clears the same fields
 * and listener before delegating to the superclass. The email field is not bound here because the
 * fragment looks it up itself.
 */
package com.brivivel.android.app.fragments.profile;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.base.BaseLoginFragment_ViewBinding;
import com.brivivel.android.app.widget.BrivivelButton;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.brivivel.android.app.widget.ProgressLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public class SignupFragment_ViewBinding extends BaseLoginFragment_ViewBinding {
  private SignupFragment target;

  private View loginView;

  public SignupFragment_ViewBinding(final SignupFragment target, View source) {
    // Base class bindings come first, and this binding adds its own fields on top of them.
    super(target, source);

    this.target = target;

    View view;
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.password_edit_text, "field 'passwordEditText'", FloatLabelEditText.class);
    target.repeatPasswordEditText = Utils.findRequiredViewAsType(source, R.id.repeat_password_edit_text, "field 'repeatPasswordEditText'", FloatLabelEditText.class);
    target.signUpInfoTextView = Utils.findRequiredViewAsType(source, R.id.sign_up_info_text_view, "field 'signUpInfoTextView'", TextView.class);
    target.mSignupButton = Utils.findRequiredViewAsType(source, R.id.sign_up_button, "field 'mSignupButton'", BrivivelButton.class);
    target.appIcon = Utils.findRequiredViewAsType(source, R.id.app_icon, "field 'appIcon'", RoundedImageView.class);
    target.appName = Utils.findRequiredViewAsType(source, R.id.app_name, "field 'appName'", TextView.class);
    target.accessCode = Utils.findRequiredViewAsType(source, R.id.access_code, "field 'accessCode'", FloatLabelEditText.class);
    target.accessCodeLayout = Utils.findRequiredView(source, R.id.access_code_layout, "field 'accessCodeLayout'");
    target.needHelpIV = Utils.findRequiredView(source, R.id.need_help, "field 'needHelpIV'");
    // Kept in loginView so unbind can remove the listener, which captures the fragment.
    view = Utils.findRequiredView(source, R.id.login, "method 'onLoginClicked'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClicked();
      }
    });

    Context context = source.getContext();
    // The color is read from the source view's context at bind time.
    target.linkColor = ContextCompat.getColor(context, R.color.gunmetal);
  }

  @Override
  public void unbind() {
    SignupFragment target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressLayout = null;
    target.passwordEditText = null;
    target.repeatPasswordEditText = null;
    target.signUpInfoTextView = null;
    target.mSignupButton = null;
    target.appIcon = null;
    target.appName = null;
    target.accessCode = null;
    target.accessCodeLayout = null;
    target.needHelpIV = null;

    loginView.setOnClickListener(null);
    loginView = null;

    // The superclass unbind runs last, after this class has cleared its own references.
    super.unbind();
  }
}
