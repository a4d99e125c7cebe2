package com.brivivel.android.app.fragments;

/**
 * Passes each emitted rx.e_2 to the fragment through setSubscription. Any other type fails the
 * cast.
 */
final class SubscriptionConsumer implements rx.c.b_2 {

    private final FavoritesNotesByEventFragment fragment;

    private SubscriptionConsumer(FavoritesNotesByEventFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.c.b_2 create(FavoritesNotesByEventFragment fragment) {
        return new SubscriptionConsumer(fragment);
    }

    @Override
    public void call(Object v) {
        FavoritesNotesByEventFragment
                .setSubscription(this.fragment, (rx.e_2) v);
    }
}
