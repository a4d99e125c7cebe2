package com.brivivel.android.app.providers.datasets;

import com.brivivel.android.app.model.chat.Message;
import com.brivivel.android.app.providers.retroapi.RpcApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.subjects.AsyncSubject;
import rx.subjects.BehaviorSubject;

/**
 * The user's private chat messages, kept per conversation (the opponent's badge id) and newest
 * first. Every message fetched is kept; a fetched message replaces the kept one with its id. A
 * conversation is fetched when it is first watched.
 */
public class ChatReactiveDataset {

    /**
     * Size of the first fetch of a conversation; later fetches pass their own limit.
     */
    static final int FIRST_PAGE_SIZE = 30;

    private final RpcApi rpcApi;
    private final com.brivivel.android.app.persistance.BriefcaseHelper briefcaseHelper;
    /**
     * Guarded by this. A conversation, once made, is kept for the life of the dataset, also with
     * no watchers.
     */
    private final Map<String, Conversation> conversations = new HashMap<>();

    public ChatReactiveDataset(RpcApi rpcApi, com.brivivel.android.app.persistance.BriefcaseHelper briefcaseHelper) {
        this.rpcApi = rpcApi;
        this.briefcaseHelper = briefcaseHelper;
    }

    /**
     * The kept messages of the conversation with the badge, newest first, at once when some are
     * kept, then after every change. The first watcher of a conversation never fetched starts
     * its fetch. Never fails.
     */
    public Observable<List<Message>> getConversationUpdates(String opponentBadgeId) {
        return Observable.defer(() -> {
            Conversation conversation;
            // Lookup and fetch start share one lock, so two first watchers start only one fetch.
            synchronized (this) {
                conversation = conversation(opponentBadgeId);
                if (!conversation.fetched && conversation.running == null) {
                    // A null last id asks for the newest messages.
                    fetch(conversation, null, FIRST_PAGE_SIZE);
                }
            }
            // Also recomputed on every briefcase change, so a new clear hides older messages
            // without a fetch. watchers counts live subscriptions; update with a null badge id
            // refreshes only conversations that have some.
            return Observable.combineLatest(conversation.messages, briefcaseHelper.getBriefcaseObservable(),
                    (messages, briefcases) -> afterClear(opponentBadgeId, messages, briefcases))
                    .doOnSubscribe(() -> watch(conversation, 1))
                    .doOnUnsubscribe(() -> watch(conversation, -1));
        });
    }

    /**
     * Fetches at once, whether or not the result is subscribed to, the messages of the
     * conversation with the badge, or with a null badge id of every conversation being watched,
     * and keeps them. The fetch asks for the messages after messageId, the newest message the
     * caller knows, when the conversation holds it, or else after the newest message it holds
     * (messageId may be one just sent, which the conversation does not hold yet). limit is the
     * most messages to ask for; -1 asks for all of them. The result gives each updated
     * conversation and completes when all fetches have ended, or gives the first error.
     */
    public synchronized Observable<List<Message>> update(String opponentBadgeId, String messageId, int limit) {
        List<Observable<List<Message>>> fetches = new ArrayList<>();
        if (opponentBadgeId != null) {
            Conversation conversation = conversation(opponentBadgeId);
            // Creates the conversation when unknown, so a fetch for an unwatched badge still keeps
            // its messages.
            fetches.add(fetch(conversation, after(conversation, messageId), limit));
        } else {
            for (Conversation conversation : conversations.values()) {
                if (conversation.watchers > 0) {
                    fetches.add(fetch(conversation, after(conversation, messageId), limit));
                }
            }
        }
        // With no watched conversation the list is empty and the merge completes at once with no
        // value.
        return Observable.merge(fetches);
    }

    /**
     * The messages newer than the one the conversation was last cleared at (its ChatClearBriefcase),
     * in a list of their own.
     */
    private static List<Message> afterClear(String opponentBadgeId, List<Message> messages,
                                            List<com.brivivel.android.app.model.briefcase.Briefcase> briefcases) {
        String clearedAt = null;
        for (com.brivivel.android.app.model.briefcase.Briefcase briefcase : briefcases) {
            // The last visible clear for this badge in the list wins.
            if (briefcase instanceof com.brivivel.android.app.model.briefcase.ChatClearBriefcase
                    && !briefcase.isBriefcaseHidden() && opponentBadgeId.equals(briefcase.getTargetId())) {
                clearedAt = ((com.brivivel.android.app.model.briefcase.ChatClearBriefcase) briefcase).attrs.messageId;
            }
        }
        List<Message> shown = new ArrayList<>();
        for (Message message : messages) {
            // Messages are newest first, so stopping here drops the cleared message and all older
            // ones; with no clear (null), or a cleared message not kept, all are shown.
            if (message.id.equals(clearedAt)) {
                break;
            }
            shown.add(message);
        }
        return shown;
    }

    private Conversation conversation(String opponentBadgeId) {
        Conversation conversation = conversations.get(opponentBadgeId);
        if (conversation == null) {
            conversation = new Conversation(opponentBadgeId);
            conversations.put(opponentBadgeId, conversation);
        }
        return conversation;
    }

    private synchronized void watch(Conversation conversation, int change) {
        conversation.watchers += change;
    }

    /**
     * The id the fetch of the conversation starts after: the given one when the conversation holds
     * it, else its newest, or null (the newest messages) when it holds none.
     */
    private static String after(Conversation conversation, String messageId) {
        // Example: kept m3, m2, m1 (newest first); messageId m2 gives m2, while an unknown m9
        // gives m3.
        for (Message message : conversation.kept) {
            if (message.id.equals(messageId)) {
                return messageId;
            }
        }
        return conversation.kept.isEmpty() ? null : conversation.kept.get(0).id;
    }

    private synchronized Observable<List<Message>> fetch(Conversation conversation, String lastMessageId, int limit) {
        final AsyncSubject<List<Message>> result = AsyncSubject.create();
        // Each fetch replaces running; an update may overlap the first fetch, and only the latest
        // clears it.
        conversation.running = result;
        // Keeping happens in map, so the result emits the merged conversation, not just the
        // fetched page.
        rpcApi.chatMessages(conversation.opponentBadgeId, lastMessageId, limit)
                .map(messages -> keep(conversation, messages))
                .doOnTerminate(() -> finished(conversation, result))
                .subscribe(result);
        return result.asObservable();
    }

    /**
     * Puts the fetched messages into the conversation and publishes it; gives the new list.
     */
    private synchronized List<Message> keep(Conversation conversation, List<Message> fetched) {
        // A fetched message replaces the kept one with the same id; the sort below sets the order.
        Map<String, Message> byId = new LinkedHashMap<>();
        for (Message message : conversation.kept) {
            byId.put(message.id, message);
        }
        if (fetched != null) {
            for (Message message : fetched) {
                byId.put(message.id, message);
            }
        }
        List<Message> messages = new ArrayList<>(byId.values());
        // newest first
        Collections.sort(messages, (left, right) -> right.entry.createdAt.compareTo(left.entry.createdAt));
        // Unmodifiable, since the same list goes to the watchers and to after().
        conversation.kept = Collections.unmodifiableList(messages);
        // Set also for an empty or null answer, so watching no longer starts a first fetch.
        conversation.fetched = true;
        conversation.messages.onNext(conversation.kept);
        return conversation.kept;
    }

    private synchronized void finished(Conversation conversation, AsyncSubject<List<Message>> result) {
        if (conversation.running == result) {
            conversation.running = null;
        }
    }

    private static final class Conversation {
        final String opponentBadgeId;
        final BehaviorSubject<List<Message>> messages = BehaviorSubject.create();
        List<Message> kept = Collections.emptyList();
        // the fetch under way, or null
        AsyncSubject<List<Message>> running;
        boolean fetched;
        /**
         * Changed only through watch(), under the dataset lock.
         */
        int watchers;

        Conversation(String opponentBadgeId) {
            this.opponentBadgeId = opponentBadgeId;
        }
    }
}
