package com.brivivel.android.app.fragments.guide;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.guide.TwitterAdapter;
import com.brivivel.android.app.fragments.base.BaseAppFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import twitter4j.Query;
import twitter4j.Status;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;

/**
 * The tweets of a Twitter search ("query" argument), newest first. Pull to refresh, or retry
 * after an error, loads the tweets newer than the newest one shown; the field on top narrows the
 * loaded tweets by text or author. Tweets come from twitter4j, configured as that library reads
 * its settings.
 */
public class TwitterQueryFragment extends BaseAppFragment {

    private static final String ARG_QUERY = "query";
    /**
     * Each load asks the search for at most 50 tweets.
     */
    private static final int PAGE_SIZE = 50;

    SwipeRefreshLayout mSwipeLayout;
    TextView mEmptyText;
    View mRetryButton;

    private TwitterAdapter mAdapter;
    /**
     * Every loaded tweet, newest first; kept across views.
     */
    private final ArrayList<Status> loadedStatuses = new ArrayList<>();
    /**
     * Starts with an empty list so newestIds has a value (null) before the first trigger, since
     * withLatestFrom drops triggers that come before its other source emits; it also lets the
     * empty state show at once.
     */
    private final rx.subjects.BehaviorSubject<List<Status>> statuses =
            rx.subjects.BehaviorSubject.create((List<Status>) Collections.<Status>emptyList());
    /**
     * Starts empty so the list shows before anything is typed, and an empty text keeps every
     * tweet.
     */
    private final rx.subjects.BehaviorSubject<String> filterText = rx.subjects.BehaviorSubject.create("");
    private final rx.subjects.PublishSubject<Void> refreshes = rx.subjects.PublishSubject.create();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_twitter_query;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final String query = getArguments().getString(ARG_QUERY);

        mSwipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_layout);
        mEmptyText = (TextView) view.findViewById(R.id.empty_text);
        mRetryButton = view.findViewById(R.id.retry);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        EditText filterField = (EditText) view.findViewById(R.id.twitter_filter_text);

        mAdapter = new TwitterAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);

        final rx.functions.Action1<String> textHandler = TwitterTextHandler.create(this);
        filterField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                textHandler.call(s.toString());
            }
        });

        final rx.subjects.PublishSubject<Void> retries = rx.subjects.PublishSubject.create();
        // Void subjects carry null, the only Void value.
        mSwipeLayout.setOnRefreshListener(() -> refreshes.onNext(null));
        mRetryButton.setOnClickListener(v -> retries.onNext(null));
        // A retry click is passed on as a refresh.
        addSubscription(retries.map(TwitterRetryAction.create(this, refreshes)).subscribe());

        // The shown list: the loaded tweets narrowed by the field's text.
        addSubscription(Observable.combineLatest(statuses, filterText, TwitterQueryCombiner.getInstance())
                .subscribe(TwitterAdapterUpdater.create(this, mAdapter)));

        // Each refresh (and the first one at once) loads the tweets newer than the newest loaded.
        Observable<Long> newestIds = statuses.map(list -> list.isEmpty() ? null
                : (Long) StatusIdExtractor.getInstance().call(list.get(0)));
        // switchMap drops a load still running when a newer refresh comes. Errors are caught per
        // load, inside switchMap, so one failed load does not end this chain and later refreshes
        // still load.
        addSubscription(refreshes.startWith((Void) null)
                .withLatestFrom(newestIds, (trigger, newestId) -> (Observable<List<Status>>)
                        TwitterSubscriptionAction.create(this, query, statuses).call(newestId, trigger))
                .switchMap(page -> page.onErrorResumeNext(error -> {
                    TwitterErrorReporter.create(this).call(error);
                    return Observable.empty();
                }))
                .subscribe());
    }

    /**
     * Loads the tweets of the query newer than the given tweet id (null: the newest page), adds
     * them in front of the loaded ones and publishes the whole list to infoSubscriber.
     */
    static Object subscribeQuery(TwitterQueryFragment fragment, String query,
                                 rx.subjects.BehaviorSubject infoSubscriber, Long lastStatus, Void aVoid) {
        fragment.mSwipeLayout.setRefreshing(true);
        fragment.mRetryButton.setVisibility(View.GONE);
        // The search and the append run on the io thread; publishing runs on the main thread. The
        // spinner stops on success or error, but not for a load dropped by a newer refresh, whose
        // successor stops it instead.
        return Observable.fromCallable(TwitterQueryLoader.create(fragment, query, lastStatus))
                .subscribeOn(Schedulers.io())
                .map(StatusListAppender.create(fragment.loadedStatuses))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(TwitterResultsHandler.create(infoSubscriber))
                .doOnTerminate(() -> fragment.mSwipeLayout.setRefreshing(false));
    }

    /**
     * date holds a tweet id, not a time: only tweets with a greater id, so newer ones, are asked
     * for. Null asks for the newest page.
     */
    static Object loadTweets(TwitterQueryFragment fragment, String query, Long date) {
        Query search = new Query(query).count(PAGE_SIZE);
        if (date != null) {
            search.setSinceId(date);
        }
        try {
            return TwitterFactory.getSingleton().search(search).getTweets();
        } catch (TwitterException e) {
            // TwitterException is checked; it goes on wrapped in a RuntimeException, so the load
            // ends with an error rather than a result.
            throw rx.exceptions.Exceptions.propagate(e);
        }
    }

    /**
     * Puts the new tweets, newest first, in front of the loaded ones and returns a copy of them
     * all.
     */
    static Object appendList(ArrayList list, List statuses) {
        // Example: loaded [5, 4] and new [7, 6] give [7, 6, 5, 4]. The copy keeps a list already
        // published from changing when the next page comes.
        list.addAll(0, statuses);
        return new ArrayList<Status>(list);
    }

    static void appendStatuses(rx.subjects.BehaviorSubject subscriber, List statuses) {
        subscriber.onNext(statuses);
    }

    static Object retryQuery(TwitterQueryFragment fragment, rx.subjects.PublishSubject subscriber, Void aVoid) {
        subscriber.onNext(aVoid);
        return aVoid;
    }

    static void handleText(TwitterQueryFragment fragment, String s) {
        fragment.filterText.onNext(s);
    }

    /**
     * The tweets that match the text; all of them for an empty text.
     */
    static Object combineQuery(List statuses, String query) {
        if (TextUtils.isEmpty(query)) {
            // The same list is returned, not a copy.
            return statuses;
        }
        List<Status> result = new ArrayList<>();
        for (Object status : statuses) {
            if ((Boolean) StatusQueryFilter.create(query).call((Status) status)) {
                result.add((Status) status);
            }
        }
        return result;
    }

    /**
     * True when the text or the author's name or screen name holds the query, ignoring case.
     */
    static Object matchesQuery(String query, Status status) {
        String needle = query.toLowerCase();
        // A tweet without text or user, or a user without a name, is checked on the remaining
        // fields only.
        return contains(status.getText(), needle)
                || (status.getUser() != null
                    && (contains(status.getUser().getName(), needle)
                        || contains(status.getUser().getScreenName(), needle)));
    }

    private static boolean contains(String text, String needle) {
        return text != null && text.toLowerCase().contains(needle);
    }

    static void updateAdapter(TwitterQueryFragment fragment, TwitterAdapter adapter, List statuses) {
        adapter.setStatuses(statuses);
        // The empty text also shows when tweets are loaded but the filter matches none.
        fragment.mEmptyText.setVisibility(statuses.isEmpty() ? View.VISIBLE : View.GONE);
    }

    static void reportError(TwitterQueryFragment fragment, Throwable throwable) {
        // The tweets already loaded stay shown; only the spinner and the retry button change.
        timber.log.Timber.e(throwable, "twitter search error");
        fragment.mSwipeLayout.setRefreshing(false);
        fragment.mRetryButton.setVisibility(View.VISIBLE);
    }
}
