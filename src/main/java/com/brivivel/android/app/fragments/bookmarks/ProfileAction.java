package com.brivivel.android.app.fragments.bookmarks;

import com.brivivel.android.app.model.profile.Profile;

import rx.functions.Action1;

/**
 * Opens the emitted profile through openProfile for the bound fragment.
 */
final class ProfileAction implements Action1<Profile> {

    private final FavoritesFragment fragment;

    private ProfileAction(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1<Profile> create(FavoritesFragment fragment) {
        return new ProfileAction(fragment);
    }

    @Override
    public void call(Profile profile) {
        FavoritesFragment.openProfile(fragment, profile);
    }

}
