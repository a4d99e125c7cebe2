/*
 * Shows one schedule session on the shared details screen. The session comes from the navigation
 * params in onCreate, and getItemData swaps in the copy with the same id from the current app
 * config. The remaining getters supply title, subtitle, description and layouts to the base class.
 * bindItem adds location, tracks, the speakers linked to this session and the bookmark/notes
 * button. onResume loads the session's polls, counts the visible ones and shows or hides a polls
 * bar; tapping the bar opens the polls screen.
 */
package com.brivivel.android.app.fragments.schedule;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.delegates.SpeakerDelegate;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.Identifiable;
import com.brivivel.android.app.fragments.guide.BaseDetailsFragment;
import com.brivivel.android.app.model.PollsListResponse;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.features.guide.ScheduleFeature;
import com.brivivel.android.app.model.features.guide.list.SpeakersFeature;
import com.brivivel.android.app.model.features.items.Day;
import com.brivivel.android.app.model.features.items.FileItem;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.model.features.items.Speaker;
import com.brivivel.android.app.model.timeline.TimeLineItem;
import com.brivivel.android.app.model.timeline.quickpoll.QuickPollTimeLineItem;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.SessionParams;
import com.brivivel.android.app.ui.navigation.params.SpeakerParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.InformLayout;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;
import org.threeten.bp.format.DateTimeFormatter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class SessionFragment extends BaseDetailsFragment<Session> implements ParametrizedFragment<SessionParams>, AppStageInjectable {

    @BindView(R.id.place_text_view)
    TextView mPlaceTextView;
    @BindView(R.id.polls_layout)
    InformLayout mPollsLayout;
    @BindView(R.id.tracks_flow_layout)
    FlowLayout mTracksFlowLayout;

    /**
     * Set from the params in onCreate and replaced in getItemData when the config holds a session
     * with the same id; later code reads session.id, so it must be set before those calls.
     */
    Session session;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SessionParams params = getParams(this);
        this.session = params.session();
    }

    @Override
    protected Session getItem() {
        return session;
    }

    protected List<FileItem> getDocuments(Session session) {
        return session.files;
    }

    /**
     * The date comes only from startTime, formatted as "MMMM dd" in the activity's locale, for
     * example "March 05". The times are formatted by Utils.formatLocalTime, giving "March 05,
     * <start> - <end>". A session that ends on a later day still shows only its start date.
     */
    protected String getSubtitle(Session session) {
        String startTime = Utils.formatLocalTime(getActivity(), session.startTime);
        String endTime = Utils.formatLocalTime(getActivity(), session.endTime);
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("MMMM dd", Utils.getLocale(getActivity()));
        String startDay = session.startTime.format(formatter);
        return String.format("%s, %s - %s", startDay, startTime, endTime);
    }

    protected String getItemTitle(Session item) {
        return item.title;
    }

    protected String getDescription(Session session) {
        return session.description;
    }

    /**
     * Every session reports the same fixed type string.
     */
    protected String getType(Session session) {
        return "session";
    }

    @Override
    protected String getRatingTitle(Session session) {
        return session.title;
    }

    @Override
    protected int getHeaderLayoutResId() {
        return R.layout.layout_session_details_info;
    }

    @Override
    protected int getActionBarLayoutResId() {
        return R.layout.layout_session_polls_bar;
    }

    /**
     * Walks every schedule feature, then every day, then every session, and stops at the first
     * session whose id matches. If none matches, the ItemData carries a null item and null feature
     * id and type, while this.session keeps the copy from the params.
     */
    @Override
    protected ItemData<Session> getItemData(AppStageConfig appStageConfig) {
        String featureId = null, featureType = null;
        Session session = null;

        List<ScheduleFeature> scheduleFeatures = appStageConfig.data.getFeaturesByClass(ScheduleFeature.class);
        for (ScheduleFeature feature : scheduleFeatures) {
            for (Day day : feature.days) {
                for (Session s : day.sessions) {
                    if (s.id.equals(this.session.id)) {
                        session = s;
                        featureId = feature.id();
                        featureType = feature.type();
                        break;
                    }
                }
                // The break above leaves only the sessions loop; these checks carry the exit out
                // through the days loop and then the features loop.
                if (session != null) {
                    break;
                }
            }
            if (session != null) {
                break;
            }
        }
        if (session != null) {
            this.session = session;
        }

        // Maps are looked up by this.session.id, which is the same id whether or not a match was
        // found.
        return new ItemData<>(session, Utils.findAttachedMaps(this.session.id, appStageConfig), featureId, featureType);
    }

    @Override
    protected void bindItem(AppStageConfig config, Session session) {
        super.bindItem(config, session);
        // The location text and the track chips come from the session passed in, not from the
        // field.
        Utils.setValueOrHide(session.location, mPlaceTextView);
        Utils.bindSessionTracks(session, mTracksFlowLayout);

        // setupSpeakers runs only when at least one speaker lists this session's id.
        if (hasSpeakers(config)) {
            setupSpeakers(config);
        }
        // The subscription from the bookmark/notes button binding is handed to addSubscription
        // rather than kept here.
        addSubscription(guideActionFabController.bindBookmarkAndNotesButton(session, mMenuFab, getBaseActivity()));
    }

    @Override
    public void onResume() {
        super.onResume();

        // A fresh poll load starts on every resume and is registered through unsubscribeOnPause.
        // publish lets isEmpty and count share one pass over the items, and zip pairs their single
        // results. Example: one visible poll, one draft and one hidden poll give (true, 1).
        unsubscribeOnPause(socialProvider.pollsForSession(this.session.id)
                .flatMap(response -> Observable.from(response.items)
                        .publish(polls -> {
                            // Only polls that are published and not hidden are counted
                            Observable<QuickPollTimeLineItem> visiblePolls = polls.filter(item ->
                                    (item.entry.hidden == null || !item.entry.hidden.status())
                                            && item.getTimeLineType() != TimeLineItem.EntryType.QUICK_POLL_HIDDEN
                                            && !"draft".equals(item.entry.status));
                            return Observable.zip(visiblePolls.isEmpty().map(RxUtils.not), visiblePolls.count(),
                                    Pair::create);
                        }))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> {
                    // hasPolls is true exactly when count is above zero, since both come from the
                    // same filtered stream.
                    boolean hasPolls = pair.first;
                    int count = pair.second;
                    mPollsLayout.setVisibility(hasPolls ? View.VISIBLE : View.GONE);
                    // The count picks the plural form and also fills the format argument. The text
                    // is set even when the bar is hidden.
                    mPollsLayout.setText(getResources().getQuantityString(R.plurals.polls, count, count));
                }, e -> timber.log.Timber.e(e, "fail to load polls for session")));
    }

    // The five below are used by PollsResponseFunc, SessionObservableFunc, QuickPollItemFunc,
    // SessionPairAction and SessionErrorAction; they do the same as the lambdas in onResume.
    static Observable<Pair<Boolean, Integer>> countPolls(PollsListResponse response) {
        // Same pipeline as the one in onResume, built from the static helpers below.
        return Observable.from(response.items).publish(SessionFragment::countVisiblePolls);
    }

    static Observable<Pair<Boolean, Integer>> countVisiblePolls(Observable<QuickPollTimeLineItem> polls) {
        Observable<QuickPollTimeLineItem> visiblePolls = polls.filter(SessionFragment::isVisiblePoll);
        return Observable.zip(visiblePolls.isEmpty().map(RxUtils.not), visiblePolls.count(),
                Pair::create);
    }

    /**
     * A poll is visible only when its hidden flag is missing or false, its timeline type is not
     * QUICK_POLL_HIDDEN, and its status is not "draft". A null status counts as not draft.
     */
    static boolean isVisiblePoll(QuickPollTimeLineItem item) {
        return (item.entry.hidden == null || !item.entry.hidden.status())
                && item.getTimeLineType() != TimeLineItem.EntryType.QUICK_POLL_HIDDEN
                && !"draft".equals(item.entry.status);
    }

    /**
     * Same effect as the subscriber in onResume; fragment.mPollsLayout must still be bound when
     * this runs.
     */
    static void showPolls(SessionFragment fragment, Pair<Boolean, Integer> pair) {
        boolean hasPolls = pair.first;
        int count = pair.second;
        fragment.mPollsLayout.setVisibility(hasPolls ? View.VISIBLE : View.GONE);
        fragment.mPollsLayout.setText(fragment.getResources().getQuantityString(R.plurals.polls, count, count));
    }

    static void logPollsError(Throwable e) {
        timber.log.Timber.e(e, "fail to load polls for session");
    }

    /**
     * The section is cleared and hidden first, so calling this again rebuilds it instead of
     * appending to it. Each speakers feature that has at least one speaker linked to this session
     * adds a header with the feature name, followed by one row per speaker. No scheduler is
     * applied, so the rows are built before this method returns. An error hides the whole section.
     */
    final void setupSpeakers(AppStageConfig appConfig) {
        mSpeakersLayout.removeAllViews();
        mSpeakersLayout.setVisibility(View.GONE);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        Observable.from(appConfig.data.features)
                .ofType(SpeakersFeature.class)
                .flatMap(feature -> Observable.from(Utils.emptyIfNull(feature.speakers()))
                        .filter(speaker -> Utils.emptyIfNull(speaker.scheduleSessions).contains(session.id))
                        .toList()
                        .map(speakers -> Pair.create(feature, speakers)))
                .filter(pair -> !pair.second.isEmpty())
                .subscribe(pair -> {
                    // The section becomes visible only once a group with at least one speaker
                    // arrives.
                    mSpeakersLayout.setVisibility(View.VISIBLE);
                    TextView titleView = createSectionHeader(pair.first.name(), mSpeakersLayout);
                    mSpeakersLayout.addView(titleView);
                    for (Speaker speaker : pair.second) {
                        View speakerView = inflater.inflate(R.layout.adapter_item_speaker, mSpeakersLayout, false);
                        // The callback passed to the speaker row rebuilds the whole section with
                        // the same config.
                        SpeakerDelegate.bindSpeakerView(new SpeakerDelegate.SpeakerViewHolder(speakerView), speaker,
                                getActivity(), bookmarkController, () -> setupSpeakers(appConfig));
                        speakerView.setOnClickListener(v -> {
                            // The tap is reported together with this session's id before switching
                            // to the speaker screen.
                            keenHelper.reportObjectDetails(speaker.featureId, speaker.type, speaker.id,
                                    session.id, "object");
                            contentSwitcher().switchContent(ContentTypes.SPEAKER, SpeakerParams.create(speaker));
                        });
                        mSpeakersLayout.addView(speakerView);
                    }
                }, e -> mSpeakersLayout.setVisibility(View.GONE));
    }

    // The three below are used by SessionSpeakersFeatureFunc, SessionSpeakerFunc and
    // SessionSpeakersFunc; they do the same as the lambdas in setupSpeakers.
    static Observable<Pair<SpeakersFeature, List<Speaker>>> findSessionSpeakers(SessionFragment fragment,
                                                                              SpeakersFeature feature) {
        // A null speaker list counts as empty. toList emits one list even when no speaker matches,
        // which is why setupSpeakers drops empty pairs.
        return Observable.from(Utils.emptyIfNull(feature.speakers()))
                .filter(speaker -> isSessionSpeaker(fragment, speaker))
                .toList()
                .map(speakers -> pairWithFeature(feature, speakers));
    }

    /**
     * A null scheduleSessions list counts as empty, so that speaker is not linked.
     */
    static boolean isSessionSpeaker(SessionFragment fragment, Speaker speaker) {
        return Utils.emptyIfNull(speaker.scheduleSessions).contains(fragment.session.id);
    }

    static Pair<SpeakersFeature, List<Speaker>> pairWithFeature(SpeakersFeature feature, List<Speaker> speakers) {
        return Pair.create(feature, speakers);
    }

    /**
     * Returns true at the first speaker in any speakers feature whose scheduleSessions contains
     * this session's id. It returns false for a null config and skips null speaker lists.
     */
    private boolean hasSpeakers(AppStageConfig appStageConfig) {
        if (appStageConfig != null) {
            List<SpeakersFeature> speakerFeatures = appStageConfig.data.getFeaturesByClass(SpeakersFeature.class);
            for (SpeakersFeature feature : speakerFeatures) {
                if (feature.speakers() != null) {
                    for (Speaker speaker : feature.speakers()) {
                        if (speaker.scheduleSessions != null && speaker.scheduleSessions.contains(this.session.id)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * The view binding attaches this to the polls layout; it opens the polls screen for this
     * session's id.
     */
    @OnClick
    protected void onPollsClick() {
        getBaseActivity().switchContent(SessionPollsFragment.newInstance(this.session.id));
    }

    /**
     * Passes this fragment to the app-stage component, which fills the fields inherited from the
     * base details fragment.
     */
    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }
}
