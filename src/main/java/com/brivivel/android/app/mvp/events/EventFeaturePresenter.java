package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.guide.list.ExhibitorsFeature;
import com.brivivel.android.app.model.features.guide.list.SpeakersFeature;
import com.brivivel.android.app.model.features.guide.list.SponsorsFeature;
import com.brivivel.android.app.mvp.Presenter;

/**
 * All entries of one feature that an event card puts forward: its speakers, sponsors or
 * exhibitors.
 */
public interface EventFeaturePresenter extends Presenter<EventFeaturePresenter.View> {

    /**
     * Sets the feature to show; called before each attachView.
     */
    void init(Feature feature);

    /**
     * Each bind calls setAppColors, then at most one of the show methods, chosen by the feature's
     * class.
     */
    interface View {

        /**
         * Comes first on each bind, before the feature's entries.
         */
        void setAppColors(AppearanceSettings.Colors appColors);

        void onShowSpeakers(SpeakersFeature speakersFeature);

        void onShowSponsors(SponsorsFeature sponsorsFeature);

        void onShowExhibitors(ExhibitorsFeature exhibitorsFeature);
    }
}
