/*
 * Screen where the user enters an access code, submits it and waits for the access state to report
 * whether it was accepted. Submit, from the button or the keyboard's done action, checks the text,
 * shows progress and passes the code to settingsProvider. A subscription to accessStateRelay then
 * turns later states into a granted flag that either closes the activity or shows an error and
 * refocuses the field. A help dialog can email support using the hub settings, and the static
 * methods take the fragment as an argument and are reached through small callback objects.
 */
package com.brivivel.android.app.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.IntentUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.brivivel.android.app.widget.ProgressLayout;

import java.util.concurrent.TimeUnit;

public class AccessCodeFragment extends BaseAppFragment implements AppStageInjectable {

    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;
    @BindView(R.id.access_code)
    FloatLabelEditText mAccessCode;
    @BindView(R.id.need_help)
    View needHelpIV;

    /**
     * Both are assigned by component.inject in injectMembers, not here, and are read in
     * onViewCreated, onSubmitClick and showHelpDialog.
     */
    AppSettingsProvider settingsProvider;
    com.yheriatovych.reductor.Cursor<AccessSettings.State> accessStateRelay;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_access_code;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The timer emits on RxJava's computation scheduler, so the tick is moved to the main
        // thread before FocusAccessCodeAction touches the field; addSubscription keeps the
        // subscription with the fragment.
        addSubscription(rx.Observable.timer(500L, TimeUnit.MILLISECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(FocusAccessCodeAction.create(this)));

        // View widths are only known after layout, so this waits for the first global layout, sets
        // the field's right padding to the help view's width, and then removes itself so it runs
        // only once.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                EditText editText = mAccessCode.getEditText();
                editText.setPadding(editText.getPaddingLeft(), editText.getPaddingTop(),
                        needHelpIV.getWidth(), editText.getPaddingBottom());
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        mAccessCode.getEditText().setOnEditorActionListener(EditorActionListener.create(this));
        // Access states pass through AccessStateMapper and AccessResultFunction, and skip(1)
        // discards the first value that survives both, so onAccessResult reacts only to the values
        // after it.
        addSubscription(com.yheriatovych.reductor.rx.RxStore.asObservable(accessStateRelay)
                .filter(AccessStateMapper.getInstance())
                .map(AccessResultFunction.getInstance())
                .skip(1)
                .subscribe(AccessResultAction.create(this)));
    }

    static void requestAccessCodeFocus(AccessCodeFragment fragment, Long tick) {
        Utils.requestFocusAndKeyboard(fragment.mAccessCode.getEditText());
    }

    /**
     * Returning true consumes the done action after submitting; any other action returns false and
     * is left to the default handling.
     */
    static boolean onEditorAction(AccessCodeFragment fragment, TextView view, int actionId, KeyEvent event) {
        boolean handled;
        // 6 is EditorInfo.IME_ACTION_DONE
        if (actionId == 6) {
            fragment.onSubmitClick();
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Granted means the view state no longer asks to check access: checkAccess() false gives true,
     * and true gives false.
     */
    static Boolean isAccessGranted(AccessSettings.State state) {
        return !state.viewState().checkAccess();
    }

    static void onAccessResult(AccessCodeFragment fragment, Boolean granted) {
        // Always returns to content first, which clears the progress state shown by onSubmitClick,
        // whatever the result.
        fragment.mProgressLayout.switchState(ProgressLayout.State.CONTENT);
        // When access is denied, the error appears only if the field has text, so an empty field
        // just regains focus; when it is granted, the hosting activity finishes.
        if (!granted) {
            if (!TextUtils.isEmpty(fragment.mAccessCode.getEditText().getText())) {
                fragment.mAccessCode.setError(fragment.getString(R.string.invalid_event_id));
            }
            Utils.requestFocusAndKeyboard(fragment.mAccessCode.getEditText());
        } else {
            fragment.getBaseActivity().finish();
        }
    }

    @OnClick(R.id.need_help)
    public void onNeedHelpClick() {
        showHelpDialog();
    }

    @OnClick(R.id.submit_button)
    public void onSubmitClick() {
        final String accessCode = mAccessCode.getText().toString();
        // An empty code shows a prompt error and refocuses the field without reaching
        // settingsProvider or showing progress.
        if (TextUtils.isEmpty(accessCode)) {
            mAccessCode.setError(getString(R.string.please_enter_event_id));
            Utils.requestFocusAndKeyboard(mAccessCode.getEditText());
            return;
        }

        // Progress is shown and the keyboard hidden before the code is handed off; the answer
        // arrives later through the accessStateRelay subscription, which switches back to content.
        mProgressLayout.switchState(ProgressLayout.State.PROGRESS);
        Utils.hideKeyboard(getBaseActivity(), mProgressLayout);
        settingsProvider.setAccessCode(accessCode);
    }

    private void showHelpDialog() {
        // Hub settings are read each time the dialog opens and captured by the positive-button
        // callback.
        HubSettings settings = settingsProvider.getHubSettings();

        new com.afollestad.materialdialogs.MaterialDialog.Builder(getActivity())
                .title(R.string.event_id)
                .content(R.string.an_event_id_is_assigned_to_registered_attendees)
                .positiveText(R.string.contact_support)
                .negativeText(R.string.close)
                .onPositive(ContactSupportCallback.create(this, settings))
                .onNegative(DismissDialogCallback.getInstance())
                .show();
    }

    static void onContactSupportClick(AccessCodeFragment fragment, HubSettings settings,
            com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction action) {
        // Uses the help message and support address from the settings captured when the dialog was
        // built.
        IntentUtils.sendEmailToSupport(fragment.getContext(), settings.accessCodeHelpMsg, settings.accessCodeHelpEmail);
    }

    /**
     * Reached through DismissDialogCallback on the negative button; it only dismisses the dialog.
     */
    static void onCloseClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction action) {
        dialog.dismiss();
    }

    @Override
    public boolean hideSystemToolbar() {
        return true;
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
