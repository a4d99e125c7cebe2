/*
 * Shows a message asking the user to verify their email, with the address in bold, and waits until
 * the profile reports it as verified. While the screen is resumed it polls the profile, and the
 * continue button runs the same check on demand. checkRoutine maps the profile's isVerified flag
 * to a Boolean and turns any error into false, so a failed request counts as not verified. Once
 * true arrives, handleLogin is given Observable.just(true). Going back starts a logout.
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
import com.brivivel.android.app.activities.AccessCodeActivity;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseLoginFragment;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.ProgressLayout;
import com.hannesdorfmann.fragmentargs.annotation.Arg;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class ProfileVerificationFragment extends BaseLoginFragment {

    /**
     * The builder requires both email and password.
     */
    public static ProfileVerificationFragment create(String email, String password) {
        return new ProfileVerificationFragmentBuilder(email, password).build();
    }

    @Arg
    String email;

    @Arg
    String password;

    @BindView(R.id.progress_layout)
    ProgressLayout progressLayout;

    @BindView(R.id.message)
    TextView messageTV;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        messageTV.setText(getString(R.string.email_verification_message, email));
        // Bolds the email where it appears inside the message text.
        Utils.textSpan(messageTV, email, new StyleSpan(Typeface.BOLD));
    }

    @Override
    public void onResume() {
        // unsubscribeOnPause ties polling to the resumed state, so each onResume starts again with
        // the 5-second delay. The identity filter drops false results, so only a verified check
        // reaches handleLogin.
        super.onResume();

        // checks the profile after 5 seconds, then every 60 seconds
        unsubscribeOnPause(Observable.interval(5, 60, TimeUnit.SECONDS)
                .flatMap(tick -> checkRoutine())
                .filter(rx.internal.util.UtilityFunctions.identity())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(verified -> handleLogin(Observable.just(true))));
    }

    @OnClick(R.id.continue_action)
    protected void onCheckClick() {
        showProgress();
        unsubscribeOnDestroy(checkRoutine()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(verified -> {
                    if (verified) {
                        handleLogin(Observable.just(true));
                    }
                })
                .subscribe(verified -> showContent()));
    }

    /**
     * Gives one Boolean for each profile request and never fails: a request error becomes false.
     */
    final Observable<Boolean> checkRoutine() {
        return socialProvider.myProfile()
                .map(profile -> profile.isVerified)
                .onErrorReturn(error -> false);
    }

    /**
     * Shows progress while a new verification email is requested, and shows content again when a
     * result arrives.
     */
    private void resendEmail() {
        showProgress();
        unsubscribeOnDestroy(socialProvider.profileResendVerification()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(result -> showContent())
                .subscribe(RxUtils.nop()));
    }

    @Override
    public boolean onBackPressed() {
        // leaving this screen logs the unverified profile out
        socialProvider.logout().subscribe(RxUtils.nop());
        return false;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.email_verification_title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_verify_email;
    }

    @Override
    public boolean startInModalMode() {
        return true;
    }

    @Override
    protected void showProgress() {
        progressLayout.switchState(ProgressLayout.State.PROGRESS);
    }

    @Override
    protected void showContent() {
        progressLayout.switchState(ProgressLayout.State.CONTENT);
    }

    @Override
    public void injectMembers(AppStageComponent builder) {
        builder.inject(this);
    }

    @Override
    protected void showAccessCodeField(boolean show) {
        if (show) {
            startActivity(AccessCodeActivity.intent(getBaseActivity()));
        }
    }
}
