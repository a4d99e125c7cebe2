/*
 * Presents the attendee mention picker. bindView feeds hub settings updates to the view and sets
 * up a serial slot for searches. loadAttendee turns each query into a type-ahead search, and
 * either the resulting items or an error is shown on the attached view. Clicks on close and on an
 * attendee go straight to the view. Every view call goes through withView, so results that arrive
 * after detach are dropped.
 */
package com.brivivel.android.app.mvp.attendees;

import com.brivivel.android.app.model.attendee.AttendeeStripped;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;

import rx.subscriptions.SerialSubscription;
import rx.subscriptions.CompositeSubscription;

public class MentionAttendeesPresenterImpl
        extends BasePresenter<MentionAttendeesPresenter.View>
        implements MentionAttendeesPresenter {

    private final RpcApi rpcApi;

    private final HubSettingsReactiveDataset settingsDataset;

    /**
     * Null until the first bind, so a non-empty search needs a bound view.
     */
    private SerialSubscription attendeesSearchSub;

    public MentionAttendeesPresenterImpl(HubSettingsReactiveDataset settingsDataset, RpcApi rpcApi) {
        this.rpcApi = rpcApi;
        this.settingsDataset = settingsDataset;
    }

    @Override
    protected void bindView(MentionAttendeesPresenter.View view, CompositeSubscription subscription) {
        // Each new search placed in the SerialSubscription replaces the previous one, and the
        // SerialSubscription is disposed together with the view binding.
        attendeesSearchSub = new SerialSubscription();
        subscription.add(attendeesSearchSub);

        subscription.add(settingsDataset.getUpdates()
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(AttendeesSettingsAction.create(view)));
    }

    @Override
    public void closeClicked() {
        withView(CloseClickedAction.getInstance());
    }

    @Override
    public void attendeeClicked(AttendeeStripped attendee) {
        withView(MentionAttendeeAction.create(attendee));
    }

    @Override
    public void loadAttendee(String query) {
        if (query.length() == 0) {
            withView(EmptyQueryCloseAction.getInstance());
            return;
        }

        // The first character is dropped and the rest trimmed. A query of "x ann " searches for
        // "ann", while "x" or "x  " leaves nothing and shows an empty list.
        query = query.subSequence(1, query.length()).toString().trim();

        if (query.length() > 0) {

            // Setting the serial slot unsubscribes the previous search, so a slow response to an
            // older query cannot overwrite newer results. The outcome is handled on the main
            // thread.
            attendeesSearchSub.set(rpcApi.attendeeTypeAheadSearch(query, 50)
                    .map(ListResponseItemsFunc.getInstance())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(MentionAttendeesLoadedAction.create(this),
                            MentionAttendeesErrorAction.create(this)));
        } else {
            withView(EmptyMentionResultAction.getInstance());
        }
    }
}
