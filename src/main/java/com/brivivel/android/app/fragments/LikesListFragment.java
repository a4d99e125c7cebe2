/*
 * Loads the likers of one post over RpcApi and keeps them on screen with the user first. The post
 * id comes from the arguments newInstance writes. onViewCreated feeds each value of mReloads
 * through switchMap into reloadLikes, joins the result with the user's own attendee through
 * combineLatest, and hands the sorted list to updateLikesList. A pull to refresh pushes another
 * value into mReloads. Hub settings, watched separately, toggle company and position in the rows.
 */
package com.brivivel.android.app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.AttendeeAdapter;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.profiles.AttendeeProfileFragmentBuilder;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.timeline.TimelineDetails;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;

/**
 * The people who like a post or a photo, the user first, each opening the person's profile. Pull
 * to refresh loads the likes again.
 */
public class LikesListFragment extends BaseAppFragment implements AppStageInjectable {

    private static final String ARG_POST_ID = "postId";

    @Inject RpcApi rpcApi;
    @Inject MyAttendeeDataset myAttendeeDataset;
    @Inject HubSettingsReactiveDataset hubSettingsDataset;
    @Inject FollowBookmarkController bookmarkController;

    private SwipeRefreshLayout mSwipeLayout;
    private TextView mEmptyText;
    private AttendeeAdapter mAdapter;

    private String mPostId;
    /**
     * Seeded with one value, so the likes load as soon as they are watched; each later value
     * (a pull to refresh) loads them again.
     */
    private final BehaviorSubject<Void> mReloads = BehaviorSubject.create((Void) null);

    public static LikesListFragment newInstance(String postId) {
        Bundle args = new Bundle();
        args.putString(ARG_POST_ID, postId);

        LikesListFragment fragment = new LikesListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_likes_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null unless the fragment was given arguments, as newInstance does, and
        // this line would then fail.
        mPostId = getArguments().getString(ARG_POST_ID);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSwipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_layout);
        mEmptyText = (TextView) view.findViewById(R.id.empty_text);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        mAdapter = new AttendeeAdapter(getBaseActivity(), bookmarkController);
        mAdapter.setOnItemClickListener(LikeAttendeeConsumer.create(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        mSwipeLayout.setOnRefreshListener(LikesRefreshListener.create(this));

        // The settings hold hide flags, so each is negated to get a show flag;
        // notifyDataSetChanged redraws rows already bound.
        addSubscription(hubSettingsDataset.getUpdates()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(settings -> {
                    mAdapter.showCompany(!settings.hideProfileCompany);
                    mAdapter.showPosition(!settings.hideProfilePosition);
                    mAdapter.notifyDataSetChanged();
                }, LikesErrorConsumer.getInstance()));

        // switchMap drops a load still running when a new reload arrives, so only the newest
        // answer reaches the list; the seeded subject also starts a load each time the view is
        // built again.
        Observable<List<Attendee>> likers = mReloads.switchMap(LikesReloadMapper.create(this));
        // combineLatest emits nothing until both the user's attendee and a first list of likers
        // have arrived; after that a change in either re-sorts and redraws.
        addSubscription(Observable.combineLatest(myAttendeeDataset.getUpdates(), likers,
                AttendeeListCombiner.getInstance())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LikesListConsumer.create(this), LikesErrorConsumer.getInstance()));
    }

    @Override
    public void onDestroyView() {
        // Late callbacks find these views null; setLoading and showError check for it. The adapter
        // is kept.
        mSwipeLayout = null;
        mEmptyText = null;
        super.onDestroyView();
    }

    /**
     * The likers of the post, each once; a failed load shows the error and gives nothing, so the
     * list stays as it was.
     */
    static Observable<List<Attendee>> reloadLikes(LikesListFragment fragment, Void reload) {
        return fragment.rpcApi.fetchTimelinePhotoThread(fragment.mPostId)
                .map(details -> {
                    List<Attendee> likers = new ArrayList<>();
                    Set<String> ids = new HashSet<>();
                    for (TimelineDetails.Like like : mapTimelineLikes(details)) {
                        Attendee attendee = getLikedAttendee(like);
                        // ids.add is false for an id already seen, so a person who liked twice
                        // appears once, at the first like: likers A, B, A give [A, B]. Likes
                        // without an attendee are skipped.
                        if (attendee != null && ids.add(getAttendeeId(attendee))) {
                            likers.add(attendee);
                        }
                    }
                    return likers;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> setLoading(fragment, true))
                .doOnError(ThrowableLogger.getInstance())
                .doOnError(error -> fragment.showError())
                .doOnTerminate(() -> setLoading(fragment, false))
                .onErrorResumeNext(Observable.<List<Attendee>>empty());
    }

    static List<TimelineDetails.Like> mapTimelineLikes(TimelineDetails details) {
        return Utils.emptyIfNull(details.likes);
    }

    static Attendee getLikedAttendee(TimelineDetails.Like like) {
        return like.attendee;
    }

    static String getAttendeeId(Attendee attendee) {
        return attendee.id;
    }

    /**
     * The likers with the user first.
     */
    static List<Attendee> combineAttendeeList(Attendee me, List<Attendee> likers) {
        List<Attendee> sorted = new ArrayList<>(likers);
        // Collections.sort is stable, so likers the comparator ranks equal keep the order the
        // server sent.
        Collections.sort(sorted, (a, b) -> (Integer) AttendeePairCombiner.create(me).call(a, b));
        return sorted;
    }

    static List<Attendee> combineAttendees(List<Attendee> likers, Attendee me) {
        return combineAttendeeList(me, likers);
    }

    /**
     * Puts the user before everybody else; the others keep their order.
     */
    static Integer compareAttendees(Attendee me, Attendee first, Attendee second) {
        String myId = me != null ? me.id : null;
        boolean firstIsMe = myId != null && myId.equals(first.id);
        boolean secondIsMe = myId != null && myId.equals(second.id);
        return firstIsMe == secondIsMe ? 0 : firstIsMe ? -1 : 1;
    }

    static void onLikesLoaded(LikesListFragment fragment, List<Attendee> likers) {
        // The spinner is stopped on every list, including one that comes only from a change to the
        // user's attendee.
        setLoading(fragment, false);
        updateLikesList(fragment, likers);
    }

    static void updateLikesList(LikesListFragment fragment, List<Attendee> likers) {
        // After onDestroyView the views are gone; this returns instead of touching a null
        // mEmptyText.
        if (fragment.getView() == null) {
            return;
        }
        fragment.mAdapter.setItems(likers);
        // The text is set again on each update because showError may have replaced it with the
        // load error.
        fragment.mEmptyText.setText(R.string.no_likes);
        fragment.mEmptyText.setVisibility(likers.isEmpty() ? View.VISIBLE : View.GONE);
    }

    static void setLoading(LikesListFragment fragment, Boolean loading) {
        if (fragment.mSwipeLayout != null) {
            fragment.mSwipeLayout.setRefreshing(loading);
        }
    }

    static void refreshLikes(LikesListFragment fragment) {
        // Any value counts; mReloads keeps it, so switchMap starts a fresh load and cancels one in
        // flight.
        fragment.mReloads.onNext(null);
    }

    static void onLikeAttendee(LikesListFragment fragment, Attendee attendee) {
        fragment.getBaseActivity().switchContent(
                AttendeeProfileFragmentBuilder.newAttendeeProfileFragment(attendee.id), true);
    }

    static void onLikesError(Throwable error) {
        timber.log.Timber.e(error, "likes not shown");
    }

    static void logError(Throwable error) {
        timber.log.Timber.e(error, "likes not loaded");
    }

    final void showError() {
        // Shown only on an empty list, so a failed refresh leaves the earlier likers on screen
        // with just the spinner stopped.
        if (mEmptyText != null && mAdapter.getItemCount() == 0) {
            mEmptyText.setText(R.string.can_not_load_likes);
            mEmptyText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.likes_title);
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        // The component fills the four @Inject fields; this must happen before onViewCreated reads
        // them.
        component.inject(this);
    }
}
