/*
 * Shows a form for rating and reviewing one target, fits the form to the hub settings for the
 * current source, and stores the result locally. injectMembers fills its fields from a component
 * before the view is built. onViewCreated then hides the star row, the feedback field or the
 * anonymous switch according to HubSettings, picks the title, and prefills the form from an
 * earlier rating of the same target. The submit button and the submit menu item both run onSubmit.
 * onSubmit checks the input against the same settings, saves a RatingBriefcase and finishes the
 * activity with RESULT_OK.
 */
package com.brivivel.android.app.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.annotations.BriefcaseEventId;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.briefcase.RatingBriefcase;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.MenuTint;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.ClearableFloatLabelEditText;
import com.brivivel.android.app.widget.SwitchCompatFix;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class RatingFragment extends BaseAppFragment implements AppStageInjectable {

    /**
     * These fields name the item being rated and the source the rating comes from; targetId also
     * selects which stored rating prefills the form.
     */
    String targetId;
    String targetType;
    String sourceId;
    String sourceType;
    @BriefcaseEventId
    String briefcaseEventId;

    @BindView(R.id.anonymously_switch)
    SwitchCompatFix anonymouslySwitch;
    @BindView(R.id.rating_bar)
    RatingBar ratingBar;
    @BindView(R.id.feedback_edit_text)
    ClearableFloatLabelEditText feedbackEditText;
    @BindView(R.id.tap_star_text_view)
    TextView tapStarTextView;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;

    @BindViews({R.id.tap_star_text_view, R.id.rating_bar})
    List<View> starsViews;

    /**
     * The code reads this with getState each time it needs the settings, so onViewCreated and
     * onSubmit each see the state current at their own call.
     */
    com.yheriatovych.reductor.Cursor<HubSettings> hubSettingsSource;
    SocialProvider socialProvider;

    HoustonProvider houstonProvider;

    /**
     * Holds the one live application-colors subscription for the menu; each menu creation replaces
     * it through set.
     */
    private rx.subscriptions.SerialSubscription optionsMenuSubscription;

    /**
     * Stays null when both stars and review are allowed, and getTitle then falls back to the
     * combined rate-and-review string.
     */
    private String mTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rating;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        HubSettings hubSettings = hubSettingsSource.getState();

        boolean allowStars = hubSettings.allowStars(sourceType, sourceId);
        // Without stars the feedback field is the only input. Its hint therefore drops the
        // optional wording, and a 500 ms timer opens the keyboard on it, observed on the main
        // thread because it touches views.
        if (!allowStars) {
            ButterKnife.apply(starsViews, Utils.visibilityAction(View.GONE));
            feedbackEditText.setHint(getString(R.string.feedback));
            // Show the keyboard on the feedback field shortly after the view appears
            addSubscription(rx.Observable.timer(500, TimeUnit.MILLISECONDS)
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(delay -> Utils.requestFocusAndKeyboard(feedbackEditText.getEditText())));
        } else {
            feedbackEditText.setHint(getString(R.string.feedback_optional));
        }
        boolean allowReview = hubSettings.allowReview(sourceType, sourceId);
        if (!allowReview) {
            feedbackEditText.setVisibility(View.GONE);
        }
        boolean allowAnonymous = hubSettings.allowAnonymous(sourceType, sourceId);
        if (!allowAnonymous) {
            anonymouslySwitch.setVisibility(View.GONE);
        }

        // The title is chosen in this order: with review off the rate title wins, even when stars
        // are also off; with review on but stars off it is the review title; with both allowed
        // mTitle stays null. setupTitle must run after this choice so getTitle sees it.
        if (!allowReview) {
            mTitle = getString(R.string.rate);
        } else if (!allowStars) {
            mTitle = getString(R.string.review);
        }
        getBaseActivity().setupTitle(this);

        // Prefill the form from an existing rating of the same target
        rx.Observable.from(getBaseActivity().getBriefcaseHelper().getBriefcases())
                .ofType(RatingBriefcase.class)
                .firstOrDefault(null, ratingBriefcase -> ((RatingBriefcase.RatingAttrs) ratingBriefcase.attrs).targetId.equals(targetId))
                .onErrorReturn(throwable -> null)
                .filter(RxUtils.notNull)
                .subscribe(ratingBriefcase -> {
                    // Runs only for the first stored RatingBriefcase whose targetId equals this
                    // targetId. firstOrDefault emits null when none matches, and onErrorReturn
                    // turns any error in the search into null. The notNull filter then drops that
                    // null, so in both cases the form stays empty.
                    RatingBriefcase.RatingAttrs attrs = (RatingBriefcase.RatingAttrs) ratingBriefcase.attrs;
                    tapStarTextView.setText(R.string.tap_a_star_to_re_rate);
                    ratingBar.setRating(attrs.rate);
                    feedbackEditText.setText(attrs.comment);
                    // Places the cursor after the prefilled comment.
                    feedbackEditText.getEditText().setSelection(feedbackEditText.getText().length());
                    anonymouslySwitch.setChecked(attrs.isAnonymous, false);
                });
    }

    @OnClick(R.id.submit_button)
    public void onSubmit() {
        final float rating = ratingBar.getRating();
        HubSettings hubSettings = hubSettingsSource.getState();

        // A zero rating counts as unrated only when stars are allowed. The scroll to the top and
        // the 1.2x pulse of the rating bar point the user to the stars, and nothing is saved.
        if (rating == 0 && hubSettings.allowStars(sourceType, sourceId)) {
            mScrollView.smoothScrollTo(0, 0);
            // Scale the rating bar up and back to draw attention to it
            android.support.v4.view.ViewCompat.animate(ratingBar)
                    .scaleX(1.2f)
                    .scaleY(1.2f)
                    .withEndAction(() -> android.support.v4.view.ViewCompat.animate(ratingBar)
                            .scaleX(1.0f)
                            .scaleY(1.0f));
            return;
        }

        final String feedbackText = feedbackEditText.getText().toString();
        // Example: with stars off, review on and an empty field, the feedback_is_empty toast shows
        // and nothing is saved. With stars on, empty feedback is accepted.
        if (!hubSettings.allowStars(sourceType, sourceId)
                && hubSettings.allowReview(sourceType, sourceId)
                && TextUtils.isEmpty(feedbackText)) {
            Toast.makeText(getActivity(), R.string.feedback_is_empty, Toast.LENGTH_SHORT).show();
            return;
        }

        final boolean anonymously = anonymouslySwitch.isChecked();
        // With stars off, the saved rating is whatever the hidden bar holds: 0, or the prefilled
        // value. With both stars and review off, the form passes both checks and saves that rating
        // with an empty comment.
        getBaseActivity().getBriefcaseHelper().saveLocal(
                new RatingBriefcase(targetId, targetType, rating, feedbackText, anonymously, briefcaseEventId));


        // The result is set before finish so the calling activity receives RESULT_OK.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_save, menu);

        // A new SerialSubscription is created only on the first call or after the previous one was
        // unsubscribed, and addSubscription registers it only at that point.
        if (optionsMenuSubscription == null || optionsMenuSubscription.isUnsubscribed()) {
            optionsMenuSubscription = new rx.subscriptions.SerialSubscription();
            addSubscription(optionsMenuSubscription);
        }

        // set unsubscribes the previous colors subscription, so repeated menu creation keeps only
        // one active. The second value of each emitted pair, cast to Integer, tints the menu
        // icons.
        optionsMenuSubscription.set(houstonProvider
                .getApplicationColors()
                .subscribe(applicationColors -> MenuTint.colorIcons(getBaseActivity(), menu, (Integer) applicationColors.second)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Sends the menu's submit item through the same checks as the submit button.
        if (item.getItemId() == R.id.submit) {
            onSubmit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getTitle(Context context) {
        return mTitle != null ? mTitle : context.getString(R.string.rate_and_review);
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }
}
