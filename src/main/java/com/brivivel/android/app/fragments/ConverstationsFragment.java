package com.brivivel.android.app.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.briefcase.Briefcase;
import com.brivivel.android.app.model.briefcase.ChatReadBriefcase;
import com.brivivel.android.app.model.chat.Message;
import com.brivivel.android.app.model.profile.Badge;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.AvatarUtils;
import com.brivivel.android.app.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.observables.GroupedObservable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subscriptions.SerialSubscription;

/**
 * The user's private conversations, the newest first: the other person, the last message and
 * whether it is read (a conversation is read up to the message its ChatReadBriefcase names). A
 * conversation opens its chat. The title counts the unread conversations; the menu marks them all
 * read. Pull to refresh loads the messages again.
 * <p>
 * The statics are the steps of the screen's streams, called by the Conversation* and
 * ChatReadBriefcase* functions of this package.
 */
public class ConverstationsFragment extends BaseAppFragment implements AppStageInjectable {

    /**
     * How many of the newest messages of all the conversations are loaded.
     */
    static final int MESSAGES_LIMIT = 200;

    /**
     * Set by injectMembers, which must run before onViewCreated builds the streams on them.
     */
    @Inject RpcApi rpcApi;
    @Inject ProfileReactiveDataset profileDataset;
    @Inject BriefcaseHelper briefcaseHelper;

    SwipeRefreshLayout mSwipeLayout;
    TextView mEmptyText;
    ConversationsAdapter mAdapter;
    String mTitle;
    String mMyBadgeId;
    /**
     * Never null, only replaced, so showLoadError and markAllRead can read it before the first
     * load.
     */
    List<Conversation> mConversations = Collections.emptyList();

    /**
     * Each value loads the messages: when the screen shows (also again, after a chat) and on a
     * pull to refresh.
     */
    final PublishSubject<Void> mRefreshes = PublishSubject.create();
    /**
     * The unread count and whether messaging is off. A BehaviorSubject, so a menu inflated after
     * the first value still gets the last state at once.
     */
    final BehaviorSubject<Pair<Integer, Boolean>> mUnreadState = BehaviorSubject.create();
    /**
     * A new "mark all read" replaces, and so unsubscribes, the one still running.
     */
    final SerialSubscription mMarkReadSubscription = new SerialSubscription();

    public static ConverstationsFragment newInstance() {
        return new ConverstationsFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_conversations;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Registered in onCreate, not per view, so it is added once for the fragment's whole life.
        subscribe(mMarkReadSubscription);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSwipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_layout);
        mEmptyText = (TextView) view.findViewById(R.id.empty_text);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new ConversationsAdapter(getResources().getDimensionPixelSize(R.dimen.margin_large));
        recyclerView.setAdapter(mAdapter);
        mSwipeLayout.setOnRefreshListener(() -> ConversationRefreshAction.create(this).call());
        addSubscription(mAdapter.clicks.subscribe(ConversationMessageAction.create(this)));

        // Profiles without a badge are skipped, since myBadgeIdOf reads profile.badge.id.
        Observable<Profile> profiles = profileDataset.getUpdates()
                .filter(profile -> profile != null && profile.badge != null);
        // A new profile with the same badge id does not rebuild the conversations.
        Observable<String> myBadgeId = ((Observable<String>) profiles.map(ProfileMapFunc.get()))
                .distinctUntilChanged();
        // switchMap: a newer profile replaces the previous answer about messaging.
        Observable<Boolean> messagingDisabled = profiles
                .switchMap(profile -> (Observable<Boolean>) Observable.defer(ProfileCallable.create(profile)));

        // the messages of all the conversations; a failed load is shown and the list stays
        Observable<List<Message>> messages = mRefreshes.switchMap(refresh -> rpcApi.chatMessages(null, null, MESSAGES_LIMIT)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnEach(ConversationObjectAction.create(this))
                .doOnError(ConversationErrorLogAction.get())
                .doOnError(ConversationLoadErrorAction.create(this))
                .onErrorResumeNext((rx.functions.Func1<Throwable, Observable<List<Message>>>) ConversationErrorMapFunc.get()));
        // the conversations read up to a message: the message id by the other person's badge id
        Observable<Map<String, String>> readMarks = briefcaseHelper.getBriefcaseObservable()
                .flatMap(briefcases -> (Observable<Map<String, String>>) Observable.from((List<Briefcase>) briefcases)
                        .ofType(ChatReadBriefcase.class)
                        .toMap(ChatReadBriefcaseMapFunc.get(), ChatReadBriefcaseCountFunc.get()));

        addSubscription(myBadgeId.observeOn(AndroidSchedulers.mainThread())
                .subscribe(ConversationStringAction.create(this)));
        // Emits only after all three have emitted at least once: no list shows before the
        // messages, the read marks and a badged profile are all in.
        Observable<List<Conversation>> conversations = (Observable<List<Conversation>>) Observable
                .combineLatest(messages, readMarks, myBadgeId, ConversationTripleFunc.get());
        addSubscription(conversations
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ConversationListAction.create(this), ConversationErrorReportAction.get()));
        // The title and menu wait for both the unread count and the messaging flag.
        addSubscription(Observable.combineLatest(
                (Observable<Integer>) conversations.map(ConversationListFunc.get()),
                messagingDisabled, Pair::create)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mUnreadState::onNext, ConversationErrorReportAction.get()));
        addSubscription(mUnreadState.map(ConversationPairAction.create(this))
                .subscribe(ConversationTitleAction.create(this)));
    }

    @Override
    public void onDestroyView() {
        // The views are nulled so that late stream callbacks find no view and skip it (see
        // stopRefreshing, showConversations).
        mSwipeLayout = null;
        mEmptyText = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A conversation read in its chat shows read when the user comes back; the messages that
        // came meanwhile show too.
        mRefreshes.onNext(null);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_conversations, menu);
        // mUnreadState replays its last value, so the item is shown or hidden right away.
        addSubscription(mUnreadState.subscribe(ConversationMenuPairAction.create(this, menu)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_mark_all_read) {
            markAllRead();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Saves a read mark for each unread conversation, then sends them to the server.
     */
    @SuppressWarnings("unchecked")
    final void markAllRead() {
        // Takes the fields as they are now, so a list that arrives during the save does not change
        // what gets marked.
        final String myBadgeId = mMyBadgeId;
        final List<Conversation> shown = mConversations;
        mMarkReadSubscription.set(Observable.just(shown)
                .map(ConversationListMapFunc.create(this, myBadgeId, shown))
                .flatMap(marks -> briefcaseHelper.sync())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(synced -> timber.log.Timber.d("conversations marked read"),
                        ConversationSendErrorAction.create(this)));
    }

    // region Steps of the streams

    /**
     * My badge id, which tells my messages from the other person's.
     */
    static String myBadgeIdOf(Profile profile) {
        // Reached only for profiles with a badge; the stream filters out the others.
        return profile.badge.id;
    }

    /**
     * Whether the user turned private messages off in his settings.
     */
    static Observable<Boolean> isMessagingDisabled(Profile profile) {
        // parseBoolean is true only for "true" in any case. A missing key or null settings gives
        // false.
        return Observable.just(profile.settings != null
                && Boolean.parseBoolean(profile.settings.get("disable_messaging")));
    }

    static void setMyBadgeId(ConverstationsFragment fragment, String myBadgeId) {
        fragment.mMyBadgeId = myBadgeId;
    }

    static void logLoadError(Throwable error) {
        timber.log.Timber.e(error, "conversations not loaded");
    }

    /**
     * The title shows while the screen is the activity's content.
     */
    static void showTitle(ConverstationsFragment fragment, String title) {
        fragment.mTitle = title;
        // When the screen is not the resumed content, the title is only stored, and getTitle gives
        // it later.
        if (fragment.isResumed() && fragment.getId() == R.id.content_frame) {
            fragment.getBaseActivity().setupTitle(fragment);
        }
    }

    static void logShowError(Throwable error) {
        timber.log.Timber.e(error, "conversations not shown");
    }

    /**
     * The title: how many conversations are unread, or that messages are off.
     */
    static String titleOf(ConverstationsFragment fragment, Pair<Integer, Boolean> unreadState) {
        // "Messages off" wins over any count.
        if (unreadState.second) {
            return fragment.getString(R.string.conversations_off);
        }
        // For example, 3 unread gives conversations_d with 3, and 0 gives the plain title.
        return unreadState.first > 0 ? fragment.getString(R.string.conversations_d, unreadState.first)
                : fragment.getString(R.string.conversations_title);
    }

    /**
     * Marks read the unread conversations among those given; gives the read marks saved.
     */
    static List<ChatReadBriefcase> markRead(ConverstationsFragment fragment, String myBadgeId,
                                               List<Conversation> shown, List<Conversation> toMark) {
        List<ChatReadBriefcase> marks = new ArrayList<>();
        for (Conversation conversation : toMark) {
            // Read conversations get no mark. When none are unread the list is empty, and
            // markAllRead still goes on to sync.
            if (conversation.unread) {
                marks.add(markReadUpTo(fragment, myBadgeId, shown, conversation.message));
            }
        }
        return marks;
    }

    /**
     * The conversation of a message: the other person's badge id.
     */
    static String conversationIdOf(String myBadgeId, Message message) {
        return opponentOf(myBadgeId, message).id;
    }

    /**
     * The newer message first.
     */
    static Integer compareNewestFirst(Message first, Message second) {
        // Arguments are reversed to sort newest first. For times 5 and 9, (5, 9) gives 1, so the
        // message at 9 sorts first. A message without a time counts as 0 and sorts last.
        return Long.compare(timeOf(second), timeOf(first));
    }

    /**
     * The newest message of a conversation.
     */
    static Observable<Message> newestOf(GroupedObservable<String, Message> conversation) {
        // On equal times, the message met first stays.
        return conversation.reduce((first, second) -> compareNewestFirst(first, second) <= 0 ? first : second);
    }

    static Observable<Message> newestMessage(Observable<Message> newest) {
        return newest;
    }

    /**
     * Saves that the conversation of the message is read up to it.
     */
    static ChatReadBriefcase markReadUpTo(ConverstationsFragment fragment, String myBadgeId,
                                         List<Conversation> shown, Message message) {
        // Saved only locally; markAllRead sends the marks with briefcaseHelper.sync().
        ChatReadBriefcase mark = new ChatReadBriefcase(message.id, conversationIdOf(myBadgeId, message), myBadgeId);
        fragment.briefcaseHelper.saveLocal(mark);
        return mark;
    }

    /**
     * How many conversations are unread.
     */
    static Integer unreadCountOf(List<Conversation> conversations) {
        int unread = 0;
        for (Conversation conversation : conversations) {
            if (conversation.unread) {
                unread++;
            }
        }
        return unread;
    }

    /**
     * The message a read mark names.
     */
    static String readMessageIdOf(ChatReadBriefcase mark) {
        // Expects the attrs to be ChatReadAttrs; any other type throws ClassCastException here.
        return ((ChatReadBriefcase.ChatReadAttrs) mark.attrs).messageId;
    }

    /**
     * The conversation a read mark is about: the other person's badge id.
     */
    static String targetIdOf(ChatReadBriefcase mark) {
        return mark.getTargetId();
    }

    /**
     * The conversations of the messages, the newest first, each with its newest message.
     */
    @SuppressWarnings("unchecked")
    static List<Conversation> conversationsOf(List<Message> messages, Map<String, String> readMarks, String myBadgeId) {
        // Messages are grouped by the other person's badge id. Observable.from over a list runs on
        // the calling thread, and toSortedList emits exactly one list, empty or not, so single()
        // returns at once.
        List<Message> newest = (List<Message>) Observable.from(messages)
                .groupBy(MessageKeyMapFunc.create(myBadgeId))
                .map(ConversationSubscriptionMapFunc.get())
                .flatMap(ConversationSubscriberMapFunc.get())
                .toSortedList(ConversationMessageComparator.get())
                .toBlocking()
                .single();
        List<Conversation> conversations = new ArrayList<>();
        rx.functions.Func1 toConversation = ConversationMessageMapFunc.create(myBadgeId, readMarks);
        for (Message message : newest) {
            conversations.add((Conversation) toConversation.call(message));
        }
        return conversations;
    }

    /**
     * The conversation of its newest message: unread when that message came from the other
     * person after the last read mark.
     */
    static Conversation conversationOf(String myBadgeId, Map<String, String> readMarks, Message message) {
        Badge opponent = opponentOf(myBadgeId, message);
        boolean fromOpponent = !isMine(myBadgeId, message.entry.fromBadge);
        boolean unread = fromOpponent && !message.id.equals(readMarks.get(opponent.id));
        return new Conversation(message, opponent, unread);
    }

    /**
     * Opens the chat of the conversation.
     */
    static void openChat(ConverstationsFragment fragment, Message message) {
        fragment.getBaseActivity().switchContent(ChatFragment.newInstance(opponentOf(fragment.mMyBadgeId, message)));
    }

    static void showConversations(ConverstationsFragment fragment, List<Conversation> conversations) {
        fragment.mConversations = conversations;
        // The list is kept even without a view, so markAllRead and showLoadError see it.
        if (fragment.getView() == null) {
            return;
        }
        fragment.mAdapter.setConversations(conversations, fragment.mMyBadgeId);
        fragment.mEmptyText.setText(R.string.no_conversations);
        fragment.mEmptyText.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
    }

    static void showLoadError(ConverstationsFragment fragment, Throwable error) {
        // The error shows only when no list is shown; a list already shown stays.
        if (fragment.getView() != null && fragment.mConversations.isEmpty()) {
            fragment.mEmptyText.setText(R.string.can_not_load_conversations);
            fragment.mEmptyText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * After a failed load nothing more comes, so the last list stays.
     */
    static Observable<List<Message>> keepLastList(Throwable error) {
        // The empty stream ends only this load; switchMap keeps listening for refreshes.
        return Observable.empty();
    }

    /**
     * A load has ended or given its messages: the spinner stops.
     */
    static void stopRefreshing(ConverstationsFragment fragment, Object notification) {
        // Null after onDestroyView.
        if (fragment.mSwipeLayout != null) {
            fragment.mSwipeLayout.setRefreshing(false);
        }
    }

    static void onMarkReadError(ConverstationsFragment fragment, Throwable error) {
        timber.log.Timber.e(error, "read marks not sent");
        // Once detached there is no activity for the toast, but the error is still logged.
        if (fragment.getActivity() != null) {
            Toast.makeText(fragment.getActivity(), R.string.can_not_mark_read, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * "Mark all as read" is offered while some conversation is unread.
     */
    static void updateMenu(ConverstationsFragment fragment, Menu menu, Pair<Integer, Boolean> unreadState) {
        MenuItem markAllRead = menu.findItem(R.id.menu_mark_all_read);
        if (markAllRead != null) {
            markAllRead.setVisible(unreadState.first > 0);
        }
    }

    static void refresh(ConverstationsFragment fragment) {
        fragment.mRefreshes.onNext(null);
    }

    // endregion

    static Badge opponentOf(String myBadgeId, Message message) {
        return isMine(myBadgeId, message.entry.fromBadge) ? message.entry.toBadge : message.entry.fromBadge;
    }

    /**
     * Whether the badge is one of mine: a badge id starts with its profile's id ("profileId@..."),
     * and the badges of one profile in different events differ after it.
     */
    static boolean isMine(String myBadgeId, Badge badge) {
        // For example, "p1@e1" and "p1@e2" match on "p1". An id without "@" is compared whole. A
        // null id is never mine.
        return myBadgeId != null && badge != null && badge.id != null
                && myBadgeId.split("@")[0].equals(badge.id.split("@")[0]);
    }

    static long timeOf(Message message) {
        // A message without a time counts as the oldest.
        return message.entry.createdAt != null ? message.entry.createdAt.getTime() : 0L;
    }

    @Override
    public String getTitle(Context context) {
        // Before the first count, the plain title.
        return mTitle != null ? mTitle : context.getString(R.string.conversations_title);
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }

    /**
     * One conversation: the other person and its newest message.
     */
    static final class Conversation {
        /**
         * The newest message of the conversation, which the read mark is compared against.
         */
        final Message message;
        final Badge opponent;
        final boolean unread;

        Conversation(Message message, Badge opponent, boolean unread) {
            this.message = message;
            this.opponent = opponent;
            this.unread = unread;
        }
    }

    /**
     * Clicks go out through clicks. A PublishSubject, so clicks made before a subscriber is
     * attached are lost.
     */
    static final class ConversationsAdapter extends RecyclerView.Adapter<ConversationsAdapter.ConversationViewHolder> {

        final PublishSubject<Message> clicks = PublishSubject.create();
        final int iconSize;
        List<Conversation> conversations = Collections.emptyList();
        String myBadgeId;

        ConversationsAdapter(int iconSize) {
            this.iconSize = iconSize;
        }

        void setConversations(List<Conversation> conversations, String myBadgeId) {
            this.conversations = conversations;
            this.myBadgeId = myBadgeId;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return conversations.size();
        }

        @Override
        public ConversationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ConversationViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_item_conversation, parent, false));
        }

        @Override
        public void onBindViewHolder(ConversationViewHolder holder, int position) {
            Conversation conversation = conversations.get(position);
            Context context = holder.itemView.getContext();
            // A holder may come from another row, so a missing name and icon are cleared rather
            // than left as they were.
            if (conversation.opponent != null && conversation.opponent.attrs != null) {
                holder.name.setText(Utils.getFullName(conversation.opponent));
                AvatarUtils.loadAvatarForBadge(context, conversation.opponent, holder.icon, iconSize);
            } else {
                holder.name.setText(null);
                holder.icon.setImageDrawable(null);
            }
            holder.name.setTypeface(null, conversation.unread ? Typeface.BOLD : Typeface.NORMAL);
            String body = conversation.message.entry.body;
            boolean mine = isMine(myBadgeId, conversation.message.entry.fromBadge);
            // My own last message is shown with the you_s prefix.
            holder.text.setText(mine ? context.getString(R.string.you_s, body) : body);
            Utils.setValueOrHide(conversation.message.entry.createdAt != null
                    ? DateUtils.getRelativeTimeSpanString(conversation.message.entry.createdAt.getTime()) : null,
                    holder.time);
            // INVISIBLE keeps the dot's space, so read and unread rows line up.
            holder.unread.setVisibility(conversation.unread ? View.VISIBLE : View.INVISIBLE);
            // The listener is set on each bind, so a reused holder opens the message of its
            // current row.
            holder.itemView.setOnClickListener(ConversationClickListener.create(this, conversation.message));
        }

        static void onConversationClick(ConversationsAdapter adapter, Message message, View view) {
            adapter.clicks.onNext(message);
        }

        static final class ConversationViewHolder extends RecyclerView.ViewHolder {
            final ImageView icon;
            final TextView name;
            final TextView text;
            final TextView time;
            final View unread;

            ConversationViewHolder(View itemView) {
                super(itemView);
                icon = (ImageView) itemView.findViewById(R.id.badge_icon);
                name = (TextView) itemView.findViewById(R.id.name);
                text = (TextView) itemView.findViewById(R.id.text);
                time = (TextView) itemView.findViewById(R.id.time_text_view);
                unread = itemView.findViewById(R.id.unread);
            }
        }
    }
}
