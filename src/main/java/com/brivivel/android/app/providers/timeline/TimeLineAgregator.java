package com.brivivel.android.app.providers.timeline;

import com.brivivel.android.app.model.Hidden;
import com.brivivel.android.app.model.profile.Badge;
import com.brivivel.android.app.model.timeline.TimeLineItem;
import com.brivivel.android.app.model.timeline.TimelineDetails;
import com.brivivel.android.app.model.timeline.quickpoll.QuickPollTimeLineItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Puts together what the timeline lists.
 */
public final class TimeLineAgregator {

    /** The hider of content that the user hid himself (see {@link Hidden#hidden(String)}). */
    static final String HIDDEN_BY_ME = "me";

    private TimeLineAgregator() {
    }

    /**
     * The items without the hidden ones, in their order. An item is hidden when the server marks
     * it QUICK_POLL_HIDDEN, or when its hidden state says so: the state in hiddenMap (by item id)
     * when there is one, else the item's own (a quick poll's entry). Content hidden by someone
     * else (a moderator) stays listed for its owner; content the user hid himself is never listed.
     * Nor are draft polls, which the session screen does not count either.
     *
     * @param myAttendeeId the viewer's attendee id, null when unknown
     */
    public static <T extends TimeLineItem> List<T> filterHidden(List<T> items, String myAttendeeId,
                                                              Map<String, Hidden> hiddenMap) {
        // A new list is returned; the given items stay as they are.
        List<T> shown = new ArrayList<>();
        for (T item : items) {
            // Items marked QUICK_POLL_HIDDEN and draft polls are dropped before any hidden state
            // is looked up, so no hiddenMap entry can bring them back.
            if (item.getTimeLineType() == TimeLineItem.EntryType.QUICK_POLL_HIDDEN || isDraft(item)) {
                continue;
            }
            // containsKey, not a null check: a key mapped to null means no hidden state, and the
            // item's own state is then not consulted.
            Hidden hidden = hiddenMap.containsKey(item.getId()) ? hiddenMap.get(item.getId()) : hiddenOf(item);
            if (hidden == null || !hidden.status() || isShownToOwner(item, hidden, myAttendeeId)) {
                shown.add(item);
            }
        }
        return shown;
    }

    private static boolean isDraft(TimeLineItem item) {
        return item instanceof QuickPollTimeLineItem && ((QuickPollTimeLineItem) item).entry != null
                && "draft".equals(((QuickPollTimeLineItem) item).entry.status);
    }

    private static Hidden hiddenOf(TimeLineItem item) {
        if (item instanceof QuickPollTimeLineItem) {
            QuickPollTimeLineItem poll = (QuickPollTimeLineItem) item;
            return poll.entry != null ? poll.entry.hidden : null;
        }
        return null;
    }

    private static boolean isShownToOwner(TimeLineItem item, Hidden hidden, String myAttendeeId) {
        // A hide by "me" keeps the item out even for its owner.
        return !HIDDEN_BY_ME.equals(hidden.by())
                && item instanceof TimelineDetails && isOwner(((TimelineDetails) item).owner, myAttendeeId);
    }

    /**
     * Whether the owner's badge ("profileId@eventId") is the attendee's ("eventId@profileId").
     */
    public static boolean isOwner(Badge owner, String attendeeId) {
        // Example: owner id "p1@e1" and attendee id "e1@p1" match, since "e1@p1" ends with "@p1".
        // Only the profile part is compared.
        return attendeeId != null && owner != null && owner.id != null
                && attendeeId.endsWith("@" + owner.id.split("@")[0]);
    }
}
