/*
 * Drives a one-to-one chat screen. init merges three sources: my attendee and profile, the
 * opponent's attendee fetched over RPC (built from the badge if that fails) and the hub settings.
 * Every emission of that merge replaces innerSubscription and re-runs monitorBlocks and
 * loadMessages against the new opponent. loadMessages joins the server conversation with the
 * locally waiting messages into newest-first chat items with day separators. The action methods
 * write read, clear and block records through BriefcaseHelper. bindView must run before init, and
 * init must have emitted before the action methods, which dereference me and opponent.
 */
package com.brivivel.android.app.mvp.chat;

import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;

import com.brivivel.android.app.adapters.chat.ChatItem;
import com.brivivel.android.app.dagger.annotations.EventId;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.Hidden;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.briefcase.ChatBlockBriefcase;
import com.brivivel.android.app.model.briefcase.ChatClearBriefcase;
import com.brivivel.android.app.model.briefcase.ChatReadBriefcase;
import com.brivivel.android.app.model.chat.Message;
import com.brivivel.android.app.model.profile.Badge;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.datasets.ChatBlockReactiveDataset;
import com.brivivel.android.app.providers.datasets.ChatReactiveDataset;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.Triple;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class ChatPresenterImpl extends BasePresenter<ChatPresenter.View> implements ChatPresenter {

    /**
     * Injected after construction by the members injector, so it is still null inside the
     * constructor; it becomes the prefix of the opponent's attendee id.
     */
    @EventId
    String eventId;
    /**
     * Also injected after construction; each bindView reads it to stream the app colors to the
     * view.
     */
    com.yheriatovych.reductor.Cursor<AppearanceSettings.Colors> appColorsCursor;

    /**
     * Group holding the subscriptions of the current monitorBlocks and loadMessages run. bindView
     * creates the first one, and init swaps in a fresh group on each emission.
     */
    private rx.subscriptions.CompositeSubscription innerSubscription;

    /**
     * Page size passed to the conversation refresh in updateMessages.
     */
    private static final int LOAD_MESSAGE_LIMIT = 30;
    private final NotificationManager notificationManager;
    private final ChatReactiveDataset chatReactiveDataset;
    private final RpcApi rpcApi;
    private final ChatBlockReactiveDataset chatBlockReactiveDataset;
    private final BriefcaseHelper briefcaseHelper;
    private final MyAttendeeDataset myAttendeeDataset;
    private final ProfileReactiveDataset profileReactiveDataset;

    private final AppSettingsProvider appSettingsProvider;
    private final AppConfigsProvider configsProvider;

    /**
     * Last conversation list seen by combineMessages, in the order the dataset gave it; element 0
     * supplies the message id for updateMessages, markRead and clearMessages. It is volatile
     * because combineMessages runs on the thread of the combined sources while those methods read
     * it from their callers' threads.
     */
    private volatile List<Message> submitedMessages;
    /**
     * Messages created by sendMessage that the server has not confirmed yet. Its observable feeds
     * loadMessages, so adding or removing one rebuilds the chat items.
     */
    private MessageObservableListImpl waitingMessages;

    // Warning: this is not reactive state. Do not write subscription on it.
    Attendee me;
    /**
     * Null until the first init emission and replaced on each later one.
     */
    Attendee opponent;
    /**
     * Written only by monitorBlocks; read by isOpponentBlocked and onMessageSendAction.
     */
    BlockType chatBlockState = BlockType.NONE;

    /**
     * Only stores collaborators. The injected fields eventId and appColorsCursor are set after
     * this returns, so nothing here may read them.
     */
    ChatPresenterImpl(Context context,
                      RpcApi rpcApi,
                      ChatReactiveDataset chatReactiveDataset,
                      ChatBlockReactiveDataset chatBlockReactiveDataset,
                      BriefcaseHelper briefcaseHelper,
                      MyAttendeeDataset myAttendeeDataset,
                      AppSettingsProvider appSettingsProvider,
                      AppConfigsProvider configsProvider,
                      ProfileReactiveDataset profileReactiveDataset) {
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.rpcApi = rpcApi;
        this.chatReactiveDataset = chatReactiveDataset;
        this.chatBlockReactiveDataset = chatBlockReactiveDataset;
        this.briefcaseHelper = briefcaseHelper;
        this.myAttendeeDataset = myAttendeeDataset;
        this.profileReactiveDataset = profileReactiveDataset;

        this.appSettingsProvider = appSettingsProvider;
        this.configsProvider = configsProvider;

        submitedMessages = new ArrayList<>();
        waitingMessages = new MessageObservableListImpl(rpcApi);
    }

    /**
     * The inner group is added to the view-bound subscriptions so that whatever init later adds
     * under it is released with them. ReplayingShare shares one subscription to the color cursor
     * and replays the last colors to a late subscriber.
     */
    @Override
    protected void bindView(View view, rx.subscriptions.CompositeSubscription subscriptions) {
        innerSubscription = new rx.subscriptions.CompositeSubscription();
        subscriptions.add(innerSubscription);

        rx.Observable<AppearanceSettings.Colors> colorsObservable = com.yheriatovych.reductor.rx.RxStore.asObservable(appColorsCursor)
                .compose(com.jakewharton.rx.transformer.ReplayingShare.instance());
        subscriptions.add(colorsObservable.subscribe(view::setAppColors));

    }

    @Override
    public void init(Badge opponentBadge) {
        rx.Observable<HubSettings> hubSettingsObservable = appSettingsProvider.hubSettingsUpdates();

        // Emits only after me, the opponent and hub settings have each emitted at least once. It
        // then re-emits on any change, which re-runs monitorBlocks and loadMessages after
        // releasing the subscriptions of the previous run.
        rx.Observable<Triple<Attendee, Attendee, HubSettings>> source =
                rx.Observable.combineLatest(createMeObservable(),
                        createOpponentObservable(opponentBadge),
                        hubSettingsObservable,
                        Triple::new);
        rx.Observable<Triple<Attendee, Attendee, HubSettings>> subscriber = source.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        // Keep the group from bindView. Later emissions add their fresh inner groups to it while
        // innerSubscription itself moves on, which is why init needs bindView to have run first.
        rx.subscriptions.CompositeSubscription initSubscription = innerSubscription;
        initSubscription.add(subscriber.subscribe(triple -> {
            me = triple.first;
            opponent = triple.second;
            // The view learns of the opponent before the block and message subscriptions for that
            // opponent are rebuilt.
            withView(view -> view.onOpponentReceived(triple.third, opponent));
            // Release the block and message subscriptions of the previous emission.
            if (innerSubscription != initSubscription) {
                initSubscription.remove(innerSubscription);
            }
            innerSubscription = new rx.subscriptions.CompositeSubscription();
            initSubscription.add(innerSubscription);
            // Both add their subscriptions to innerSubscription, so they must run after it is
            // replaced above.
            monitorBlocks();
            loadMessages();
        }));
    }

    /**
     * Example: with eventId "e1" and badge id "p7@x", this fetches attendee "e1@p7".
     */
    private rx.Observable<Attendee> createOpponentObservable(Badge opponentBadge) {
        String opponentAttendeeId = createOpponentAttendeeId(opponentBadge);
        // on a failed fetch fall back to an attendee built from the badge only
        return rpcApi.attendeeFetch(opponentAttendeeId)
             .onErrorReturn(throwable -> {
                 Attendee attendee = new Attendee();
                 attendee.badge = opponentBadge;
                 attendee.profile = new Profile();
                 attendee.profile.id = getOpponentProfileId(opponentBadge);
                 attendee.profile.badge = opponentBadge;
                 return attendee;
             });
    }

    private String createOpponentAttendeeId(Badge badge) {
        return String.format("%s@%s", eventId, getOpponentProfileId(badge));
    }

    /**
     * Returns the part of the badge id before the first "@", or the whole id when it has none;
     * "p7@x@y" gives "p7". createChatItem also applies it to my own badge.
     */
    final String getOpponentProfileId(Badge opponentBadge) {
        return opponentBadge.id.split("@")[0];
    }

    /**
     * Emits once my attendee and my profile have both emitted. A null attendee is replaced by an
     * empty one, and the badge and profile always come from the profile stream, overwriting the
     * attendee's own.
     */
    private rx.Observable<Attendee> createMeObservable() {
        rx.Observable<Attendee> attendeeObservable = myAttendeeDataset.getUpdates();
        rx.Observable<Profile> profileObservable = profileReactiveDataset.getUpdates();
        return rx.Observable.combineLatest(attendeeObservable, profileObservable, (attendee, profile) -> {
            if (attendee == null) {
                attendee = new Attendee();
            }
            attendee.badge = profile.badge;
            attendee.profile = profile;
            return attendee;
        });
    }

    /**
     * Requires opponent to be set; the filters read opponent.profile.id again each time a list
     * arrives.
     */
    final void monitorBlocks() {
        // true when the opponent has an active block on this chat
        final rx.Observable<Boolean> blockedByOpponent = chatBlockReactiveDataset.getUpdates()
                .flatMap(list -> rx.Observable.from(list)
                        .filter(briefcase -> !briefcase.hidden.status()
                                && briefcase.ownerId.equals(opponent.profile.id))
                        .map(briefcase -> true)
                        .defaultIfEmpty(false));
        // true when there is an active local block of the opponent
        final rx.Observable<Boolean> blockedByMe = briefcaseHelper.getBriefcaseObservable()
                .flatMap(list -> rx.Observable.from(list)
                        .ofType(ChatBlockBriefcase.class)
                        .filter(briefcase -> !briefcase.hidden.status()
                                && ((ChatBlockBriefcase.ChatBlockAttrs) briefcase.attrs).profileId.equals(opponent.profile.id))
                        .map(briefcase -> true)
                        .defaultIfEmpty(false));

        // combineLatest waits for both flags, so no block state reaches the view until each source
        // has emitted.
        rx.Observable<android.support.v4.util.Pair<Boolean, Boolean>> blockObservable =
                rx.Observable.combineLatest(blockedByOpponent, blockedByMe, android.support.v4.util.Pair::new);
        // Repeated equal pairs are dropped. Example: with messaging enabled, opponent block true
        // and my block true give BLOCKED_BY_ME.
        innerSubscription.add(blockObservable.distinctUntilChanged().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(blocks -> {
                    // Precedence: disabled messaging, then my block, then the opponent's block.
                    // Field first of the pair is blockedByOpponent and field second is blockedByMe.
                    chatBlockState = isMessagingDisabled() ? BlockType.MESSAGING_DISABLED
                            : blocks.second ? BlockType.BLOCKED_BY_ME
                            : blocks.first ? BlockType.BLOCKED_BY_OPPONENT
                            : BlockType.NONE;
                    withView(view ->
                            view.onChatBlockUpdated(Utils.getFullName(opponent.badge), chatBlockState));
                }));

        // Now update the chat block reactive dataset
        chatBlockReactiveDataset.update();
    }

    /**
     * Any exception while reading the setting, such as a missing me, profile or settings map,
     * counts as messaging enabled. parseBoolean gives true only for "true" in any letter case, so
     * a missing key also gives false.
     */
    final boolean isMessagingDisabled() {
        boolean isDisabled;
        try {
            isDisabled = Boolean.parseBoolean(me.profile.settings.get("disable_messaging"));
        } catch (Exception e) {
            isDisabled = false;
        }
        return isDisabled;
    }

    /**
     * Requires opponent. Nothing reaches the view until both the conversation and the waiting list
     * have emitted; after that, each change in either rebuilds the whole item list.
     */
    final void loadMessages() {
        rx.Observable<List<Message>> updates = chatReactiveDataset
                .getConversationUpdates(opponent.badge.id)
                .distinctUntilChanged();
        rx.Observable<List<Message>> waitingMessagesObservable = waitingMessages.getObservable();
        rx.Observable<List<ChatItem>> observable =
                rx.Observable.combineLatest(updates, waitingMessagesObservable, this::createChatItems);
        innerSubscription.add(observable.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(chatItems -> withView(view -> view.onMessagesReceived(chatItems))));
    }

    /**
     * The empty check matters because groupByDate reads the last element.
     */
    final List<ChatItem> createChatItems(List<Message> submited,
                                         List<Message> waitingMessages) {
        List<Message> messages = combineMessages(submited, waitingMessages);
        ArrayList<ChatItem> chatItems = new ArrayList<>();
        if (!messages.isEmpty()) {
            groupByDate(messages, chatItems);
        }
        return chatItems;
    }

    /**
     * Besides merging, this records sent as submitedMessages. Only the copy is sorted, so
     * submitedMessages keeps the dataset's order. Collections.sort is stable, so messages with
     * equal timestamps keep sent messages ahead of waiting ones.
     */
    private List<Message> combineMessages(List<Message> sent, List<Message> sending) {
        submitedMessages = sent;

        List<Message> messages;
        messages = new ArrayList<>(sent);
        messages.addAll(sending);
        // newest first
        Collections.sort(messages, (left, right) -> right.entry.createdAt.compareTo(left.entry.createdAt));

        return messages;
    }

    /**
     * Expects a non-empty, newest-first list and puts each day separator after the oldest message
     * of that day. Example: messages at day 5 10:00, day 5 09:00 and day 4 18:00 give msg1, msg2,
     * DATE(day 5), msg3, DATE(day 4). Days are compared by year and day of year in the default
     * time zone.
     */
    private void groupByDate(List<Message> messages, List<ChatItem> chatItems) {
        Calendar day = Calendar.getInstance();
        Calendar successor = Calendar.getInstance();
        for (int iter = 0; iter < messages.size() - 1; iter += 1) {
            Message message = messages.get(iter);
            day.setTime(message.entry.createdAt);
            successor.setTime(messages.get(iter + 1).entry.createdAt);
            chatItems.add(createChatItem(message));
            if (day.get(Calendar.YEAR) != successor.get(Calendar.YEAR)
                    || day.get(Calendar.DAY_OF_YEAR) != successor.get(Calendar.DAY_OF_YEAR)) {
                chatItems.add(new ChatItem(message.entry.createdAt, ChatItem.Type.DATE));
            }
        }

        // the oldest message, followed by its day separator
        Message message = messages.get(messages.size() - 1);
        chatItems.add(createChatItem(message));
        chatItems.add(new ChatItem(message.entry.createdAt, ChatItem.Type.DATE));
    }

    private ChatItem createChatItem(Message message) {
        ChatItem chatItem;
        // Own messages with an empty id are still waiting to be sent; sendMessage creates them
        // with id "". They are shown through their presenter so that the send state can update.
        // the profile's badge (me) and its badge in the event differ after the "@"
        if (getOpponentProfileId(message.entry.fromBadge).equals(getOpponentProfileId(me.badge))) {
            // A non-empty id means the server already has the message.
            if (!TextUtils.isEmpty(message.id)) {
                chatItem = new ChatItem(message, ChatItem.Type.MESSAGE_MY_SENT);
            } else {
                // The send callback is set again on every rebuild, so each waiting message reports
                // its state changes to onMessageSendAction.
                MessagePresenter messagePresenter = waitingMessages.findPresenterFor(message);
                messagePresenter.setOnSendAction(this::onMessageSendAction);
                chatItem = new ChatItem(messagePresenter, ChatItem.Type.MESSAGE_MY_SENDING);
            }
        } else {
            chatItem = new ChatItem(message, ChatItem.Type.MESSAGE_OPPONENT);
        }
        return chatItem;
    }

    /**
     * SENT refreshes the conversation for that message id, and refreshes the block dataset when
     * any block state is set. It then falls through to remove the message from the waiting list,
     * as CANCELED does. FAILED keeps the message waiting and only refreshes the block dataset;
     * other states are ignored.
     */
    final void onMessageSendAction(MessagePresenterImpl.MessageState state, Message message) {
        switch (state) {
            case SENT:
                chatReactiveDataset.update(null, message.id, -1);
                if (chatBlockState != BlockType.NONE) {
                    chatBlockReactiveDataset.update();
                }
                // a sent message also leaves the waiting list
            case CANCELED:
                waitingMessages.remove(message);
                break;
            case FAILED:
                chatBlockReactiveDataset.update();
                break;
            default:
                // do nothing
        }
    }

    /**
     * Refreshes the conversation from the id of element 0 of submitedMessages, passing
     * LOAD_MESSAGE_LIMIT. onReceive runs on the main thread only when the refresh completes, not
     * on error.
     */
    @Override
    public void updateMessages(rx.functions.Action0 onReceive) {
        // null when no messages have been received yet
        String latestMessageId = submitedMessages.isEmpty() ? null : submitedMessages.get(0).id;
        chatReactiveDataset.update(null, latestMessageId, LOAD_MESSAGE_LIMIT)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnCompleted(onReceive)
                .subscribe(RxUtils.nop());
    }

    /**
     * The empty id is what createChatItem uses to show the message as still sending. Requires init
     * to have set me and opponent.
     */
    @Override
    public void sendMessage(String body) {
        Message message = new Message("", body, me.badge, opponent.badge);
        waitingMessages.add(message);
    }

    /**
     * Does nothing until a non-empty conversation list has arrived. The notification is cancelled
     * by the opponent's badge id used as its tag.
     */
    @Override
    public void markRead() {
        if (!submitedMessages.isEmpty()) {
            // take the first submitted message
            Message message = submitedMessages.get(0);

            // mark this message as read in the briefcase
            ChatReadBriefcase chatReadBriefcase =
                    new ChatReadBriefcase(message.id, opponent.badge.id, me.badge.id);
            briefcaseHelper.saveLocal(chatReadBriefcase);

            // clear notifications
            notificationManager.cancel(opponent.badge.id, 99);
        }
    }

    /**
     * Also does nothing on an empty list. The read record is saved before the clear record, both
     * carrying element 0's id, and then both local lists are emptied.
     */
    @Override
    public void clearMessages() {
        if (!submitedMessages.isEmpty()) {
            // take the first submitted message
            Message message = submitedMessages.get(0);

            // mark this message as read and clear the chat in the briefcase
            ChatReadBriefcase chatReadBriefcase =
                    new ChatReadBriefcase(message.id, opponent.badge.id, me.badge.id);
            ChatClearBriefcase chatClearBriefcase =
                    new ChatClearBriefcase(opponent.badge.id, message.id, me.badge.id);
            briefcaseHelper.saveLocal(chatReadBriefcase);
            briefcaseHelper.saveLocal(chatClearBriefcase);

            // clear messages locally
            submitedMessages.clear();
            waitingMessages.clear();
        }
    }

    /**
     * monitorBlocks counts a non-hidden ChatBlockBriefcase for the opponent's profile id as a
     * block by me.
     */
    @Override
    public void blockOpponent() {
        ChatBlockBriefcase blockBriefcase = new ChatBlockBriefcase(opponent.profile.id);
        briefcaseHelper.saveLocal(blockBriefcase);
    }

    /**
     * The record carries a hidden status, which the blockedByMe filter in monitorBlocks skips.
     */
    @Override
    public void unblockOpponent() {
        ChatBlockBriefcase unblockBriefcase = new ChatBlockBriefcase(opponent.profile.id);
        unblockBriefcase.hidden = Hidden.hidden("unblock");
        briefcaseHelper.saveLocal(unblockBriefcase);
    }

    /**
     * Passes the attendee id, not the profile id, and does nothing until an opponent with an id is
     * known.
     */
    @Override
    public void showOpponentProfile() {
        if (isOpponentProfileAvailable()) {
            withView(view -> {
                view.onViewProfile(opponent.id);
            });
        }
    }

    @Override
    public boolean isOpponentProfileAvailable() {
        return (opponent != null) && (opponent.id != null);
    }

    /**
     * Only a block set by me counts; a block by the opponent or disabled messaging returns false.
     */
    @Override
    public boolean isOpponentBlocked() {
        return chatBlockState == BlockType.BLOCKED_BY_ME;
    }
}
