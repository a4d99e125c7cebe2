package com.brivivel.android.app.adapters.sections;

/**
 * The kind of a row in a sectioned list. Its id is the row's view type in the adapter, so the
 * ids of one list's types must differ.
 */
public interface ItemType {

    /**
     * Must stay the same for a type, since recycled holders are pooled by it.
     */
    int getId();
}
