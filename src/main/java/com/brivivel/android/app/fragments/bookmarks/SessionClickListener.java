package com.brivivel.android.app.fragments.bookmarks;

import com.brivivel.android.app.adapters.guide.schedule.BaseSessionsAdapter;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.items.Session;

/**
 * Adapter click callback that passes the session on to handleItemClick, along with the name of
 * the feature captured at creation; the list position is not used.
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
        fragment.handleItemClick(feature.name(), session);
    }

}
