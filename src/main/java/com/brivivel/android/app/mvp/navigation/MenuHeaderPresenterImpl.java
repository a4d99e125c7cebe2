/*
 * Binds the drawer header to two datasets, passing each profile and each attendee update to the
 * view on the main thread and only logging errors. Both subscriptions join the bind's
 * CompositeSubscription, so they end together with it.
 */
package com.brivivel.android.app.mvp.navigation;

import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Feeds the drawer header with the user's profile and attendee as the datasets publish them; both
 * datasets load on first use.
 */
public class MenuHeaderPresenterImpl extends BasePresenter<MenuHeaderPresenter.View> implements MenuHeaderPresenter {

    private final ProfileReactiveDataset profileReactiveDataset;
    private final MyAttendeeDataset myAttendeeDataset;

    public MenuHeaderPresenterImpl(ProfileReactiveDataset profileReactiveDataset,
                                   MyAttendeeDataset myAttendeeDataset) {
        this.profileReactiveDataset = profileReactiveDataset;
        this.myAttendeeDataset = myAttendeeDataset;
    }

    @Override
    protected void bindView(View view, CompositeSubscription subscriptions) {
        // An error ends this stream, so the view gets no more profiles until the next bind.
        subscriptions.add(profileReactiveDataset.getUpdates()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onProfileReceived,
                        error -> timber.log.Timber.e(error, "can not show the profile in the menu")));

        // Runs apart from the profile stream, so either may reach the view first.
        subscriptions.add(myAttendeeDataset.getUpdates()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onMyAttendeeReceived,
                        error -> timber.log.Timber.e(error, "can not show the attendee in the menu")));
    }
}
