package com.brivivel.android.app.mvp.notifications;

import com.brivivel.android.app.mvp.Presenter;

/**
 * Tells the screens with a drawer whether there is anything unread, and the drawer how many
 * notifications are unread.
 */
public interface NotificationsPresenter extends Presenter<NotificationsPresenter.View> {

    interface View {

        /**
         * True when at least one notification is unread.
         */
        void hasNewNotificationsOrMessages(boolean has);

        /**
         * The notifications newer than the last one the user has seen; 0 when all are read.
         */
        void setUnreadNotificationsCount(int count);
    }

    /**
     * A view that only wants to know whether there is something new.
     */
    abstract class SimpleView implements View {

        /**
         * Does nothing, so a subclass has to implement only hasNewNotificationsOrMessages.
         */
        @Override
        public void setUnreadNotificationsCount(int count) {
        }
    }
}
