package com.brivivel.android.app.fragments.base;

import android.content.Context;

import rx.Observable;

/**
 * A page that shows a title and a count of its entries in its tab.
 */
public interface CountableContainer {

    /**
     * The title shown in the page's tab; the context is there to read string resources.
     */
    String getTitle(Context context);

    /**
     * The current count at once, then every new count.
     */
    Observable<Integer> getCountsObservable();
}
