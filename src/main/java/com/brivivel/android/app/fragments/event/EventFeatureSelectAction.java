package com.brivivel.android.app.fragments.event;

import com.brivivel.android.app.adapters.events.card.EventCardItem;

import rx.functions.Action1;

/**
 * Rx action that casts each selected item to EventCardItem and passes it to the bottom sheet's
 * close handler, onCloseClick.
 */
final class EventFeatureSelectAction implements Action1 {

    private final EventFeatureBottomSheet sheet;
    private EventFeatureSelectAction(EventFeatureBottomSheet sheet) {
        this.sheet = sheet;
    }

    public static Action1 create(EventFeatureBottomSheet sheet) {
        return new EventFeatureSelectAction(sheet);
    }

    @Override
    public void call(Object item) {
        EventFeatureBottomSheet.onCloseClick(sheet, (EventCardItem) item);
    }
}
