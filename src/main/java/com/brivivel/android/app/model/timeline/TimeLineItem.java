package com.brivivel.android.app.model.timeline;

/**
 * An item that the timeline lists.
 */
public interface TimeLineItem {

    /**
     * QUICK_POLL_HIDDEN marks a poll that is not to be shown.
     */
    enum EntryType {
        QUICK_POLL, QUICK_POLL_HIDDEN
    }

    String getId();

    EntryType getTimeLineType();
}
