package com.brivivel.android.app.fragments.bookmarks;

import com.brivivel.android.app.adapters.guide.schedule.BaseSessionsAdapter;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.items.Session;

/**
 * Adapter click callback that passes both the session and its list position on to openSession,
 * along with the feature captured at creation.
 */
final class SessionClickListener implements BaseSessionsAdapter.SessionClickListener {

    private final FavoritesFragment fragment;
    private final Feature feature;

    private SessionClickListener(FavoritesFragment fragment, Feature feature) {
        this.fragment = fragment;
        this.feature = feature;
    }

    public static BaseSessionsAdapter.SessionClickListener create(FavoritesFragment fragment, Feature feature) {
        return new SessionClickListener(fragment, feature);
    }

    @Override
    public void onSessionClicked(Session session, int position) {
        FavoritesFragment.openSession(fragment, feature, session, position);
    }

}
