/*
 * Sends one chat message through chatSend as soon as the presenter is built, and tracks its state:
 * SENDING while the request runs, then SENT, FAILED or CANCELED. Each change goes to the bound
 * view. Each end state also goes to the send action; an end reached before any action is set waits
 * in untoldState until setOnSendAction hands it over. A view that binds later first receives the
 * current state.
 */
package com.brivivel.android.app.mvp.chat;

import com.brivivel.android.app.model.chat.Message;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.providers.retroapi.RpcApi;

import rx.Subscription;
import rx.functions.Action2;
import rx.subscriptions.CompositeSubscription;

/**
 * Sends one message with chatSend as soon as it is created. The message keeps its object: on
 * success it takes the server's id and date, so that the conversation finds it again.
 */
public class MessagePresenterImpl extends BasePresenter<MessagePresenter.View> implements MessagePresenter {

    public enum MessageState {
        SENDING,
        SENT,
        FAILED,
        CANCELED
    }

    private final RpcApi rpcApi;
    private final Message message;

    private MessageState state;
    private Subscription sendSubscription;
    private Action2<MessageState, Message> onSendAction;
    /**
     * The end of the send not yet told to an action, because none was set when it came.
     */
    private MessageState untoldState;

    /**
     * send() runs in the constructor, so the state is already SENDING before any view can bind.
     */
    MessagePresenterImpl(RpcApi rpcApi, Message message) {
        this.rpcApi = rpcApi;
        this.message = message;
        send();
    }

    @Override
    protected void bindView(MessagePresenter.View view, CompositeSubscription subscription) {
        view.onMessageStateChanged(message, state);
    }

    @Override
    public Message getMessage() {
        return message;
    }

    @Override
    public MessageState getState() {
        return state;
    }

    @Override
    public void resend() {
        // Only a failed send is repeated; while SENDING, or after SENT or CANCELED, this does
        // nothing.
        if (state == MessageState.FAILED) {
            send();
        }
    }

    @Override
    public void cancel() {
        // Unsubscribing drops the pending result, so no SENT or FAILED can arrive after the
        // cancel; a failed message also turns CANCELED here.
        if (sendSubscription != null) {
            sendSubscription.unsubscribe();
        }
        if (state != MessageState.SENT && state != MessageState.CANCELED) {
            setState(MessageState.CANCELED);
        }
    }

    @Override
    public void setOnSendAction(Action2<MessageState, Message> onSendAction) {
        this.onSendAction = onSendAction;
        if (untoldState != null && onSendAction != null) {
            // untoldState is cleared before the call, so a stored end is handed to an action at
            // most once.
            MessageState told = untoldState;
            untoldState = null;
            onSendAction.call(told, message);
        }
    }

    private void send() {
        setState(MessageState.SENDING);
        sendSubscription = rpcApi.chatSend(message.entry.toBadge.id, message.entry.body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(sent -> {
                    message.id = sent.id;
                    // When the reply has no entry or date, the message keeps the date it was
                    // created with.
                    if (sent.entry != null && sent.entry.createdAt != null) {
                        message.entry.createdAt = sent.entry.createdAt;
                    }
                    setState(MessageState.SENT);
                }, error -> {
                    // Both callbacks run on the main thread because of observeOn above.
                    timber.log.Timber.e(error, "chat message not sent");
                    setState(MessageState.FAILED);
                });
    }

    private void setState(MessageState newState) {
        state = newState;
        withView(view -> view.onMessageStateChanged(message, newState));
        // The action hears only ends, never SENDING; only the latest untold end is kept, so FAILED
        // followed by a cancel leaves CANCELED.
        if (newState != MessageState.SENDING) {
            if (onSendAction != null) {
                onSendAction.call(newState, message);
            } else {
                untoldState = newState;
            }
        }
    }
}
