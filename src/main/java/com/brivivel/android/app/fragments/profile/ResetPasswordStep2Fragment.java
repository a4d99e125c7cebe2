/*
 * Shows the second reset-password screen in modal mode. It reads ResetPasswordParams, writes a
 * message that names the email with that email in bold, and finishes the whole host activity when
 * Continue is tapped.
 */
package com.brivivel.android.app.fragments.profile;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.ResetPasswordParams;
import com.brivivel.android.app.utils.Utils;

/**
 * Second reset-password step: tells the user where the reset email went. Continue closes the
 * step.
 */
public class ResetPasswordStep2Fragment extends BaseAppFragment
        implements ParametrizedFragment<ResetPasswordParams> {

    @BindView(R.id.message)
    TextView messageTV;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reset_password_step_2;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The params must be present and carry the email; a null params object throws here.
        ResetPasswordParams params = getParams(this);
        String email = params.email();
        // The email is formatted into the string resource, so it appears in the text for the span
        // call below to find.
        messageTV.setText(getString(R.string.reset_password_email_sent, email));
        // Puts the email in bold inside the message that contains it.
        Utils.textSpan(messageTV, email, new StyleSpan(Typeface.BOLD));
    }

    @OnClick(R.id.continue_action)
    void onContinueClick() {
        // Finishes the activity instead of going back to step one. getActivity() returns null when
        // the fragment is detached, so this relies on the click arriving while it is attached.
        getActivity().finish();
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.reset_password);
    }

    /**
     * Returning true makes this screen open in modal mode.
     */
    @Override
    public boolean startInModalMode() {
        return true;
    }
}
