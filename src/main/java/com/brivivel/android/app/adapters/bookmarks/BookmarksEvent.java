package com.brivivel.android.app.adapters.bookmarks;

/**
 * One row of the favorites-by-event list: an event (or the app itself) with the number of the
 * user's bookmarks in it. iconUrl is "APP_ICON" for the app's own entry, which shows the app icon.
 */
public class BookmarksEvent {

    public final String name;
    public final String eventId;
    public final String iconUrl;
    public final int count;

    /**
     * iconUrl holds either an image address or the APP_ICON marker, so code loading it has to tell
     * the two apart.
     */
    public BookmarksEvent(String name, String eventId, String iconUrl, int count) {
        this.name = name;
        this.eventId = eventId;
        this.iconUrl = iconUrl;
        this.count = count;
    }

    @Override
    public String toString() {
        return "BookmarksEvent{" + eventId + ", " + name + ", " + count + "}";
    }
}
