/*
 * View click listener built for one conversation row: it captures the ConversationsAdapter and a
 * single Message, and on each click it hands both, with the clicked View, to
 * ConversationsAdapter.onConversationClick.
 */
package com.brivivel.android.app.fragments;

import android.view.View;

import com.brivivel.android.app.model.chat.Message;

final class ConversationClickListener implements View.OnClickListener {
    private final ConverstationsFragment.ConversationsAdapter adapter;
    /**
     * Fixed at creation, so clicks report this Message until a new listener replaces this one.
     */
    private final Message message;

    private ConversationClickListener(ConverstationsFragment.ConversationsAdapter conversationsAdapter, Message message) {
        this.adapter = conversationsAdapter;
        this.message = message;
    }

    public static View.OnClickListener create(ConverstationsFragment.ConversationsAdapter conversationsAdapter, Message message) {
        return new ConversationClickListener(conversationsAdapter, message);
    }

    @Override
    public void onClick(View view) {
        ConverstationsFragment.ConversationsAdapter.onConversationClick(this.adapter, this.message, view);
    }
}
