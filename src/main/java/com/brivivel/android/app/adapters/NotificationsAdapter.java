/*
 * The read mark is taken from the stored briefcases once, when the adapter is built. swap and
 * markRead both recompute newCount. getView, getHeaderId and getHeaderView all split the rows at
 * that one count, so the dots and the headers always agree.
 */
package com.brivivel.android.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.attendee.AbstractStory;
import com.brivivel.android.app.model.briefcase.Briefcase;
import com.brivivel.android.app.model.briefcase.NotificationReadBriefcase;
import com.brivivel.android.app.model.events.EventCard;
import com.brivivel.android.app.model.notifications.Notification;
import com.brivivel.android.app.model.timeline.TimeLinePostContentEntry;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * The notification center's list, newest first, under two headers: the notifications that came
 * after the read mark the user had when the screen opened, and the earlier ones. A story shows
 * the icon and name of its event; any other notification those of the app. Tapping the dot of a
 * new notification moves the read mark to it.
 */
public class NotificationsAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    /**
     * The sticky list groups neighbouring rows that share a header id. These two ids therefore
     * give exactly two headers.
     */
    private static final long HEADER_NEW = 0L;
    private static final long HEADER_EARLIER = 1L;

    private final Context context;
    private final LayoutInflater inflater;
    private final AppMetadataHelper appMetadataHelper;
    private final BriefcaseHelper briefcaseHelper;

    /**
     * Empty defaults, so the list shows no rows until the first swap.
     */
    private List<Notification> notifications = Collections.emptyList();
    private Map<String, EventCard> eventCards = Collections.emptyMap();

    /**
     * The id of the newest notification read; null when none was read yet.
     */
    private String readNotificationId;
    /**
     * The notifications before this position are new.
     */
    private int newCount;

    public NotificationsAdapter(Context context, AppMetadataHelper appMetadataHelper, BriefcaseHelper briefcaseHelper) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.appMetadataHelper = appMetadataHelper;
        this.briefcaseHelper = briefcaseHelper;
        this.readNotificationId = findReadNotificationId(briefcaseHelper.getBriefcases());
    }

    /**
     * Shows the notifications with the cards of their events, by event id.
     */
    public void swap(List<Notification> notifications, Map<String, EventCard> eventCards) {
        // The given list and map are kept as they are, not copied.
        this.notifications = notifications;
        this.eventCards = eventCards;
        updateNewCount();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return notifications.size();
    }

    @Override
    public Notification getItem(int position) {
        return notifications.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id. It is not stable across swaps.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its layout, but its views are looked up again on each call.
        View view = convertView != null ? convertView
                : inflater.inflate(R.layout.adapter_item_notification, parent, false);
        ImageView icon = ButterKnife.findById(view, R.id.icon_image_view);
        TextView name = ButterKnife.findById(view, R.id.name);
        TextView text = ButterKnife.findById(view, R.id.text);
        View newIndicator = ButterKnife.findById(view, R.id.new_indicator);

        Notification notification = getItem(position);
        // Only stories look for a card. A story whose event has no card falls back to the app's
        // name and icon.
        EventCard card = notification instanceof AbstractStory
                ? eventCards.get(((AbstractStory) notification).getEvent()) : null;

        if (card != null) {
            name.setText(card.name());
            Picasso.with(context)
                    .load((String) Utils.nullSafe(EventCardCallable.create(card)))
                    .placeholder(R.drawable.placeholder_event)
                    .error(R.drawable.placeholder_event)
                    .fit()
                    .centerCrop()
                    .into(icon);
        } else {
            name.setText(appMetadataHelper.getApplicationName());
            // Cancels any load started while this recycled view showed an event, so that load
            // cannot later replace the app icon.
            Picasso.with(context).cancelRequest(icon);
            icon.setImageDrawable(appMetadataHelper.getApplicationIconDrawable());
        }
        text.setText(getNotificationText(notification));

        // For example, with newCount 3, rows 0 to 2 get a dot and the new header, and row 3 onward
        // gets neither.
        if (position < newCount) {
            newIndicator.setVisibility(View.VISIBLE);
            newIndicator.setOnClickListener(NotificationClickListener.create(this, notification));
        } else {
            newIndicator.setVisibility(View.GONE);
            // Clears the listener, so a recycled row cannot mark an earlier notification read.
            newIndicator.setOnClickListener(null);
        }
        return view;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        TextView header = convertView != null ? (TextView) convertView
                : (TextView) inflater.inflate(R.layout.adapter_item_section_header, parent, false);
        header.setText(getHeaderId(position) == HEADER_NEW
                ? R.string.notifications_new : R.string.notifications_earlier);
        return header;
    }

    @Override
    public long getHeaderId(int position) {
        return position < newCount ? HEADER_NEW : HEADER_EARLIER;
    }

    private int getNotificationText(Notification notification) {
        if (notification instanceof AbstractStory) {
            AbstractStory story = (AbstractStory) notification;
            // A story without an entry, or whose target is not a post, counts as a photo.
            boolean post = story.entry != null && story.entry.target instanceof TimeLinePostContentEntry;
            return post ? R.string.notification_new_post : R.string.notification_new_photo;
        }
        return R.string.notification_new;
    }

    /**
     * newCount is the index of the read notification. For example, if the read id is at index 2 of
     * 5, newCount is 2. If there is no mark, or the id is not in the list, all 5 rows are new.
     */
    private void updateNewCount() {
        newCount = notifications.size();
        if (readNotificationId != null) {
            for (int i = 0; i < notifications.size(); i++) {
                if (readNotificationId.equals(notifications.get(i).id)) {
                    newCount = i;
                    break;
                }
            }
        }
    }

    /**
     * In list order the last visible read briefcase wins, and hidden ones are skipped. With none,
     * the result is null.
     */
    private static String findReadNotificationId(List<Briefcase> briefcases) {
        String id = null;
        for (Briefcase briefcase : briefcases) {
            if (briefcase instanceof NotificationReadBriefcase && !briefcase.isBriefcaseHidden()) {
                id = ((NotificationReadBriefcase) briefcase).attrs.notificationId;
            }
        }
        return id;
    }

    // The icon url of an event card, for EventCardCallable; a card without one throws, which
    // nullSafe turns into null.
    static Object getIconUrl(EventCard card) {
        return card.icon().origin.cropUrl;
    }

    // Body of NotificationClickListener: the tapped new notification and all older ones become
    // read.
    static void markRead(NotificationsAdapter adapter, Notification notification, View view) {
        // The mark is saved, then set in memory, then the split is recomputed before the list
        // redraws. For example, a tap on row 1 with newCount 3 makes newCount 1, so rows 1 and 2
        // move under the earlier header.
        adapter.briefcaseHelper.saveLocal(new NotificationReadBriefcase(notification.id));
        adapter.readNotificationId = notification.id;
        adapter.updateNewCount();
        adapter.notifyDataSetChanged();
    }
}
