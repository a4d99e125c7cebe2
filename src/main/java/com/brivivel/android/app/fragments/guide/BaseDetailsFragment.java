/*
 * Shows one guide item in detail: it inflates a shared layout with optional header and action bar
 * stubs, then fills in the title, subtitle, description, documents, booths and a rating panel, and
 * for speakers it lists their sessions grouped by schedule. Subclasses supply the item and its
 * texts through the abstract getters. The item is bound once from getItem() and again when the
 * application config arrives; that config also sets mFeatureId and mFeatureType before the rating
 * panel is rebound. A global layout listener expands the description when everything below it is
 * hidden. Static package-level helpers repeat the lambda bodies so other classes can call them.
 */
package com.brivivel.android.app.fragments.guide;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.adapters.guide.DocumentsAdapter;
import com.brivivel.android.app.adapters.guide.schedule.AttachedSessionsAdapter;
import com.brivivel.android.app.adapters.guide.schedule.BaseSessionsAdapter;
import com.brivivel.android.app.data.Identifiable;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.features.guide.ScheduleFeature;
import com.brivivel.android.app.model.features.items.Booth;
import com.brivivel.android.app.model.features.items.Day;
import com.brivivel.android.app.model.features.items.FileItem;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.model.features.items.Speaker;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.SessionParams;
import com.brivivel.android.app.utils.MultipleListenerScrollable;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.ExpandablePanel;
import com.brivivel.android.app.widget.RichTextView;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.brivivel.android.app.widget.controller.GuideActionFabController;
import com.brivivel.android.app.widget.controller.RatingPanelController;
import com.brivivel.android.app.widget.controller.SessionReminderController;
import com.github.clans.fab.FloatingActionMenu;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * T must be both Identifiable, for getId() in ratings and analytics, and Parcelable; subclasses
 * pick the concrete item type.
 */
public abstract class BaseDetailsFragment<T extends Identifiable & Parcelable> extends BaseAppFragment {

    /**
     * These injected fields are package-visible or wider so the members injector in this package
     * can assign them directly. They must be set before onCreate, which already passes
     * sessionReminderController to the sessions adapter.
     */
    public KeenHelper keenHelper;
    protected SocialProvider socialProvider;
    public FollowBookmarkController bookmarkController;
    protected GuideActionFabController guideActionFabController;
    RatingPanelController ratingPanelController;
    SessionReminderController sessionReminderController;
    HoustonProvider houstonProvider;

    // common views
    @BindView(R.id.ratingPanel) View mRatingLayout;
    @BindView(R.id.description_header) TextView mDescriptionHeader;
    @BindView(R.id.description) RichTextView mDescriptionView;
    @BindView(R.id.showMoreDescription) View mDescriptionShowMore;
    @BindView(R.id.title) TextView mTitleView;
    @BindView(R.id.subtitle) TextView mSubtitleView;
    @BindView(R.id.details_expandable_description) ExpandablePanel mExpandableDescriptionLayout;
    @BindView(R.id.details_expandable_description_show_more) View mExpandableDescriptionLayoutShowMore;
    @BindView(R.id.details_map) protected FloatingActionMenu mMenuFab;
    @BindView(R.id.details_scroll_view) ObservableScrollView mScrollView;
    @BindView(R.id.details_documents_layout) LinearLayout mDocumentsLayout;
    @BindView(R.id.details_documents_header) TextView mDocumentsHeader;
    @BindView(R.id.details_booth) LinearLayout mMapsLayout;
    @BindView(R.id.details_speaker_sessions_layout) protected LinearLayout mSessionsLayout;
    @BindView(R.id.details_speakers_layout) public LinearLayout mSpeakersLayout;
    /**
     * Views that can appear below the description; the layout listener expands the description
     * only when none of them is VISIBLE.
     */
    @BindViews({
            R.id.details_documents_header,
            R.id.details_booth_header,
            R.id.details_date_header,
            R.id.details_tracks_header,
            R.id.details_location_header,
            R.id.details_contacts_header,
            R.id.details_signup_primary_button,
            R.id.details_scan_code,
            R.id.details_speakers_only_public_sessions
    }) List<View> belowDescriptionViews;

    // speaker sessions
    AttachedSessionsAdapter mSessionsAdapter;

    // feature of the shown item
    String mFeatureId;
    /**
     * Both stay null until getItemData has run for a config, so a rating bind before that passes
     * nulls.
     */
    String mFeatureType;


    /**
     * Created lazily on the first enabled rating bind and registered once with the fragment's
     * subscriptions; each set() replaces and unsubscribes the previous rating binding.
     */
    private rx.subscriptions.SerialSubscription ratingSubscription;

    /**
     * Kept so onDestroyView can remove exactly the listener that was added.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * Subclasses return false to hide the rating panel instead of binding it.
     */
    protected boolean isRatingEnabled() {
        return true;
    }

    @Override
    public String getTitle(Context ctx) {
        return ctx.getString(R.string.details);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_details;
    }

    /**
     * -1 is the sentinel for "keep the stub's own layout"; any other value replaces it before
     * inflating.
     */
    protected int getHeaderLayoutResId() {
        return -1;
    }

    /**
     * -1 means no action bar: unlike the header stub, that stub is then left uninflated.
     */
    protected int getActionBarLayoutResId() {
        return -1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Built here and not per view because loadSpeakerSessions reuses this one adapter for
        // every schedule section.
        mSessionsAdapter = new AttachedSessionsAdapter(getActivity(), sessionReminderController);
        mSessionsAdapter.setSessionClickListener((session, position) -> {
            // Reports the tap with the session's feature and type plus the id of the item being
            // shown, then opens the session screen.
            keenHelper.reportObjectDetails(session.featureId, session.type, session.id, getItem().getId(), "object");
            contentSwitcher().switchContent(ContentTypes.SESSION, SessionParams.create(session));
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View root = inflater.inflate(R.layout.fragment_base_details, container, false);

        // The header stub is always inflated, with the subclass layout or its default; it must be
        // inflated before ButterKnife.bind so views inside it can be bound.
        final ViewStub actionBarStub = (ViewStub) ButterKnife.findById(root, R.id.details_header_stub);
        final int headerResId = getHeaderLayoutResId();
        if (headerResId != -1) {
            actionBarStub.setLayoutResource(headerResId);
        }
        actionBarStub.inflate();

        // Inflated only when a subclass gives a layout; otherwise it stays a stub.
        final ViewStub headerStub = (ViewStub) ButterKnife.findById(root, R.id.details_action_bar);
        final int actionBarResId = getActionBarLayoutResId();
        if (actionBarResId != -1) {
            headerStub.setLayoutResource(actionBarResId);
            headerStub.inflate();
        }

        // Binding after both stubs are resolved lets @BindView fields reach views that came from
        // the stubs.
        ButterKnife.bind(this, root);

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The scroll view is wrapped so several scroll listeners can share it; here one is used to
        // hide the FAB menu while scrolling.
        MultipleListenerScrollable listener = new MultipleListenerScrollable(mScrollView);
        Utils.hideFABOnScroll(mMenuFab, listener);

        // An early bind with a null config shows the basic texts before the config is loaded; a
        // null item skips it.
        final T item = getItem();
        if (item != null) {
            bindItem(null, item);
        }

        // Each config emission fetches ItemData and stores the feature fields before
        // updateRatingPanel, so the rating bind sees them. The item from the config then replaces
        // the early bind.
        addSubscription(houstonProvider
                .getApplicationConfig()
                .subscribe(config -> {
                    ItemData<T> data = getItemData(config);
                    mFeatureId = data.featureId;
                    mFeatureType = data.featureType;
                    updateRatingPanel();
                    bindItem(config, data.item);
                    setupBoothes(data.item, config, data.booths);
                }));

        // expand the description when nothing is shown below it
        view.getViewTreeObserver()
                .addOnGlobalLayoutListener(layoutListener = () -> {
                    // Starts true and is overwritten per view, stopping at the first VISIBLE one.
                    // It ends true only when all views are hidden, or when the list is empty.
                    boolean allHidden = true;
                    for (View belowView : belowDescriptionViews) {
                        allHidden = belowView.getVisibility() != View.VISIBLE;
                        if (!allHidden) {
                            break;
                        }
                    }
                    // Expands without animation and removes the show-more control, because with
                    // nothing below there is no reason to keep the text collapsed.
                    if (mExpandableDescriptionLayout.isExpandable() && allHidden) {
                        mExpandableDescriptionLayout.expand(false);
                        mExpandableDescriptionLayoutShowMore.setVisibility(View.GONE);
                    }
                });
    }

    // Used by AppStageConfigHandler; does the same as the config lambda in onViewCreated.
    static <T extends Identifiable & Parcelable> void loadItemData(BaseDetailsFragment<T> fragment, AppStageConfig config) {
        // Runs the same order as the config subscription: feature fields, rating, item bind,
        // booths.
        ItemData<T> data = fragment.getItemData(config);
        fragment.mFeatureId = data.featureId;
        fragment.mFeatureType = data.featureType;
        fragment.updateRatingPanel();
        fragment.bindItem(config, data.item);
        fragment.setupBoothes(data.item, config, data.booths);
    }

    // Used by DetailsLayoutListener; does the same as the layout lambda in onViewCreated.
    static void onLayoutChanged(BaseDetailsFragment<?> fragment) {
        // Same check as the layout listener: for example with [GONE, VISIBLE, GONE] the loop stops
        // at the second view with allHidden false, so nothing expands.
        boolean allHidden = true;
        for (View belowView : fragment.belowDescriptionViews) {
            allHidden = belowView.getVisibility() != View.VISIBLE;
            if (!allHidden) {
                break;
            }
        }
        if (fragment.mExpandableDescriptionLayout.isExpandable() && allHidden) {
            fragment.mExpandableDescriptionLayout.expand(false);
            fragment.mExpandableDescriptionLayoutShowMore.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebinding on every resume refreshes the rating panel after returning from other screens.
        // If no config has arrived yet, the feature fields are still null on a first view.
        updateRatingPanel();
    }

    @Override
    public void onDestroyView() {
        // The listener touches bound views, so it is removed while the view still exists.
        // Otherwise it would keep firing on the tree observer after the views go.
        if (getView() != null && layoutListener != null) {
            getView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        layoutListener = null;
        super.onDestroyView();
    }

    /**
     * When rating is enabled, getItem() must be non-null here, since its id and rating title are
     * read directly.
     */
    final void updateRatingPanel() {

        if (isRatingEnabled()) {
            if (ratingSubscription == null) {
                ratingSubscription = new rx.subscriptions.SerialSubscription();
                addSubscription(ratingSubscription);
            }
            ratingSubscription.set(
                    ratingPanelController.bind(
                            mRatingLayout,
                            getItem().getId(),
                            getRatingTitle(getItem()),
                            mFeatureId,
                            mFeatureType,
                            getBaseActivity()));
        } else {
            mRatingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * appStageConfig may be null on the early bind; the base implementation does not read it, and
     * subclasses that override this must handle null.
     */
    protected void bindItem(final AppStageConfig appStageConfig, final T item) {

        // setValueOrHide is given each text so empty values do not leave blank rows.
        Utils.setValueOrHide(getItemTitle(item), mTitleView);
        Utils.setValueOrHide(getSubtitle(item), mSubtitleView);
        setupDescription(item);
        setupDocuments(item);
    }

    final void setupBoothes(final T item, final AppStageConfig appStageConfig, final List<Booth> booths) {
        // Booth views go into mMapsLayout. Tapping a modal opens it in ModalActivity, and tapping
        // a header scrolls to it by adding the layout's top to the header's top within it.
        Utils.bindBoothes(item, appStageConfig, booths, mMapsLayout,
                modalFragment -> startActivity(ModalActivity.intent(getBaseActivity(), modalFragment)),
                header -> onHeaderClick(mMapsLayout.getTop() + header.getTop()),
                keenHelper);
    }

    // Used by BaseAppFragmentHandler; does the same as the modal lambda in setupBoothes.
    static void showModal(BaseDetailsFragment<?> fragment, BaseAppFragment modalFragment) {
        fragment.startActivity(ModalActivity.intent(fragment.getBaseActivity(), modalFragment));
    }

    // Used by DetailsViewHandler; does the same as the header lambda in setupBoothes.
    static void onBoothHeaderClick(BaseDetailsFragment<?> fragment, View header) {
        // Example: mMapsLayout at top 600 and header at 40 inside it scrolls to 640.
        fragment.onHeaderClick(fragment.mMapsLayout.getTop() + header.getTop());
    }

    private void setupDescription(final T item) {

        final String description = getDescription(item);

        // The listener is set on every bind, replacing the previous one, so it always animates the
        // current panel.
        mDescriptionShowMore.setOnClickListener(v -> {
            mExpandableDescriptionLayout.expand();
            // Fades the show-more control to transparent while its height shrinks to zero in
            // parallel, so the space it takes collapses smoothly.
            ObjectAnimator fadeOut = ObjectAnimator.ofFloat(mExpandableDescriptionLayoutShowMore, "alpha", 0.0F);
            // Runs from the control's current measured height down to 0; for example 48 produces
            // frames like 48, 24 and 0.
            ValueAnimator collapse = ValueAnimator.ofInt(mExpandableDescriptionLayoutShowMore.getHeight(), 0);
            collapse.addUpdateListener(animation -> {
                int height = (Integer) animation.getAnimatedValue();
                // Height is written through the layout params on each frame, because changing the
                // params is what makes the parent re-measure.
                ViewGroup.LayoutParams layoutParams = mExpandableDescriptionLayoutShowMore.getLayoutParams();
                layoutParams.height = height;
                mExpandableDescriptionLayoutShowMore.setLayoutParams(layoutParams);
            });
            AnimatorSet set = new AnimatorSet();
            set.playTogether(fadeOut, collapse);
            set.start();
        });

        // Whitespace-only text counts as empty, so "  " hides the description, its header and the
        // show-more control.
        if (TextUtils.isEmpty(description) || TextUtils.isEmpty(description.trim())) {
            mDescriptionView.setVisibility(View.GONE);
            mDescriptionHeader.setVisibility(View.GONE);
            mExpandableDescriptionLayoutShowMore.setVisibility(View.GONE);
        } else {
            mDescriptionView.setText(description);
            mDescriptionView.setVisibility(View.VISIBLE);
            mDescriptionHeader.setVisibility(View.VISIBLE);
            mExpandableDescriptionLayoutShowMore.setVisibility(View.VISIBLE);
        }
    }

    // Used by DetailsClickListener; does the same as the show-more lambda in setupDescription.
    static void onShowMoreClick(BaseDetailsFragment<?> fragment, View v) {
        fragment.mExpandableDescriptionLayout.expand();
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(fragment.mExpandableDescriptionLayoutShowMore, "alpha", 0.0F);
        ValueAnimator collapse = ValueAnimator.ofInt(fragment.mExpandableDescriptionLayoutShowMore.getHeight(), 0);
        collapse.addUpdateListener(animation -> onAnimationTick(fragment, animation));
        AnimatorSet set = new AnimatorSet();
        set.playTogether(fadeOut, collapse);
        set.start();
    }

    // Used by BaseDetailsAnimationListener; does the same as the collapse lambda in setupDescription.
    static void onAnimationTick(BaseDetailsFragment<?> fragment, ValueAnimator animation) {
        int height = (Integer) animation.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = fragment.mExpandableDescriptionLayoutShowMore.getLayoutParams();
        layoutParams.height = height;
        fragment.mExpandableDescriptionLayoutShowMore.setLayoutParams(layoutParams);
    }

    private void setupDocuments(final T item) {

        final List<FileItem> attachments = getDocuments(item);

        // Old rows are cleared first, so rebinding the same item does not duplicate documents.
        mDocumentsLayout.removeAllViews();

        if (attachments == null || attachments.isEmpty()) {
            mDocumentsHeader.setVisibility(View.GONE);
            mDocumentsLayout.setVisibility(View.GONE);
        } else {

            mDocumentsHeader.setVisibility(View.VISIBLE);
            mDocumentsLayout.setVisibility(View.VISIBLE);

            // One holder object is bound again to each new row before it is filled, so it only
            // ever refers to the row being built.
            DocumentsAdapter.DocumentViewHolder holder = new DocumentsAdapter.DocumentViewHolder();
            LayoutInflater inflater = LayoutInflater.from(mDocumentsLayout.getContext());

            for (FileItem attachment : getDocuments(item)) {

                // Inflated with the parent for layout params but not attached, then added
                // explicitly after binding.
                View itemView = inflater.inflate(R.layout.adapter_item_document, mDocumentsLayout, false);
                ButterKnife.bind(holder, itemView);
                DocumentsAdapter.bindDocumentView(holder, attachment, mDocumentsLayout.getContext(), keenHelper);
                mDocumentsLayout.addView(itemView);
            }
        }
    }

    protected void loadSpeakerSessions(final AppStageConfig appStageConfig, final Speaker speaker) {

        // Hidden up front and shown only when a section with sessions arrives, so a speaker with
        // no sessions leaves no empty block.
        mSessionsLayout.removeAllViews();
        mSessionsLayout.setVisibility(View.GONE);

        // Only ScheduleFeature entries of the config's features are kept.
        Observable<ScheduleFeature> scheduleFeatures = Observable
                .from(appStageConfig.data.features)
                .ofType(ScheduleFeature.class);

        // each schedule paired with the speaker's sessions in it, empty ones skipped
        Observable<Pair<ScheduleFeature, List<Session>>> featureSessions = Observable
                .zip(scheduleFeatures,
                        scheduleFeatures
                                .flatMap(feature -> Observable
                                        .from(feature.days)
                                        .flatMapIterable(day -> day.sessions)
                                        .filter(session -> session.speakers != null
                                                && session.speakers.contains(speaker.id))
                                        .toList()),
                        Pair::create)
                .filter(pair -> !pair.second.isEmpty());


        // Each pair adds a header and one row per session. For example, if schedule A has sessions
        // x (speakers [s1]) and y (speakers null), and schedule B has none, speaker s1 gets only
        // header A and the row x.
        addSubscription(
                featureSessions
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(pair -> {
                            mSessionsLayout.setVisibility(View.VISIBLE);
                            ScheduleFeature feature = pair.first;
                            String title = feature.name();
                            List<Session> sessions = pair.second;
                            boolean personalized = feature.isPersonalized();
                            TextView header = createSectionHeader(title, mSessionsLayout);
                            mSessionsLayout.addView(header);
                            // The shared adapter is pointed at this section's sessions before
                            // holders are created, since item count and view types come from it.
                            mSessionsAdapter.setPersonalized(personalized);
                            mSessionsAdapter.setItems(sessions);
                            for (int i = 0; i < mSessionsAdapter.getItemCount(); i++) {
                                BaseSessionsAdapter.SessionsAdapterViewHolder holder = mSessionsAdapter
                                        .onCreateViewHolder(mSessionsLayout, mSessionsAdapter.getItemViewType(i));
                                // The callback resets the adapter to this section's sessions and
                                // flags before rebinding the row at the given position. It passes
                                // itself again, so later callbacks still work after other sections
                                // have changed the adapter.
                                mSessionsAdapter.onBindViewHolder(holder, i, new Action1<Integer>() {
                                    @Override
                                    public void call(Integer position) {
                                        mSessionsAdapter.setPersonalized(personalized);
                                        mSessionsAdapter.setItems(sessions);
                                        mSessionsAdapter.onBindViewHolder(holder, position.intValue(), this);
                                    }
                                });
                                // Rows are added as plain views instead of a RecyclerView, so the
                                // whole list sits inside the scroll view.
                                mSessionsLayout.addView(holder.itemView);
                            }
                        }, error -> mSessionsLayout.setVisibility(View.GONE)));
    }

    // The four below are used by SpeakerScheduleMapper, DayTransform, SpeakerSessionMapper and
    // ScheduleListExtractor; they do the same as the lambdas in loadSpeakerSessions.
    static Observable<List<Session>> mapScheduleSessions(Speaker speaker, ScheduleFeature feature) {
        // Flattens all days of one schedule into their sessions, keeps those listing the speaker,
        // and emits them as one list, which may be empty.
        return Observable
                .from(feature.days)
                .flatMapIterable(BaseDetailsFragment::daySessions)
                .filter(session -> isSpeakerSession(speaker, session))
                .toList();
    }

    static List<Session> daySessions(Day day) {
        return day.sessions;
    }

    static boolean isSpeakerSession(Speaker speaker, Session session) {
        // Sessions with a null speakers list never match.
        return session.speakers != null
                && session.speakers.contains(speaker.id);
    }

    static boolean hasSessions(Pair<ScheduleFeature, List<Session>> pair) {
        // Pairs whose list is empty are dropped so no header is shown without rows.
        return !pair.second.isEmpty();
    }

    public TextView createSectionHeader(String value, ViewGroup container) {

        final LayoutInflater inflater = LayoutInflater.from(container.getContext());

        final TextView textView = (TextView) inflater.inflate(R.layout.adapter_item_section_header, container, false);
        // The header's top is relative to its container, so the container's top is added; for
        // example 400 + 120 scrolls to 520.
        textView.setOnClickListener(v -> onHeaderClick(container.getTop() + v.getTop()));
        textView.setTag("sticky");
        textView.setText(value);

        return textView;
    }

    protected static void setVisibleIfNotEmpty(String value, View view) {
        // Only null or "" hide; whitespace-only text stays visible.
        view.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
    }

    /**
     * Returns the item as found in the config, with its booths and feature id and type; called on
     * every config emission.
     */
    protected abstract ItemData<T> getItemData(AppStageConfig config);
    protected abstract List<FileItem> getDocuments(T item);
    protected abstract String getSubtitle(T item);
    protected abstract T getItem();
    protected abstract String getItemTitle(T item);
    protected abstract String getDescription(T item);
    protected abstract String getRatingTitle(T item);

    @OnClick
    protected void onHeaderClick(View view) {
        onHeaderClick(view.getTop());
    }

    private void onHeaderClick(int top) {
        // Horizontal position stays at 0; only the vertical offset changes.
        mScrollView.smoothScrollTo(0, top);
    }

    /**
     * Immutable bundle that getItemData returns, so the config handling can read all four values
     * together.
     */
    public static class ItemData<T extends Identifiable> {
        final T item;
        final List<Booth> booths;
        final String featureId;
        final String featureType;

        public ItemData(T item, List<Booth> booths, String featureId, String featureType) {
            this.item = item;
            this.booths = booths;
            this.featureId = featureId;
            this.featureType = featureType;
        }
    }
}
