package com.brivivel.android.app.mvp.notifications;

import com.brivivel.android.app.model.briefcase.Briefcase;
import com.brivivel.android.app.model.briefcase.NotificationReadBriefcase;
import com.brivivel.android.app.model.notifications.Notification;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.datasets.NotificationsReactiveDataset;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Counts the unread notifications: those listed before the one that the read mark (a
 * NotificationReadBriefcase, saved by the notification center) names. The list comes newest
 * first; without a read mark, or when the marked one is no longer listed, all of them are unread.
 */
public class NotificationsPresenterImpl extends BasePresenter<NotificationsPresenter.View> implements NotificationsPresenter {

    private final NotificationsReactiveDataset notificationsDataset;
    private final BriefcaseHelper briefcaseHelper;

    public NotificationsPresenterImpl(NotificationsReactiveDataset notificationsDataset,
                                      BriefcaseHelper briefcaseHelper) {
        this.notificationsDataset = notificationsDataset;
        this.briefcaseHelper = briefcaseHelper;
    }

    @Override
    protected void bindView(View view, CompositeSubscription subscriptions) {
        // Loads the newest notifications; the count below follows what the dataset publishes.
        subscriptions.add(notificationsDataset.update().subscribe(RxUtils.nop()));

        // combineLatest emits only once both sources have emitted. The briefcase observable emits
        // at once, so the first count waits for the first notification list. Every briefcase
        // change, not only a read mark, recounts, so distinctUntilChanged keeps an unchanged count
        // from reaching the view again.
        subscriptions.add(Observable.combineLatest(
                notificationsDataset.getUpdates(),
                briefcaseHelper.getBriefcaseObservable().map(NotificationsPresenterImpl::readNotificationId),
                NotificationsPresenterImpl::countUnread)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> {
                    view.setUnreadNotificationsCount(count);
                    view.hasNewNotificationsOrMessages(count > 0);
                }, error -> timber.log.Timber.e(error, "can not count unread notifications")));
    }

    /**
     * The id that the newest read mark names, or null when there is none.
     */
    static String readNotificationId(List<Briefcase> briefcases) {
        String notificationId = null;
        // Records are kept oldest first, so the last mark wins.
        for (Briefcase briefcase : briefcases) {
            // The other kinds of briefcase do not affect the count.
            if (briefcase instanceof NotificationReadBriefcase) {
                notificationId = ((NotificationReadBriefcase) briefcase).attrs.notificationId;
            }
        }
        return notificationId;
    }

    /**
     * Gives the index of the read notification. For [n5, n4, n3] with n4 read, the count is 1.
     * With no read mark, or n4 no longer listed, it is 3. A null list counts 0.
     */
    static Integer countUnread(List<Notification> notifications, String readNotificationId) {
        List<Notification> list = Utils.emptyIfNull(notifications);
        for (int i = 0; i < list.size(); i++) {
            // A notification without an id never matches, so a null read id matches nothing.
            if (list.get(i).id != null && list.get(i).id.equals(readNotificationId)) {
                return i;
            }
        }
        return list.size();
    }
}
