package com.brivivel.android.app.data;

/**
 * An item that can be added to favorites and carry notes; both are stored against its id.
 */
public interface Bookmarkable extends Identifiable {
}
