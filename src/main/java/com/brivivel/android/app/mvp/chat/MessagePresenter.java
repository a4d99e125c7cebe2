package com.brivivel.android.app.mvp.chat;

import com.brivivel.android.app.model.chat.Message;
import com.brivivel.android.app.mvp.Presenter;

/**
 * The send of one message of mine: its row shows the state, and a failed send can be retried or
 * cancelled.
 */
public interface MessagePresenter extends Presenter<MessagePresenter.View> {

    /**
     * The same object for the whole send; once SENT it carries the server's id and date.
     */
    Message getMessage();

    MessagePresenterImpl.MessageState getState();

    /**
     * Sends the message again after a failure.
     */
    void resend();

    /**
     * Gives up the message; it leaves the conversation.
     */
    void cancel();

    /**
     * Told once of each end of the send (SENT, FAILED or CANCELED) with the message, which has the
     * server's id once SENT. An end reached before the action is set is told when it is set.
     */
    void setOnSendAction(rx.functions.Action2<MessagePresenterImpl.MessageState, Message> onSendAction);

    interface View {

        /**
         * Called on each change of state while a view is bound, and once more with the current
         * state on each bind.
         */
        void onMessageStateChanged(Message message, MessagePresenterImpl.MessageState state);
    }
}
