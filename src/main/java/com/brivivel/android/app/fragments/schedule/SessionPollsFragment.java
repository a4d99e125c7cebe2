/*
 * Shows the polls of the session whose id newInstance puts in the arguments. onCreate reads that
 * id, creates the adapter once and feeds it the user's attendee id from MyAttendeeDataset.
 * onViewCreated attaches the adapter and turns the pull gesture into a signal on the refreshes
 * subject. onResume merges those signals with the adapter's own update requests, starts one load
 * at once and swaps each filtered answer into the adapter. The stream built in onResume is passed
 * to unsubscribeOnPause, and a new one is built on every resume.
 */
package com.brivivel.android.app.fragments.schedule;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.timeline.SocialAdapterContainer;
import com.brivivel.android.app.adapters.timeline.TimeLineAdapter;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.utils.AppStageInjectable;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

/**
 * The quick polls of one session, shown as timeline items: the ones that are published and not
 * hidden, as the session screen counts them. They are loaded on every resume and on pull to
 * refresh.
 */
public class SessionPollsFragment extends BaseAppFragment implements SocialAdapterContainer, AppStageInjectable {

    /**
     * Bundle key for the session id; newInstance writes it and onCreate reads it.
     */
    private static final String ARG_SESSION_ID = "SessionPollsFragment.ARG_SESSION_ID";

    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_text)
    TextView mEmptyText;

    @Inject SocialProvider socialProvider;
    @Inject MyAttendeeDataset myAttendeeDataset;

    /**
     * The session whose polls are requested, read once in onCreate.
     */
    private String sessionId;
    private TimeLineAdapter mAdapter;
    /**
     * Pull-to-refresh signals. A PublishSubject only delivers to its current subscribers, so a
     * signal sent while no onResume stream is subscribed is dropped.
     */
    private final PublishSubject<Void> refreshes = PublishSubject.create();

    public static SessionPollsFragment newInstance(String sessionId) {
        Bundle args = new Bundle();
        args.putString(ARG_SESSION_ID, sessionId);
        SessionPollsFragment fragment = new SessionPollsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_session_polls;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments from newInstance: a fragment made with the bare constructor has
        // none, and getArguments() returns null here.
        sessionId = getArguments().getString(ARG_SESSION_ID);
        // Created in onCreate rather than onViewCreated, so the same adapter, with the attendee id
        // already set on it, is reused when the view is created again.
        mAdapter = new TimeLineAdapter(this);
        // The adapter tells the user's own hidden polls apart by the attendee id.
        subscribe(myAttendeeDataset.getUpdates()
                .filter(attendee -> attendee != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(attendee -> mAdapter.setMyAttendeeId(attendee.id),
                        error -> timber.log.Timber.e(error, "no attendee for the polls")));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        // Sends null as a Void signal; only the arrival matters downstream.
        mSwipeLayout.setOnRefreshListener(() -> refreshes.onNext(null));
    }

    @Override
    public void onResume() {
        super.onResume();
        // startWith(null) triggers the first load as soon as the fragment resumes. switchMap drops
        // a load still in flight when a newer request arrives, so only the latest answer reaches
        // the list. For example, if the answer has 5 items and isVisiblePoll rejects 2, the
        // adapter receives a list of 3.
        unsubscribeOnPause(Observable.merge(refreshes, mAdapter.getUpdatesRequests())
                .startWith((Void) null)
                .doOnNext(request -> mSwipeLayout.setRefreshing(true))
                .switchMap(request -> socialProvider.pollsForSession(sessionId)
                        .flatMap(response -> Observable.from(response.items)
                                .filter(SessionFragment::isVisiblePoll)
                                .toList())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(error -> {
                            // Errors are handled inside the switchMap, so the outer stream stays
                            // subscribed and the next refresh still works.
                            timber.log.Timber.e(error, "fail to load polls for session");
                            // Needed here because onErrorResumeNext(empty) emits no item, so the
                            // subscribe block that also stops the spinner never runs after a
                            // failure.
                            mSwipeLayout.setRefreshing(false);
                        })
                        .onErrorResumeNext(Observable.empty()))
                .subscribe(polls -> {
                    // Runs on the main thread, because of the observeOn inside the switchMap.
                    mSwipeLayout.setRefreshing(false);
                    mAdapter.swap(polls);
                    // The empty line shows only when no visible poll is left, for example when
                    // every item was filtered out.
                    mEmptyText.setVisibility(polls.isEmpty() ? View.VISIBLE : View.GONE);
                }));
    }

    @Override
    public void disableSwipeToRefresh(boolean disable) {
        // Callback from the adapter container; passing true turns off the swipe layout, and with
        // it the pull gesture.
        mSwipeLayout.setEnabled(!disable);
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.session_polls);
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }
}
