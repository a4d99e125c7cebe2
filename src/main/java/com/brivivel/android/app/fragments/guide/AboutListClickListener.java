/*
 * Adapts a click on an about section to the static AboutListFragment.handleSectionClick as an
 * RxJava Action1. create captures the fragment and the feature once, and each call forwards them
 * together with the clicked section.
 */
package com.brivivel.android.app.fragments.guide;

import com.brivivel.android.app.model.features.guide.list.AboutFeature;
import com.brivivel.android.app.model.features.items.AboutSection;

import rx.functions.Action1;

/**
 * Opens each clicked section through AboutListFragment.handleSectionClick, reporting it against
 * the feature captured at creation.
 */
final class AboutListClickListener implements Action1<AboutSection> {
    private final AboutListFragment fragment;
    private final AboutFeature feature;

    private AboutListClickListener(AboutListFragment fragment, AboutFeature feature) {
        this.fragment = fragment;
        this.feature = feature;
    }

    public static Action1<AboutSection> create(AboutListFragment fragment, AboutFeature feature) {
        return new AboutListClickListener(fragment, feature);
    }

    @Override
    public void call(AboutSection section) {
        // The section is passed on unchecked; whatever arrives here, null included, goes straight
        // to handleSectionClick.
        AboutListFragment.handleSectionClick(fragment, feature, section);
    }
}
