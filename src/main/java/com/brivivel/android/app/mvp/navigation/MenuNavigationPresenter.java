package com.brivivel.android.app.mvp.navigation;

import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.mvp.Presenter;

import java.util.List;

/**
 * The drawer menu: which features and events it lists, and where a tap on one of them leads.
 */
public interface MenuNavigationPresenter extends Presenter<MenuNavigationPresenter.View> {

    /**
     * The result reaches the view through one of its onShow callbacks, not as a return value.
     */
    void onFeatureSelected(Feature feature);

    void onEventSelected(Event event);

    /**
     * Leaves the event; the view hears onEventCheckout once the event is left and the events are
     * reloaded.
     */
    void checkout(Event event);

    interface View {

        /**
         * Features of the event stage that stand apart from the others, such as event search.
         */
        void onEventFeaturesReceived(List<Feature> featureList);

        /**
         * The stage's built-in features; the first one is the default screen.
         */
        void onBasicFeaturesReceived(List<Feature> featureList);

        /**
         * The features that the stage's config defines.
         */
        void onCustomFeaturesReceived(List<Feature> featureList);

        /**
         * The user's events happening now, most recently opened first.
         */
        void onEventsReceived(List<Event> eventList);

        /**
         * True shows the footer; false hides it.
         */
        void onShowFooter(boolean show);

        /**
         * True shows the way back to the event list; false hides it.
         */
        void showBackToEvents(boolean show);

        /**
         * Opens the screen of a feature.
         */
        void onShowFeature(Feature feature);

        void onShowEvent(Event event, String appId);

        /**
         * Used for features that lead outside the app.
         */
        void onShowBrowser(String url);

        /**
         * Comes only after a checkout has finished and the events have been reloaded.
         */
        void onEventCheckout();
    }
}
