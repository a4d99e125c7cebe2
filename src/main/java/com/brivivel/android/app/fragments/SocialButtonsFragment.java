/*
 * Shows social login buttons according to the hub settings, in one of two containers: one laid out
 * for all four buttons, or one whose buttons are shown one by one. A ButtonsViewHolder is bound to
 * each container and sends clicks to the parent fragment. Every settings update runs applySettings
 * again on the main thread. applySettings hides the whole block, shows the full container, or
 * shows the partial container with only the enabled buttons.
 */
package com.brivivel.android.app.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.utils.AppStageInjectable;

public class SocialButtonsFragment extends BaseAppFragment implements AppStageInjectable {

    @BindView(R.id.all_buttons_container)
    ViewGroup allButtonsContainer;
    @BindView(R.id.some_buttons_container)
    ViewGroup someButtonsContainer;
    @BindView(R.id.root_container)
    ViewGroup rootContainer;

    HubSettingsReactiveDataset hubSettingsDataset;

    public interface SocialButtonsListener {
        void onSocialButtonClicked(int buttonType);
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_social_settings_buttons;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The parent fragment is expected to implement SocialButtonsListener, and this cast throws
        // if it does not.
        ButtonsViewHolder allButtonsHolder = new ButtonsViewHolder((SocialButtonsListener) getParentFragment());
        ButterKnife.bind(allButtonsHolder, allButtonsContainer);

        // Only this partial holder is passed to applySettings; buttons in the full container are
        // never toggled one by one.
        ButtonsViewHolder someButtonsHolder = new ButtonsViewHolder((SocialButtonsListener) getParentFragment());
        ButterKnife.bind(someButtonsHolder, someButtonsContainer);

        // Updates move to the main thread because applySettings changes view visibility.
        addSubscription(hubSettingsDataset.getUpdates()
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(settings -> applySettings(someButtonsHolder, settings)));
    }

    private void applySettings(ButtonsViewHolder someButtonsHolder, HubSettings settings) {
        // With no login enabled the whole block is hidden, and both containers keep their earlier
        // visibility.
        if (!settings.twitterLogin && !settings.linkedinLogin && !settings.facebookLogin && !settings.googleLogin) {
            rootContainer.setVisibility(View.GONE);
            return;
        }
        rootContainer.setVisibility(View.VISIBLE);

        // The order of this array only feeds the count below.
        boolean[] logins = {settings.linkedinLogin, settings.facebookLogin, settings.twitterLogin, settings.googleLogin};
        int enabledCount = 0;
        for (boolean login : logins) {
            if (login) {
                enabledCount++;
            }
        }

        // The full container is used only when every login is enabled
        if (enabledCount == 4) {
            allButtonsContainer.setVisibility(View.VISIBLE);
            someButtonsContainer.setVisibility(View.GONE);
        } else {
            // Example: with LinkedIn and Google on, enabledCount is 2, so the partial container
            // shows with only those two buttons visible.
            allButtonsContainer.setVisibility(View.GONE);
            someButtonsContainer.setVisibility(View.VISIBLE);
            someButtonsHolder.linkedinButton.setVisibility(settings.linkedinLogin ? View.VISIBLE : View.GONE);
            someButtonsHolder.facebookButton.setVisibility(settings.facebookLogin ? View.VISIBLE : View.GONE);
            someButtonsHolder.twitterButton.setVisibility(settings.twitterLogin ? View.VISIBLE : View.GONE);
            someButtonsHolder.googlePlusButton.setVisibility(settings.googleLogin ? View.VISIBLE : View.GONE);
        }
    }

    public static class ButtonsViewHolder {
        @BindView(R.id.linked_in_button)
        View linkedinButton;
        @BindView(R.id.facebook_button)
        View facebookButton;
        @BindView(R.id.twitter_button)
        View twitterButton;
        @BindView(R.id.google_plus_button)
        View googlePlusButton;

        /**
         * Each handler below passes its own fixed int code to this listener, so the listener can
         * tell the buttons apart.
         */
        private final SocialButtonsListener mListener;

        public ButtonsViewHolder(SocialButtonsListener listener) {
            mListener = listener;
        }

        @OnClick(R.id.linked_in_button)
        public void onLinkedInClick() {
            mListener.onSocialButtonClicked(2);
        }

        @OnClick(R.id.facebook_button)
        public void onFacebookClick() {
            mListener.onSocialButtonClicked(4);
        }

        @OnClick(R.id.twitter_button)
        public void onTwitterClick() {
            mListener.onSocialButtonClicked(1);
        }

        @OnClick(R.id.google_plus_button)
        public void onGooglePlusClick() {
            mListener.onSocialButtonClicked(3);
        }
    }
}
