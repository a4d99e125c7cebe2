/*
 * Shows a help text and, through emailSupport, starts a mail to support. The view first shows the
 * default text built from getSupportEmail(null). Each hub settings update then replaces it with
 * the hub's help message, or, when that is empty, with the default text naming the hub's help
 * email. The latest settings are kept so that emailSupport can address the hub's email; before any
 * arrive, it passes null.
 */
package com.brivivel.android.app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.IntentUtils;

import javax.inject.Inject;

/**
 * Help screen: the hub's help message, or a default text naming the support address, and a
 * button that writes a mail to support.
 */
public class HelpEmailFragment extends BaseAppFragment implements AppStageInjectable {

    @BindView(R.id.help_email)
    View mHelpEmailBtn;
    @BindView(R.id.help_text)
    TextView mHelpTextView;

    @Inject AppSettingsProvider settingsProvider;

    /**
     * The latest hub settings; null until they have arrived, which leaves the default address.
     */
    private HubSettings mHubSettings;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_help_email;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before subscribing, so the screen has text even if the settings never arrive or fail
        // to load.
        mHelpTextView.setText(getString(R.string.help_email_text, IntentUtils.getSupportEmail(null)));
        // Observed on the main thread because the callback writes to the text view and to the
        // field emailSupport reads.
        addSubscription(settingsProvider.hubSettingsUpdates()
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(settings -> {
                    mHubSettings = settings;
                    // TextUtils.isEmpty treats both null and "" as empty, so either falls back to
                    // the default text, with the hub's email, which may itself be null.
                    mHelpTextView.setText(TextUtils.isEmpty(settings.accessCodeHelpMsg)
                            ? getString(R.string.help_email_text, IntentUtils.getSupportEmail(settings.accessCodeHelpEmail))
                            : settings.accessCodeHelpMsg);
                }, error -> timber.log.Timber.e(error, "hub settings for help not loaded")));
    }

    void emailSupport() {
        // The address argument comes from the latest settings, or null when none have arrived yet.
        IntentUtils.sendEmailToSupport(getActivity(), null,
                mHubSettings != null ? mHubSettings.accessCodeHelpEmail : null);
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.help_email_title);
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }
}
