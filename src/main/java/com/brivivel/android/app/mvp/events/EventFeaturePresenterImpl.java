package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.guide.list.ExhibitorsFeature;
import com.brivivel.android.app.model.features.guide.list.SpeakersFeature;
import com.brivivel.android.app.model.features.guide.list.SponsorsFeature;
import com.brivivel.android.app.mvp.BasePresenter;

import rx.subscriptions.CompositeSubscription;

/**
 * Shows the feature that init was given, which travels whole in the card's data, so nothing is
 * loaded. A feature of another kind shows nothing.
 */
public class EventFeaturePresenterImpl extends BasePresenter<EventFeaturePresenter.View> implements EventFeaturePresenter {

    private final com.yheriatovych.reductor.Cursor<AppearanceSettings.Colors> appColorsCursor;

    /**
     * Null until init; a null feature matches no branch and shows only the colours.
     */
    private Feature feature;

    public EventFeaturePresenterImpl(com.yheriatovych.reductor.Cursor<AppearanceSettings.Colors> appColorsCursor) {
        this.appColorsCursor = appColorsCursor;
    }

    @Override
    public void init(Feature feature) {
        // Read on each bind, so a feature set after attachView shows from the next bind on.
        this.feature = feature;
    }

    @Override
    protected void bindView(View view, CompositeSubscription subscriptions) {
        // The view builds its list when the colours arrive, so they go first.
        view.setAppColors(appColorsCursor.getState());

        // Checked by class; a feature that is none of the three shows nothing after the colours.
        if (feature instanceof SpeakersFeature) {
            view.onShowSpeakers((SpeakersFeature) feature);
        } else if (feature instanceof SponsorsFeature) {
            view.onShowSponsors((SponsorsFeature) feature);
        } else if (feature instanceof ExhibitorsFeature) {
            view.onShowExhibitors((ExhibitorsFeature) feature);
        }
    }
}
