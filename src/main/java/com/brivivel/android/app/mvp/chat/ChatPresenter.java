/*
 * Defines how a chat screen and its presenter talk. The presenter is started with the opponent's
 * badge and handles sending, reading, clearing, blocking and profile requests. Through View it
 * reports colors, message lists, the opponent, profile ids to open and the block state.
 */
package com.brivivel.android.app.mvp.chat;

import com.brivivel.android.app.adapters.chat.ChatItem;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.profile.Badge;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.mvp.Presenter;

import java.util.List;

public interface ChatPresenter extends Presenter<ChatPresenter.View> {

    void init(Badge badge);

    boolean isOpponentProfileAvailable();

    boolean isOpponentBlocked();

    void sendMessage(String message);

    void updateMessages(rx.functions.Action0 onReceive);

    void markRead();

    void clearMessages();

    void blockOpponent();

    void unblockOpponent();

    void showOpponentProfile();

    /**
     * Block state given to the view. ChatPresenterImpl picks one value, checking disabled
     * messaging first, then my block, then the opponent's.
     */
    enum BlockType {
        NONE,
        MESSAGING_DISABLED, // messaging is disabled in the settings
        BLOCKED_BY_ME,
        BLOCKED_BY_OPPONENT
    }

    interface View {

        void setAppColors(AppearanceSettings.Colors colors);

        void onMessagesReceived(List<ChatItem> chatItems);

        void onOpponentReceived(HubSettings hubSettings, Attendee attendee);

        void onViewProfile(String profileId);

        void onChatBlockUpdated(String opponentName, BlockType blockType);
    }

}
