/*
 * Drives the attendee list screen. On each bind it reads hub settings, computes the sort options
 * and subscribes the view to the provider's attendee states and view states. User events go back
 * to the provider (load more, change sorting, reload). The sort dialog and the login flow run as
 * one-shot subscriptions inside innerSubscription. Both sets of subscriptions belong to the
 * binding composite, so detaching or rebinding disposes them.
 */
package com.brivivel.android.app.mvp.attendees;

import com.brivivel.android.app.adapters.attendee.AttendeeSorting;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.datasets.AttendeesProvider;
import com.brivivel.android.app.utils.FlowUtils;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class AttendeesPresenterImpl extends BasePresenter<AttendeesPresenter.View>
        implements AttendeesPresenter {

    /**
     * Package-visible so that SortByDialogAction can read it; it is recomputed from hub settings
     * on every bind.
     */
    List<AttendeeSorting> sortingVariants;

    private final AttendeesProvider attendeesProvider;
    private final FlowUtils flowUtils;
    private final FollowBookmarkController bookmarkController;
    private final AppSettingsProvider appSettingsProvider;

    /**
     * Created in bindView and nested in the binding composite. It is null before the first bind,
     * so sortByClicked and onSignupClicked need a bound view.
     */
    private CompositeSubscription innerSubscription;

    public AttendeesPresenterImpl(AttendeesProvider attendeesProvider, FlowUtils flowUtils,
                                  FollowBookmarkController bookmarkController,
                                  AppSettingsProvider appSettingsProvider) {
        this.attendeesProvider = attendeesProvider;
        this.flowUtils = flowUtils;
        this.bookmarkController = bookmarkController;
        this.appSettingsProvider = appSettingsProvider;
    }

    @Override
    protected void bindView(AttendeesPresenter.View view, CompositeSubscription subscription) {

        // Hub settings must be non-null here, because their flags are read directly.
        final HubSettings hubSettings = appSettingsProvider.getHubSettings();

        sortingVariants = createSortingOptions(hubSettings);

        //noinspection UnnecessaryLocalVariable
        final boolean showPrecreated = hubSettings.showPrecreatedProfiles;
        //noinspection UnnecessaryLocalVariable
        final boolean hideCompany = hubSettings.hideProfileCompany;
        //noinspection UnnecessaryLocalVariable
        final boolean hidePosition = hubSettings.hideProfilePosition;

        innerSubscription = new CompositeSubscription();
        subscription.add(innerSubscription);

        bookmarkController.updateBookmarks();

        // The flags captured now apply to every later state, so a settings change takes effect
        // only at the next bind.
        subscription.add(attendeesProvider.attendeesStateUpdates()
                .subscribe(AttendeeStateAction.create(showPrecreated, view, hideCompany, hidePosition)));

        subscription.add(attendeesProvider.viewStates()
                .subscribe(ViewStateAction.create(view)));
    }

    private rx.Observable<AttendeeSorting> selectedAttendeeFilter() {
        return attendeesProvider.selectedSortingObservable()
                .map(SortingToAttendeeSortingFunc.getInstance());
    }

    @Override
    public void onListEndReached() {
        attendeesProvider.loadMore();
    }

    /**
     * The new sorting is stored before the reload is requested.
     */
    @Override
    public void onAttendeeSortingChanged(AttendeeSorting sorting) {
        attendeesProvider.setSorting(sorting);
        attendeesProvider.reload();
    }

    @Override
    public void sortByClicked() {
        // first takes the currently selected sorting and then completes, so each click opens at
        // most one dialog. The result is delivered on the main thread before the view is touched.
        innerSubscription.add(selectedAttendeeFilter()
                .first()
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(SortingSelectedAction.create(this)));
    }

    private List<AttendeeSorting> createSortingOptions(HubSettings hubSettings) {
        AttendeeSorting[] values = AttendeeSorting.values();
        // Drops the last enum constant: an enum of five constants keeps its first four. The
        // ArrayList copy is needed because Arrays.asList is fixed-size, and remove on it would
        // throw.
        values = Arrays.copyOfRange(values, 0, values.length - 1);
        List<AttendeeSorting> sortings = new ArrayList<>(Arrays.asList(values));

        // Removing a constant that is not in the list leaves the list unchanged.
        sortings.remove(AttendeeSorting.RATING);

        boolean filtered = hubSettings.hideProfileCompany;
        if (filtered) {
            sortings.remove(AttendeeSorting.COMPANY);
        }
        return sortings;
    }

    @Override
    public void refresh() {
        attendeesProvider.reload();
        appSettingsProvider.reload();
    }

    @Override
    public void onSignupClicked() {
        // The login action is delivered on the main thread and reaches the view through
        // LoginRequiredAction.
        innerSubscription.add(flowUtils.loginActionRequired()
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(LoginRequiredAction.create(this)));
    }
}
