package com.brivivel.android.app.adapters.chat;

import com.brivivel.android.app.model.chat.Message;
import com.brivivel.android.app.mvp.chat.MessagePresenter;

import java.util.Date;

/**
 * One row of a conversation: a message from the opponent, one of mine that the server has, one of
 * mine still being sent (with its presenter, which follows the send), or the separator of a day
 * (only its date is set).
 */
public class ChatItem {

    /**
     * Which fields are set follows the constructor used, not the type. Callers pair DATE with the
     * date constructor, MESSAGE_MY_SENDING with the presenter one.
     */
    public enum Type {
        DATE,
        MESSAGE_MY_SENT,
        MESSAGE_MY_SENDING,
        MESSAGE_OPPONENT
    }

    public final Type type;
    public final Message message;
    public final MessagePresenter presenter;
    public final Date date;

    public ChatItem(Message message, Type type) {
        this(type, message, null, null);
    }

    public ChatItem(MessagePresenter presenter, Type type) {
        // presenter must not be null: its message is read here.
        this(type, presenter.getMessage(), presenter, null);
    }

    public ChatItem(Date date, Type type) {
        this(type, null, null, date);
    }

    private ChatItem(Type type, Message message, MessagePresenter presenter, Date date) {
        this.type = type;
        this.message = message;
        this.presenter = presenter;
        this.date = date;
    }
}
