/*
 * Shows one timeline thread: onCreate starts the fetch, and each thread that arrives is pushed
 * into the mDetails subject, whether it comes from the fetch, a like or a comment. onViewCreated
 * combines that subject with the viewer's attendee and the hub settings. bindDetails then redraws
 * the header and the comments adapter from each combined value. Likes and comments share one
 * serial subscription, so starting one drops the other's pending result. The photo loads only when
 * its URL differs from the last one loaded, and a failed load shows a retry holder that forgets
 * that URL.
 */
package com.brivivel.android.app.fragments;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.profiles.AttendeeProfileFragmentBuilder;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.attendee.AttendeeStripped;
import com.brivivel.android.app.model.profile.Badge;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.model.timeline.TimelineDetails;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.AvatarUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.progress.MaterialProgressView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.SerialSubscription;

/**
 * A post or a photo of the timeline with its thread: the author, the text or the photo, who likes
 * it, and its comments, newest last, under a box to write another (with mentions of attendees).
 * The like button likes or unlikes; pulling the list reloads the thread.
 */
public class PostDetailsFragment extends BaseAppFragment implements AppStageInjectable,
        MentionsFragment.MentionListener {

    private static final String ARG_POST_ID = "postId";
    private static final String ARG_PHOTO = "photo";
    private static final String ARG_OPEN_COMMENT = "openComment";

    @BindView(R.id.swipy_refresh_layout)
    SwipyRefreshLayout pullToRefresh;
    @BindView(R.id.list)
    ListView mListView;
    @BindView(R.id.progress)
    MaterialProgressView mProgressBar;
    @BindView(R.id.sendButton)
    ImageView sendButton;
    @BindView(R.id.messageEditText)
    EditText commentEditText;
    @BindView(R.id.add_comment_layout)
    ViewGroup mAddCommentView;
    @BindView(R.id.name)
    TextView badgeName;
    @BindView(R.id.position)
    TextView badgePosition;
    @BindView(R.id.company)
    TextView badgeCompany;
    @BindView(R.id.time_text_view)
    TextView time;
    @BindView(R.id.badge_icon)
    RoundedImageView badgeIcon;
    @BindView(R.id.badge_layout)
    View badgeLayout;
    @BindView(R.id.likes_comments_count)
    TextView likesCommentsCountTV;
    @BindView(R.id.likeButton)
    CheckedTextView likeButton;
    @BindView(R.id.replyButton)
    CheckedTextView replyButton;
    @BindView(R.id.moreButton)
    View moreButton;
    @BindView(R.id.text)
    TextView photoPostTextView;
    @BindView(R.id.message_text_view)
    TextView messagePostTextView;
    @BindView(R.id.photo)
    ImageView mImageView;
    @BindView(R.id.hidden_layout)
    View mHiddenLayout;
    @BindView(R.id.retry_holder)
    View mRetryHolder;
    @BindView(R.id.progress_wheel)
    MaterialProgressView mProgressWheel;
    @BindView(R.id.likes_comments_header)
    LinearLayout likesCommentsHeader;
    @BindView(R.id.likes_header_layout)
    View likesHeader;
    @BindView(R.id.who_likes_text_view)
    TextView whoLikesTV;
    @BindView(R.id.commented_divider)
    View commentedDivider;
    @BindView(R.id.commented_this_text_view)
    TextView commentedThisTV;

    /**
     * These three are not bound by annotation here, yet onViewCreated dereferences sendDrawable
     * and passes badgeIconSize to the adapter, so they must hold values before the view is
     * created.
     */
    ColorStateList mSendButtonColorList;
    int badgeIconSize;
    Drawable sendDrawable;

    @Inject RpcApi rpcApi;
    @Inject MyAttendeeDataset myAttendeeDataset;
    @Inject HubSettingsReactiveDataset hubSettingsDataset;
    @Inject KeenHelper keenHelper;

    private String mPostId;
    /**
     * As a BehaviorSubject it replays the latest thread, so the combineLatest subscription made in
     * onViewCreated still gets a thread fetched earlier; the retry click and openOwnerProfile read
     * it through getValue.
     */
    private final BehaviorSubject<TimelineDetails> mDetails = BehaviorSubject.create();
    /**
     * Starts with an empty string so that a listener of getMentionTexts has a value before
     * anything is typed.
     */
    private final BehaviorSubject<String> mMentionTexts = BehaviorSubject.create("");
    /**
     * Setting a new subscription unsubscribes the previous one, so a second pull-to-refresh drops
     * the first fetch still running.
     */
    private final SerialSubscription mFetchSubscription = new SerialSubscription();
    /**
     * Both onLikeClick and comment set this slot, so starting either unsubscribes a still-pending
     * like or comment.
     */
    private final SerialSubscription mActionSubscription = new SerialSubscription();
    private CommentsAdapter mCommentsAdapter;
    /**
     * The photo last loaded, so that a new thread of the same photo does not load it again.
     */
    private String mLoadedPhotoUrl;
    /**
     * Taken from the combined state in bindDetails; while it is null, the like button shows
     * unliked and is disabled.
     */
    private String mMyAttendeeId;
    /**
     * Makes the content view be reported at most once per fragment instance, on the first fetched
     * thread that has an owner.
     */
    private boolean mViewReported;

    /**
     * @param photo       whether the content is a photo (else a text post)
     * @param openComment whether the comment box takes the focus at once, to reply
     */
    public static PostDetailsFragment newInstance(String postId, boolean photo, boolean openComment) {
        Bundle args = new Bundle();
        args.putString(ARG_POST_ID, postId);
        args.putBoolean(ARG_PHOTO, photo);
        args.putBoolean(ARG_OPEN_COMMENT, openComment);

        PostDetailsFragment fragment = new PostDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_post_details;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPostId = getArguments().getString(ARG_POST_ID);
        subscribe(mFetchSubscription);
        subscribe(mActionSubscription);
        // The fetch starts before any view exists; its result waits in mDetails until
        // onViewCreated subscribes to it.
        fetchDetails();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The post heads the list, so that it scrolls away with the comments.
        View header = view.findViewById(R.id.post_header);
        ((ViewGroup) header.getParent()).removeView(header);
        // The header is not selectable, and the adapter's rows follow it in the list, which is why
        // comment() adds getHeaderViewsCount when it scrolls.
        mListView.addHeaderView(header, null, false);
        mCommentsAdapter = new CommentsAdapter(badgeIconSize);
        mListView.setAdapter(mCommentsAdapter);

        // mutate keeps the tint on this drawable instance instead of on every drawable sharing its
        // state, and wrap lets DrawableCompat apply a tint list.
        Drawable tintedSend = DrawableCompat.wrap(sendDrawable.mutate());
        DrawableCompat.setTintList(tintedSend, mSendButtonColorList);
        sendButton.setImageDrawable(tintedSend);
        // Sets the send button and the first mention value from whatever the box holds now, rather
        // than waiting for a text change.
        onTextChanged(commentEditText.getText());

        boolean photo = getArguments().getBoolean(ARG_PHOTO);
        mImageView.setVisibility(photo ? View.VISIBLE : View.GONE);
        messagePostTextView.setVisibility(photo ? View.GONE : View.VISIBLE);
        photoPostTextView.setVisibility(photo ? View.VISIBLE : View.GONE);
        mProgressWheel.setVisibility(View.GONE);
        if (mRetryHolder != null) {
            // Forgetting the loaded URL makes bindPhoto load the same URL again instead of
            // returning early.
            mRetryHolder.setOnClickListener(v -> {
                mLoadedPhotoUrl = null;
                if (mDetails.getValue() != null) {
                    bindPhoto(mDetails.getValue());
                }
            });
        }
        // A new view has an empty image view, so a photo loaded into the previous view must load
        // again.
        mLoadedPhotoUrl = null;
        mProgressBar.show();

        pullToRefresh.setOnRefreshListener(direction -> fetchDetails());
        likeButton.setOnClickListener(v -> onLikeClick());
        replyButton.setOnClickListener(v -> Utils.requestFocusAndKeyboard(commentEditText));
        likesHeader.setOnClickListener(v -> getBaseActivity().switchContent(LikesListFragment.newInstance(mPostId), true));
        badgeLayout.setOnClickListener(v -> openOwnerProfile());
        mImageView.setOnClickListener(v -> getBaseActivity().switchContent(
                PhotoDetailsFragment.newInstance(new String[]{mPostId}, 0), true));

        // It is added only when missing, because after recreation the child fragment manager
        // already holds the earlier MentionsFragment.
        if (getChildFragmentManager().findFragmentById(R.id.mentions_container) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.mentions_container, MentionsFragment.newInstance())
                    .commit();
        }
        // This runs only on first creation, so a recreated fragment does not reopen the keyboard.
        if (savedInstanceState == null && getArguments().getBoolean(ARG_OPEN_COMMENT)) {
            Utils.requestFocusAndKeyboard(commentEditText);
        }

        // combineLatest emits once all three streams have given a value, then again on each change
        // of any one of them; every emission rebinds the whole header and list.
        addSubscription(Observable.combineLatest(mDetails, myAttendeeDataset.getUpdates(),
                hubSettingsDataset.getUpdates(), DetailsState::new)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::bindDetails, error -> timber.log.Timber.e(error, "post details not shown")));
    }

    @Override
    public void onDestroyView() {
        // Stops a pending photo load from writing into an image view that is being torn down.
        Picasso.with(getActivity()).cancelRequest(mImageView);
        super.onDestroyView();
    }

    /**
     * Loads the thread again; what it gives replaces the shown one.
     */
    final void fetchDetails() {
        // It is called from onCreate and on each pull. A success hides the refresh and progress
        // only through bindDetails, so it relies on the combined subscription being active.
        mFetchSubscription.set(rpcApi.fetchTimelinePhotoThread(mPostId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(details -> {
                    // The owner check means a thread without an owner is not reported, and a later
                    // fetch may report it once it has one.
                    if (!mViewReported && details.owner != null) {
                        mViewReported = true;
                        keenHelper.reportViewContentScreenOf(details.owner.id, mPostId);
                    }
                    mDetails.onNext(details);
                }, error -> {
                    // With no view there is nothing to reset, so the error is dropped without a
                    // message.
                    if (getView() != null) {
                        pullToRefresh.setRefreshing(false);
                        mProgressBar.hide();
                        Utils.userError(getActivity(), error, getString(R.string.can_not_load_post),
                                "post details not loaded");
                    }
                }));
    }

    /**
     * This runs on the main thread for each combined state; state.settings is dereferenced
     * whenever the owner has attrs, so the hub settings stream must give a non-null value.
     */
    final void bindDetails(DetailsState state) {
        TimelineDetails details = state.details;
        mMyAttendeeId = state.me != null ? state.me.id : null;
        pullToRefresh.setRefreshing(false);
        mProgressBar.hide();

        Badge owner = details.owner;
        if (owner != null && owner.attrs != null) {
            badgeName.setText(Utils.getFullName(owner));
            Utils.setValueOrHide(owner.attrs.position, badgePosition, state.settings.hideProfilePosition);
            Utils.setValueOrHide(owner.attrs.company, badgeCompany, state.settings.hideProfileCompany);
            AvatarUtils.loadAvatarForBadge(getActivity(), owner, badgeIcon, badgeIconSize);
        }
        Utils.setValueOrHide(details.createdAt != null
                ? DateUtils.getRelativeTimeSpanString(details.createdAt.getTime()) : null, time);

        String text = details.attrs != null ? details.attrs.get("text") : null;
        boolean photo = getArguments().getBoolean(ARG_PHOTO);
        Utils.setValueOrHide(text, photo ? photoPostTextView : messagePostTextView);
        // A null hidden field counts as not hidden.
        boolean hidden = details.hidden != null && details.hidden.status();
        mHiddenLayout.setVisibility(hidden ? View.VISIBLE : View.GONE);
        mHiddenLayout.setClickable(hidden);
        ((View) mHiddenLayout.getParent()).setVisibility(photo || hidden ? View.VISIBLE : View.GONE);
        if (photo) {
            bindPhoto(details);
        }

        List<TimelineDetails.Like> likes = Utils.emptyIfNull(details.likes);
        List<TimelineDetails> comments = Utils.emptyIfNull(details.comments);
        // For example, 3 likes and 1 comment give the likes plural with 3 and the comments plural
        // with 1, joined into one count text.
        likesCommentsCountTV.setText(getString(R.string.timeline_counts_s_s,
                getResources().getQuantityString(R.plurals.timeline_likes_d, likes.size(), likes.size()),
                getResources().getQuantityString(R.plurals.timeline_comments_d, comments.size(), comments.size())));
        likeButton.setChecked(isLikedByMe(likes, mMyAttendeeId));
        likeButton.setEnabled(mMyAttendeeId != null);

        whoLikesTV.setText(whoLikes(likes));
        likesHeader.setVisibility(likes.isEmpty() ? View.GONE : View.VISIBLE);
        // The divider sits between the who-likes line and the comments line, so it shows only when
        // both are present.
        commentedDivider.setVisibility(comments.isEmpty() || likes.isEmpty() ? View.GONE : View.VISIBLE);
        commentedThisTV.setText(getResources().getQuantityString(R.plurals.comments_d, comments.size(), comments.size()));
        commentedThisTV.setVisibility(comments.isEmpty() ? View.GONE : View.VISIBLE);
        likesCommentsHeader.setVisibility(likes.isEmpty() && comments.isEmpty() ? View.GONE : View.VISIBLE);

        // The adapter keeps this list itself, so the next state replaces it wholesale.
        mCommentsAdapter.setComments(comments);
    }

    /**
     * Called on every bound state and from retry; returning on an unchanged URL keeps a re-emitted
     * thread, such as one after a like, from reloading the image and flashing the wheel.
     */
    private void bindPhoto(TimelineDetails details) {
        String url = details.attrs != null ? details.attrs.get("url") : null;
        if (TextUtils.isEmpty(url) || url.equals(mLoadedPhotoUrl)) {
            return;
        }
        mLoadedPhotoUrl = url;
        mProgressWheel.setVisibility(View.VISIBLE);
        mProgressWheel.show();
        if (mRetryHolder != null) {
            mRetryHolder.setVisibility(View.GONE);
        }
        Picasso.with(getActivity()).load(url).fit().centerCrop().into(mImageView, new Callback() {
            @Override
            public void onSuccess() {
                // The callback may run when the bound views no longer exist, hence the null
                // checks.
                if (mProgressWheel != null) {
                    mProgressWheel.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError() {
                // Forgetting the URL lets the next bound state or a tap on retry try the same URL
                // again.
                mLoadedPhotoUrl = null;
                if (mProgressWheel != null) {
                    mProgressWheel.setVisibility(View.GONE);
                }
                if (mRetryHolder != null) {
                    mRetryHolder.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * "Ann Lee likes this", "Ann Lee and Bob Kim like this", or the first two and how many more.
     */
    final String whoLikes(List<TimelineDetails.Like> likes) {
        // Likes without an attendee badge are left out. For example, 5 likes with one nameless
        // give 4 names, so the result is the first two names and 2 more. If no like has a name,
        // the result is null, even though the likes header is still shown.
        List<String> names = new ArrayList<>();
        for (TimelineDetails.Like like : likes) {
            if (like.attendee != null && like.attendee.badge != null) {
                names.add(Utils.getFullName(like.attendee.badge));
            }
        }
        if (names.isEmpty()) {
            return null;
        } else if (names.size() == 1) {
            return getString(R.string.likes_one_s, names.get(0));
        } else if (names.size() == 2) {
            return getString(R.string.likes_two_s_s, names.get(0), names.get(1));
        }
        // With 4 names, others is 2; it chooses the plural form and also fills the count.
        int others = names.size() - 2;
        return getResources().getQuantityString(R.plurals.likes_many_s_s_d, others, names.get(0), names.get(1), others);
    }

    /**
     * A null viewer id is never treated as having liked; otherwise the viewer's id is compared
     * with each like's attendee id until one matches.
     */
    static boolean isLikedByMe(List<TimelineDetails.Like> likes, String myAttendeeId) {
        if (myAttendeeId == null) {
            return false;
        }
        for (TimelineDetails.Like like : likes) {
            if (like.attendee != null && myAttendeeId.equals(like.attendee.id)) {
                return true;
            }
        }
        return false;
    }

    final void onLikeClick() {
        boolean like = !likeButton.isChecked();
        // shown at once; the server's thread then tells the likes
        likeButton.setChecked(like);
        // On success, the returned thread goes into mDetails, and bindDetails then sets the button
        // from the server's likes. On error, the button returns to its previous state.
        mActionSubscription.set(rpcApi.timelineLike(mPostId, like)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mDetails::onNext, error -> {
                    if (getView() != null) {
                        likeButton.setChecked(!like);
                        Utils.userError(getActivity(), error, getString(R.string.can_not_like), "like not saved");
                    }
                }));
    }

    /**
     * Sends the comment box's text as a comment; the box empties once the server has it.
     */
    void comment() {
        // Trimming means input made only of whitespace sends nothing.
        final String text = commentEditText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Disabled while sending. On error, onTextChanged re-enables it from the text still in the
        // box; on success, the box is emptied.
        sendButton.setEnabled(false);
        mActionSubscription.set(rpcApi.timelineComment(mPostId, text)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(details -> {
                    mDetails.onNext(details);
                    if (getView() != null) {
                        commentEditText.setText("");
                        Utils.hideKeyboard(getActivity(), commentEditText);
                        // The last row index counts the header; for example, with one header and 4
                        // comments, 4 + 1 - 1 = 4 selects the last comment.
                        mListView.setSelection(mCommentsAdapter.getCount() + mListView.getHeaderViewsCount() - 1);
                    }
                }, error -> {
                    if (getView() != null) {
                        onTextChanged(commentEditText.getText());
                        Utils.userError(getActivity(), error, getString(R.string.can_not_send_comment),
                                "comment not sent");
                    }
                }));
    }

    /**
     * The send button is on only while there is something to send; a mention being typed opens
     * the attendee picker.
     */
    void onTextChanged(CharSequence text) {
        sendButton.setEnabled(!TextUtils.isEmpty(text.toString().trim()));
        // Each change pushes a new value, which the MentionsFragment reads through
        // getMentionTexts.
        mMentionTexts.onNext(MentionsFragment.findMention(text, commentEditText.getSelectionStart()));
    }

    @Override
    public Observable<String> getMentionTexts() {
        return mMentionTexts.asObservable();
    }

    @Override
    public void onAttendeeMentioned(AttendeeStripped attendee) {
        MentionsFragment.insertMention(commentEditText, attendee);
    }

    private void openOwnerProfile() {
        TimelineDetails details = mDetails.getValue();
        if (details == null || details.owner == null || details.owner.id == null) {
            return;
        }
        // The owner's attendee in this event: "eventId@profileId", the badge id starting with the
        // profile id.
        String profileId = details.owner.id.split("@")[0];
        getBaseActivity().switchContent(AttendeeProfileFragmentBuilder.newAttendeeProfileFragment(
                getBaseActivity().eventId + "@" + profileId), true);
    }

    @Override
    public String getTitle(Context context) {
        // The photo argument alone chooses the title, so it is known before any thread loads.
        return context.getString(getArguments().getBoolean(ARG_PHOTO) ? R.string.photo_title : R.string.post_title);
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }

    /**
     * The thread with what its showing depends on: the viewer's attendee and the hub settings.
     */
    static final class DetailsState {
        final TimelineDetails details;
        final Attendee me;
        final HubSettings settings;

        DetailsState(TimelineDetails details, Attendee me, HubSettings settings) {
            this.details = details;
            this.me = me;
            this.settings = settings;
        }
    }

    /**
     * Renders the comment rows for the list below the post header, using the list given to
     * setComments without copying it. Item ids are positions, so a comment's id changes when
     * earlier comments are added or removed.
     */
    static final class CommentsAdapter extends BaseAdapter {

        private final int iconSize;
        /**
         * It is empty until the first bindDetails, so until then the list shows only the header.
         */
        private List<TimelineDetails> comments = Collections.emptyList();

        CommentsAdapter(int iconSize) {
            this.iconSize = iconSize;
        }

        void setComments(List<TimelineDetails> comments) {
            this.comments = comments;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return comments.size();
        }

        @Override
        public TimelineDetails getItem(int position) {
            return comments.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is reused, and every field is set on each call, including clearing name
            // and icon when a comment has no owner, so a recycled row keeps nothing from its
            // earlier comment.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_comment, parent, false);
            TimelineDetails comment = getItem(position);
            ImageView icon = (ImageView) view.findViewById(R.id.badge_icon);
            TextView name = (TextView) view.findViewById(R.id.name);
            if (comment.owner != null && comment.owner.attrs != null) {
                name.setText(Utils.getFullName(comment.owner));
                AvatarUtils.loadAvatarForBadge(parent.getContext(), comment.owner, icon, iconSize);
            } else {
                name.setText(null);
                icon.setImageDrawable(null);
            }
            Utils.setValueOrHide(comment.createdAt != null
                    ? DateUtils.getRelativeTimeSpanString(comment.createdAt.getTime()) : null,
                    (TextView) view.findViewById(R.id.time_text_view));
            ((TextView) view.findViewById(R.id.text)).setText(comment.attrs != null ? comment.attrs.get("text") : null);
            return view;
        }
    }
}
