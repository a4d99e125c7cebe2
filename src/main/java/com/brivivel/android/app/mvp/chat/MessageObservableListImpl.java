package com.brivivel.android.app.mvp.chat;

import com.brivivel.android.app.model.chat.Message;
import com.brivivel.android.app.providers.retroapi.RpcApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * My messages of a conversation that the server does not have yet. Each added message is sent at
 * once through chatSend by its own presenter; it stays listed until it is removed (after it was
 * sent or cancelled). The list is published at once and after each change.
 */
public class MessageObservableListImpl {

    private final RpcApi rpcApi;
    /**
     * Keyed by the message itself. The LinkedHashMap keeps the order of adding, and the published
     * list follows that order.
     */
    private final Map<Message, MessagePresenter> presenters = new LinkedHashMap<>();
    /**
     * The subject starts with an empty list, so a new subscriber always gets a list at once.
     */
    private final BehaviorSubject<List<Message>> subject = BehaviorSubject.create(Collections.<Message>emptyList());

    public MessageObservableListImpl(RpcApi rpcApi) {
        this.rpcApi = rpcApi;
    }

    public synchronized void add(Message message) {
        // Adding an equal message again replaces its presenter but keeps its place in the order.
        presenters.put(message, new MessagePresenterImpl(rpcApi, message));
        publish();
    }

    public synchronized void remove(Message message) {
        // Publishes only when something was actually removed.
        if (presenters.remove(message) != null) {
            publish();
        }
    }

    /**
     * Forgets every waiting message; sends under way are given up.
     */
    public synchronized void clear() {
        // The loop iterates over a copy, so a presenter that changes the map while it is cancelled
        // does not break the loop.
        for (MessagePresenter presenter : new ArrayList<>(presenters.values())) {
            presenter.setOnSendAction(null);
            presenter.cancel();
        }
        presenters.clear();
        publish();
    }

    public Observable<List<Message>> getObservable() {
        return subject.asObservable();
    }

    /**
     * The presenter of a listed message; null for a message that is not listed.
     */
    public synchronized MessagePresenter findPresenterFor(Message message) {
        return presenters.get(message);
    }

    /**
     * This is called only under the lock of the public methods, so lists go out in the order of
     * the changes.
     */
    private void publish() {
        // Subscribers get an unmodifiable copy, so later changes do not show through.
        subject.onNext(Collections.unmodifiableList(new ArrayList<>(presenters.keySet())));
    }
}
