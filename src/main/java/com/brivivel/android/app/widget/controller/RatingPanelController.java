/*
 * Drives a rating or review panel for one item, shown only when the app is social and the hub
 * settings allow stars or reviews for the namespace and type. bind reads the settings once, then
 * wires a click that opens the rating screen, or a login or profile step when the user is not
 * logged in. It also subscribes to the briefcase stream to find the user's own rating briefcase
 * for the item. With stars allowed, each emission also fetches the item's rating and fills the bar
 * and texts; otherwise the panel shows a review image and a write or edit prompt. Every
 * subscription goes into one CompositeSubscription, which bind returns.
 */
package com.brivivel.android.app.widget.controller;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.fragments.RatingFragmentBuilder;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.Rating;
import com.brivivel.android.app.model.briefcase.RatingBriefcase;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.FlowUtils;
import com.brivivel.android.app.utils.Utils;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class RatingPanelController {
    final FlowUtils mFlowUtils;
    final SocialProvider mSocialProvider;
    private final BriefcaseHelper mBriefcaseHelper;
    private final AppMetadataHelper mAppMetadataHelper;
    /**
     * Read with getState once per bind call, so a settings change after binding does not alter an
     * already bound panel.
     */
    private final com.yheriatovych.reductor.Cursor<HubSettings> hubSettingsCursor;

    public RatingPanelController(
            SocialProvider socialProvider,
            BriefcaseHelper briefcaseHelper,
            AppMetadataHelper appMetadataHelper,
            FlowUtils flowUtils,
            com.yheriatovych.reductor.Cursor<HubSettings> hubSettingsCursor) {

        mFlowUtils = flowUtils;
        mSocialProvider = socialProvider;
        mBriefcaseHelper = briefcaseHelper;
        mAppMetadataHelper = appMetadataHelper;
        this.hubSettingsCursor = hubSettingsCursor;
    }

    public Subscription bind(
                                    View reviewPanel, String rateItemId,
                                    String title, String namespace, String type,
                                    BaseAppActivity activity) {

        final HubSettings settings = hubSettingsCursor.getState();
        final boolean allowReviews = settings.allowReview(namespace, type);
        final boolean allowRatings = settings.allowStars(namespace, type);
        // Averages depend on stars: if allowRatings is false, allowAverage is false even when
        // showAverage returns true.
        final boolean allowAverage = allowRatings && settings.showAverage(namespace, type);

        // The panel is hidden and an empty subscription returned, so unsubscribing the result is
        // harmless in this case too.
        if (!mAppMetadataHelper.isSocial() || (!allowReviews && !allowRatings)) {
            reviewPanel.setVisibility(View.GONE);
            return Subscriptions.empty();
        }

        final Context context = reviewPanel.getContext();
        // Binds the four annotated views from the panel.
        final RatingViewHolder viewHolder = new RatingViewHolder(reviewPanel);
        // Subscriptions started by clicks join the same composite, so unsubscribing the returned
        // value also cancels a login flow in progress; each click adds one more.
        final CompositeSubscription subs = new CompositeSubscription();

        //noinspection unchecked
        reviewPanel.setOnClickListener(v -> {
            // Deferred, so the modal rating screen opens only when the chain below emits this
            // action.
            Action0 openRating = () -> activity.startActivity(ModalActivity.intent(activity,
                    new RatingFragmentBuilder(namespace, type, rateItemId, title).build()));
            // a guest has to log in or complete the profile before rating
            subs.add(mFlowUtils.loginedState()
                    .concatMap(logined -> logined
                            ? Observable.just(openRating)
                            : mFlowUtils.loginOrCompleteProfileFragment()
                                    .<Action0>map(fragment -> () -> FlowUtils.showCreateProfileFragment(fragment, activity)))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(action -> action.call(),
                            e -> Utils.userError(activity, e, "Error", "login flow error")));
        });

        //noinspection unchecked
        final Observable<RatingBriefcase> ratingsObservable = mBriefcaseHelper.getBriefcaseObservable()
                .flatMap(briefcases -> Observable.from(briefcases)
                        .ofType(RatingBriefcase.class)
                        .first(briefcase -> ((RatingBriefcase.RatingAttrs) briefcase.attrs).targetId.equals(rateItemId))
                        .onErrorReturn(e -> null));

        // For each briefcase list, ratingsObservable emits the first rating briefcase whose target
        // id equals rateItemId, or null when none matches: first signals an error on no match, and
        // onErrorReturn turns that error into null.
        if (allowRatings) {
            // With stars, the review image gives way to the rating bar.
            viewHolder.mReviewImage.setVisibility(View.GONE);
            //noinspection unchecked
            subs.add(
                    ratingsObservable
                            .switchMap(briefcase -> mSocialProvider.rating(rateItemId)
                                    .onErrorReturn(e -> {
                                        // A failed fetch is logged and replaced by null, so the
                                        // panel still shows the user's own rate. switchMap drops a
                                        // fetch still pending when a newer briefcase list arrives.
                                        timber.log.Timber.e(e, "can not fetch rating for %s %s", title, rateItemId);
                                        return null;
                                    })
                                    .map(rating -> Pair.create(briefcase, rating)))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(pair -> {
                                Rating rating = pair.second;
                                RatingBriefcase briefcase = pair.first;
                                // Bar value is the average when averages are allowed and a rating
                                // was fetched, else the user's own rate, else left as it was; e.g.
                                // allowAverage false with an own rate of 4 shows 4.
                                if (allowAverage && rating != null) {
                                    viewHolder.mRatingBar.setRating(rating.average);
                                } else if (briefcase != null) {
                                    viewHolder.mRatingBar.setRating(((RatingBriefcase.RatingAttrs) briefcase.attrs).rate);
                                }
                                viewHolder.mRatingBar.setVisibility(View.VISIBLE);
                                // With a fetched rating and a nonzero count, the plural count
                                // shows only if averages are allowed; a null rating or a zero
                                // count shows the be-first prompt, whether or not averages are
                                // allowed.
                                if (rating != null && rating.ratesCount != 0) {
                                    if (allowAverage) {
                                        viewHolder.mRatingCountTextView.setText(context.getResources()
                                                .getQuantityString(R.plurals.d_ratings, rating.ratesCount,
                                                        rating.ratesCount));
                                        viewHolder.mRatingCountTextView.setVisibility(View.VISIBLE);
                                    } else {
                                        viewHolder.mRatingCountTextView.setVisibility(View.GONE);
                                    }
                                } else {
                                    viewHolder.mRatingCountTextView.setText(R.string.no_ratings_be_first);
                                    viewHolder.mRatingCountTextView.setVisibility(View.VISIBLE);
                                }
                                if (briefcase != null) {
                                    // rate must be non-null because intValue unboxes it, and the
                                    // fraction is dropped: 3.5 shows as 3.
                                    Float rate = ((RatingBriefcase.RatingAttrs) briefcase.attrs).rate;
                                    viewHolder.mYourRatingTextView.setVisibility(View.VISIBLE);
                                    viewHolder.mYourRatingTextView.setText(
                                            context.getString(R.string.your_rating_d, rate.intValue()));
                                } else {
                                    viewHolder.mYourRatingTextView.setVisibility(View.GONE);
                                    // Cleared as well as hidden, so no earlier rate remains in the
                                    // view.
                                    viewHolder.mYourRatingTextView.setText("");
                                }
                                // The panel becomes visible only after the first emission.
                                reviewPanel.setVisibility(View.VISIBLE);
                            })
            );
        } else {
            // Review-only mode: no bar, and the review image stands in for it.
            viewHolder.mRatingBar.setVisibility(View.GONE);
            viewHolder.mReviewImage.setVisibility(View.VISIBLE);
            //noinspection unchecked
            subs.add(
                    ratingsObservable
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(briefcase -> {
                                // No briefcase, or a null or empty comment, gives the write
                                // prompt; a stored comment gives the edit prompt.
                                boolean hasComment = briefcase != null
                                        && !TextUtils.isEmpty(((RatingBriefcase.RatingAttrs) briefcase.attrs).comment);
                                viewHolder.mYourRatingTextView.setText(hasComment
                                        ? context.getString(R.string.edit_your_review)
                                        : context.getString(R.string.write_a_review));
                                viewHolder.mYourRatingTextView.setVisibility(View.VISIBLE);
                                reviewPanel.setVisibility(View.VISIBLE);
                            })
            );
        }
        // The caller owns this composite; unsubscribing it stops the panel updates and any pending
        // login flows.
        return subs;
    }

    // The members below are the bodies of this package's lambda helpers (RatingClickListener,
    // RatingSubmitAction, RatingVisibilityFunc, FragmentRatingFunc, RatingRefreshAction,
    // ActionInvoker, RatingErrorAction); each does the same as its lambda in bind.

    void onRatingSystemClick(String namespace, String type, String rateItemId, String title,
                             BaseAppActivity activity, CompositeSubscription subs, View v) {
        // Same flow as the panel click in bind, with the composite passed in.
        Action0 openRating = () -> activity.startActivity(ModalActivity.intent(activity,
                new RatingFragmentBuilder(namespace, type, rateItemId, title).build()));
        // a guest has to log in or complete the profile before rating
        subs.add(mFlowUtils.loginedState()
                .concatMap(logined -> logined
                        ? Observable.just(openRating)
                        : mFlowUtils.loginOrCompleteProfileFragment()
                                .<Action0>map(fragment -> () -> FlowUtils.showCreateProfileFragment(fragment, activity)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action -> action.call(),
                        e -> Utils.userError(activity, e, "Error", "login flow error")));
    }

    static void startIntent(String namespace, String type, String rateItemId, String title,
                            BaseAppActivity activity) {
        // Opens the rating screen as a modal with no login check.
        activity.startActivity(ModalActivity.intent(activity,
                new RatingFragmentBuilder(namespace, type, rateItemId, title).build()));
    }

    Observable<Action0> isRatingVisible(Action0 openRating, BaseAppActivity activity, Boolean logined) {
        // Picks the action stream for one login state: true yields openRating once, false yields
        // one show-profile action for each fragment emitted.
        return logined
                ? Observable.just(openRating)
                : mFlowUtils.loginOrCompleteProfileFragment()
                        .<Action0>map(fragment -> () -> FlowUtils.showCreateProfileFragment(fragment, activity));
    }

    static Action0 isFragmentAccepted(BaseAppActivity activity, BaseAppFragment fragment) {
        // Nothing is shown until the returned action is called.
        return () -> FlowUtils.showCreateProfileFragment(fragment, activity);
    }

    static void refresh(BaseAppFragment fragment, BaseAppActivity activity) {
        // Shows the fragment right away, unlike isFragmentAccepted, which defers it.
        FlowUtils.showCreateProfileFragment(fragment, activity);
    }

    static void invoke(Action0 action) {
        action.call();
    }

    static void logOnError(BaseAppActivity activity, Throwable e) {
        // Reports a login flow failure to the user through the shared error helper.
        Utils.userError(activity, e, "Error", "login flow error");
    }

    /**
     * Holds the panel views looked up by id; all four ids must exist in the panel layout, since
     * these bindings are required.
     */
    static class RatingViewHolder {
        @BindView(R.id.rating_count)
        TextView mRatingCountTextView;

        @BindView(R.id.your_rating)
        TextView mYourRatingTextView;

        @BindView(R.id.rate_item_bar)
        RatingBar mRatingBar;

        @BindView(R.id.note_imageView)
        View mReviewImage;

        RatingViewHolder(View view) {
            // Binding happens in the constructor, so the fields are set before bind touches them.
            ButterKnife.bind(this, view);
        }
    }

}
