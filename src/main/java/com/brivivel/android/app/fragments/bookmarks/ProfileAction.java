package com.brivivel.android.app.fragments.bookmarks;

import com.brivivel.android.app.model.profile.Profile;

import rx.functions.Action1;

/**
 * Enables pull-to-refresh of the bound fragment through openProfile once a profile is emitted.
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
