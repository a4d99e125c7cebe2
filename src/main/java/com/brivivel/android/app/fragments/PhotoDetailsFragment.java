/*
 * Shows photo posts, named by ids in the arguments, in a swipeable pager. onCreate makes one
 * BehaviorSubject per id and fetches each post's details into the subject at the same index. The
 * adapter combines each page's subject with the briefcase list, flags details whose id is among
 * the hidden content ids, and loads the image through ImageLoadAction. A second BehaviorSubject
 * holds the selected index; page changes update it, and saving state, resuming and positioning the
 * pager read it. Pooled page layouts each carry a CompositeSubscription tag, which is cleared when
 * the layout is reused and when it is detached from the window.
 */
package com.brivivel.android.app.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.util.Pools;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.brivivel.android.app.BaseBrivivelApplication;
import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.model.briefcase.Briefcase;
import com.brivivel.android.app.model.briefcase.ContentHideBriefcase;
import com.brivivel.android.app.model.timeline.TimeLineDisplayGroup;
import com.brivivel.android.app.model.timeline.TimelineDetails;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.providers.timeline.LocalTimelineManager;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.widget.progress.MaterialProgressView;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

public class PhotoDetailsFragment extends BaseAppFragment implements AppStageInjectable {

    /**
     * Key for the index in saved state; the arguments store the first index under "selected"
     * instead.
     */
    public static final String SELECTED_ITEM = "selected_item";
    @BindView(R.id.pager) ViewPager mViewPager;
    /**
     * Index i holds the details for photoPostIds[i]; BehaviorSubject keeps the latest value, so a
     * page created after its fetch finished still receives it at once.
     */
    List<BehaviorSubject<TimelineDetails>> mDetailsObservables;

    @Inject KeenHelper keenHelper;
    @Inject Context context;
    @Inject MyAttendeeDataset myAttendeeDataset;
    @Inject HubSettingsReactiveDataset hubSettingsDataset;
    @Inject SocialProvider socialProvider;
    @Inject AppMetadataHelper appMetadataHelper;
    @Inject LocalTimelineManager timelineManager;
    private PagerAdapter mAdapter;
    private String[] photoPostIds;
    /**
     * Created with a starting value, so toBlocking().first() returns immediately instead of
     * waiting for an emission.
     */
    private BehaviorSubject<Integer> mSelectedItem;

    /**
     * Create a new instance of PhotoDetailsFragment for the photo posts
     * of the given group.
     */
    public static PhotoDetailsFragment newInstance(TimeLineDisplayGroup timeLineDisplayGroup, int selectedItemPosition) {
        // The array follows entry order, so selectedItemPosition names the same entry in the group
        // and in the pager.
        String[] photoPostIds = new String[timeLineDisplayGroup.entry.size()];
        for (int i = 0; i < timeLineDisplayGroup.entry.size(); i++) {
            photoPostIds[i] = timeLineDisplayGroup.entry.get(i).id;
        }
        return newInstance(photoPostIds, selectedItemPosition);
    }

    /**
     * Create a new instance of PhotoDetailsFragment for the given
     * photo post ids.
     */
    public static PhotoDetailsFragment newInstance(String[] photoPostIds, int selectedItemPosition) {
        Bundle args = new Bundle();
        args.putInt("selected", selectedItemPosition);
        args.putStringArray("photoPostIds", photoPostIds);

        PhotoDetailsFragment fragment = new PhotoDetailsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_photo_details;
    }

    @Override
    public boolean hideSystemToolbar() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photoPostIds = getArguments().getStringArray("photoPostIds");
        // A saved index wins over the argument, so after recreation the pager returns to the page
        // last shown rather than the one first opened.
        int selectedItem = savedInstanceState != null
                ? savedInstanceState.getInt(SELECTED_ITEM)
                : getArguments().getInt("selected");

        mSelectedItem = BehaviorSubject.create(selectedItem);

        mDetailsObservables = new ArrayList<>(photoPostIds.length);
        for (int i = 0, size = photoPostIds.length; i < size; i++) {
            mDetailsObservables.add(BehaviorSubject.create());
            // Only the selected index passes true, which reports a content view once the details
            // arrive; with three ids and selected index 1, only post 1 is reported.
            requestUpdateFor(i, selectedItem == i);
        }

        // The adapter gets this same list object, so details pushed into it reach the pages the
        // adapter builds.
        mAdapter = new PhotoDetailsFragment.PhotoPagerAdapter(context, getBaseActivity().getBriefcaseHelper().getBriefcaseObservable(), mDetailsObservables);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SELECTED_ITEM, mSelectedItem.toBlocking().first());
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no ids, photoPostIds[index] would throw. Each resume refetches the current post
        // without reporting a view, and the new value reaches its page through the subject.
        if (photoPostIds.length > 0) {
            requestUpdateFor(mSelectedItem.toBlocking().first(), false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Keeps two pages on each side of the current one instantiated, so neighbours are already
        // loading when swiped to.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
        {
            @Override
            public void onPageSelected(int position) {
                mSelectedItem.onNext(position);
            }
        });
        // Called after setAdapter because the pager ignores an index while it has no adapter.
        mViewPager.setCurrentItem(mSelectedItem.toBlocking().first());
    }

    /**
     * Fetches one post's details and pushes them into the subject at index. Errors are logged by
     * doOnError and then dropped by the empty error handler, so a failed fetch leaves that subject
     * without a new value instead of raising an unhandled error.
     */
    private void requestUpdateFor(int index, boolean requestBitmaps) {
        final String photoPostId = photoPostIds[index];

        addSubscription(socialProvider.fetchTimelinePhotoThread(photoPostId)
                .doOnError(e -> timber.log.Timber.e(e, "Failed to fetch photo details"))
                .subscribe(details -> {
                    if (requestBitmaps) {
                        keenHelper.reportViewContentScreenOf(details.owner.id, photoPostId);
                    }
                    mDetailsObservables.get(index).onNext(details);
                }, e -> { })
        );
    }

    static void logPhotoError(Throwable e) {
        timber.log.Timber.e(e, "Failed to fetch photo details");
    }

    /**
     * Does the same as the success handler in requestUpdateFor, for the given fragment.
     */
    static void onDetailsFetched(PhotoDetailsFragment fragment, boolean requestBitmaps, String photoPostId, int index,
                                 TimelineDetails details) {
        if (requestBitmaps) {
            fragment.keenHelper.reportViewContentScreenOf(details.owner.id, photoPostId);
        }
        fragment.mDetailsObservables.get(index).onNext(details);
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }

    /**
     * Builds each page from a pooled or newly inflated layout and keeps the page's subscriptions
     * in a CompositeSubscription stored as the layout's tag; detaching the layout from the window
     * clears them.
     */
    static class PhotoPagerAdapter extends PagerAdapter implements View.OnAttachStateChangeListener {
        /**
         * Holds up to 10 released layouts; acquire returns null when the pool is empty, which
         * leads to inflation.
         */
        private Pools.Pool<RelativeLayout> viewPool = new Pools.SimplePool<>(10);
        private Observable<List<Briefcase>> briefcaseObservable;
        private List<BehaviorSubject<TimelineDetails>> detailsObservables;
        Context context;

        public PhotoPagerAdapter(Context context,
                          Observable<List<Briefcase>> briefcaseObservable,
                          List<BehaviorSubject<TimelineDetails>> detailsObservables) {
            this.briefcaseObservable = briefcaseObservable;
            this.detailsObservables = detailsObservables;
            this.context = context;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            RelativeLayout relativeLayout = viewPool.acquire();
            if (relativeLayout == null) {
                relativeLayout = (RelativeLayout) LayoutInflater.from(container.getContext())
                        .inflate(R.layout.details_photo_item, container, false);
                // The listener is added only at inflation, since a pooled layout already carries
                // it and adding it again would register it twice.
                relativeLayout.addOnAttachStateChangeListener(this);
            }
            final View retryView = relativeLayout.findViewById(R.id.retry_container);
            final SubsamplingScaleImageView imageView = (SubsamplingScaleImageView) relativeLayout.findViewById(R.id.image_view);
            final MaterialProgressView progressView = (MaterialProgressView) relativeLayout.findViewById(R.id.progress);
            final View retryHolder = relativeLayout.findViewById(R.id.retry_holder);
            final View hiddenLayout = relativeLayout.findViewById(R.id.hidden_layout);

            // Bounds how far the image can zoom in.
            imageView.setMinimumDpi(80);

            // The tag is created once per layout and then reused; clearing it drops whatever a
            // previous position subscribed, so a recycled page stops receiving that position's
            // details and image.
            if (!(relativeLayout.getTag() instanceof CompositeSubscription)) {
                relativeLayout.setTag(new CompositeSubscription());
            }
            // unsubscribe any subscription previously made
            unsubscribeTag(relativeLayout);

            final CompositeSubscription tag = (CompositeSubscription) relativeLayout.getTag();
            // ids of the content hidden through the briefcase
            Observable<Set<String>> briefcaseNamesObservable = briefcaseObservable.flatMap(briefcases -> Observable.from(briefcases)
                    .ofType(ContentHideBriefcase.class)
                    .map(briefcase -> ((ContentHideBriefcase.ContentHideAttrs) briefcase.attrs).contentId)
                    .toList()
                    .map(HashSet::new));
            // marks the details as hidden when their content id is among the hidden ones
            final Observable<TimelineDetails> combined = Observable.combineLatest(detailsObservables.get(position), briefcaseNamesObservable, (details, hiddenIds) -> {
                // Mutates the object held by the subject, so the hidden status stays on later
                // emissions of it. With hidden ids {"p1"}, details with id "p1" get status true
                // and other ids keep theirs.
                if (hiddenIds.contains(details.id)) {
                    details.hidden = details.hidden.withStatus(true);
                }
                return details;
            });
            // combineLatest waits until both the details and the hidden ids have emitted, then
            // reruns on either, so the page also updates when the briefcase list changes.
            tag.add(combined
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(details -> {
                        boolean hidden = details.hidden.status();
                        hiddenLayout.setClickable(hidden);
                        hiddenLayout.setVisibility(hidden ? View.VISIBLE : View.GONE);
                        // The image location comes from the "url" attribute of the details.
                        Uri uri = Uri.parse(details.attrs.get("url"));
                        Observable<Integer> loadingProgress = BaseBrivivelApplication.getApp(context)
                                .getImageLoadingProgress(uri)
                                .observeOn(AndroidSchedulers.mainThread());
                        // Added to the same tag so the progress feed stops together with the
                        // page's other subscriptions.
                        tag.add(loadingProgress.subscribe(progressView::setProgressValue));
                        // Every emission starts a new load into this page's tag, including one
                        // caused only by a briefcase change.
                        new ImageLoadAction(this, retryView, retryHolder, progressView, tag, imageView, uri).call();
                    }));
            container.addView(relativeLayout, 0);
            return relativeLayout;
        }

        /**
         * Same pipeline as briefcaseNamesObservable in instantiateItem: the content ids of
         * ContentHideBriefcase entries, collected into a set.
         */
        static Observable<Set<String>> extractPhotoIds(List<Briefcase> briefcases) {
            return Observable.from(briefcases)
                    .ofType(ContentHideBriefcase.class)
                    .map(briefcase -> ((ContentHideBriefcase.ContentHideAttrs) briefcase.attrs).contentId)
                    .toList()
                    .map(HashSet::new);
        }

        /**
         * Same rule as the combine step in instantiateItem.
         */
        static TimelineDetails combinePhotoDetails(TimelineDetails details, Set<String> hiddenIds) {
            if (hiddenIds.contains(details.id)) {
                details.hidden = details.hidden.withStatus(true);
            }
            return details;
        }

        /**
         * clear() unsubscribes everything but leaves the composite usable; unsubscribe() would
         * make every later add unsubscribe at once.
         */
        private void unsubscribeTag(View relativeLayout) {
            if (relativeLayout.getTag() instanceof CompositeSubscription) {
                ((CompositeSubscription) relativeLayout.getTag()).clear();
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            RelativeLayout relativeLayout = (RelativeLayout) object;
            container.removeView(relativeLayout);
            // A released layout keeps its tag; instantiateItem clears it again before reuse.
            viewPool.release(relativeLayout);
        }

        @Override
        public int getCount() {
            // One page per post id, since the fragment creates one subject per id.
            return detailsObservables.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the layout itself as the page key, so this comparison
            // matches a view to its page.
            return view.equals(object);
        }

        @Override
        public void onViewAttachedToWindow(View view) {

        }

        @Override
        public void onViewDetachedFromWindow(View view) {
            // Stops the page's details, progress and image subscriptions once the page leaves the
            // window.
            unsubscribeTag(view);
        }
    }
}
