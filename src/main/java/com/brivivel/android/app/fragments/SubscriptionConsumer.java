package com.brivivel.android.app.fragments;

/**
 * Passes each emitted rx.Notification to the fragment through onSyncResult. Any other type fails
 * the cast.
 */
final class SubscriptionConsumer implements rx.functions.Action1 {

    private final FavoritesNotesByEventFragment fragment;

    private SubscriptionConsumer(FavoritesNotesByEventFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(FavoritesNotesByEventFragment fragment) {
        return new SubscriptionConsumer(fragment);
    }

    @Override
    public void call(Object v) {
        FavoritesNotesByEventFragment
                .onSyncResult(this.fragment, (rx.Notification) v);
    }
}
