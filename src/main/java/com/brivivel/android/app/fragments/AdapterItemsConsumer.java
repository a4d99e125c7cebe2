/*
 * Hands each emitted list to the AttendeeAdapter captured at creation by calling its setItems, so
 * every emission goes to that one adapter.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.adapters.AttendeeAdapter;

import java.util.List;

final class AdapterItemsConsumer implements rx.functions.Action1 {

    private final AttendeeAdapter adapter;

    private AdapterItemsConsumer(AttendeeAdapter adapter) {
        this.adapter = adapter;
    }

    public static rx.functions.Action1 create(AttendeeAdapter adapter) {
        return new AdapterItemsConsumer(adapter);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void call(Object v) {
        // The raw List cast is unchecked, so element types are not verified here.
        this.adapter.setItems((List) v);
    }
}
