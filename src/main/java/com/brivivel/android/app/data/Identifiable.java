package com.brivivel.android.app.data;

/**
 * An item with a stable id: adapters derive row ids from it, and bookmarks and notes refer to it.
 */
public interface Identifiable {
    /**
     * Must not change for an item, since row ids, bookmarks and notes refer to it.
     */
    String getId();
}
