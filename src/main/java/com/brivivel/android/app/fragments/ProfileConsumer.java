/*
 * Action1 bound to one FavoritesNotesByEventFragment that passes each emitted Profile, with that
 * fragment, to the static onProfileLoaded.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.profile.Profile;

final class ProfileConsumer implements rx.functions.Action1 {

    private final FavoritesNotesByEventFragment fragment;

    private ProfileConsumer(FavoritesNotesByEventFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(FavoritesNotesByEventFragment fragment) {
        return new ProfileConsumer(fragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void call(Object v) {
        // A non-Profile value throws ClassCastException before onProfileLoaded runs, while a null
        // passes the cast.
        FavoritesNotesByEventFragment
                .onProfileLoaded(fragment, (Profile) v);
    }
}
