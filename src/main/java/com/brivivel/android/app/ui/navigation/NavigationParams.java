/*
 * Turns a drawer feature into the content type and params a content switch takes, chosen by the
 * feature's type string. All branches but "events" wrap a ready fragment through screen(), as
 * ContentTypes.FRAGMENT params with addToBackStack false. "events" instead names
 * ContentTypes.EVENTS_LIST, whose attendedEvents(true) params also carry addToBackStack false. So
 * every result replaces the content frame without a back stack entry. The object does not change
 * once built and is read back through contentType() and contentParams().
 */
package com.brivivel.android.app.ui.navigation;

import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.fragments.ContactScanFragment;
import com.brivivel.android.app.fragments.EventsHomeFragment;
import com.brivivel.android.app.fragments.FavoritesNotesByEventFragment;
import com.brivivel.android.app.fragments.TimeLineFragmentBuilder;
import com.brivivel.android.app.fragments.WebViewFragment;
import com.brivivel.android.app.fragments.attendees.AttendeesHostFragment;
import com.brivivel.android.app.fragments.base.AbstractFeatureFragment;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.bookmarks.FavoritesNotesPagerFragment;
import com.brivivel.android.app.fragments.event.FindEventFragment;
import com.brivivel.android.app.fragments.guide.AboutListFragment;
import com.brivivel.android.app.fragments.guide.ExhibitorsFragment;
import com.brivivel.android.app.fragments.guide.SpeakersFragment;
import com.brivivel.android.app.fragments.guide.SponsorsFragment;
import com.brivivel.android.app.fragments.guide.filter.MapsFilteredListFragment;
import com.brivivel.android.app.fragments.schedule.SchedulePagerFragmentBuilder;
import com.brivivel.android.app.fragments.slidingmenu.SearchFragment;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.guide.WebViewFeature;
import com.brivivel.android.app.model.features.guide.list.AboutFeature;
import com.brivivel.android.app.model.features.guide.list.ExhibitorsFeature;
import com.brivivel.android.app.model.features.guide.list.SpeakersFeature;
import com.brivivel.android.app.model.features.guide.list.SponsorsFeature;
import com.brivivel.android.app.ui.navigation.params.BaseFragmentParams;
import com.brivivel.android.app.ui.navigation.params.EventsListParams;

/**
 * The content switch that opens a drawer feature: the feature's type picks its screen, which
 * becomes the root of the content frame (it is not put on the back stack).
 */
public final class NavigationParams {

    /**
     * One of the ContentTypes constants; it decides how ContentSwitcherImpl.createScreen reads
     * contentParams.
     */
    private final String contentType;
    private final BaseFragmentParams contentParams;

    private NavigationParams(String contentType, BaseFragmentParams contentParams) {
        this.contentType = contentType;
        this.contentParams = contentParams;
    }

    public String contentType() {
        return contentType;
    }

    public BaseFragmentParams contentParams() {
        return contentParams;
    }

    /**
     * The type is matched exactly, and a null type throws NullPointerException, as any switch on a
     * String does. The casts below expect the feature's class to match its type; a feature of
     * another class throws ClassCastException. The activity supplies the app and event ids and is
     * handed on to the feature screens.
     */
    public static NavigationParams fromFeature(BaseAppActivity activity, Feature feature) {
        switch (feature.type()) {
            // the stage's own features (model/features/fake)
            case "home":
                return screen(EventsHomeFragment.newInstance());
            case "events":
                // attendedEvents(true) sets addToBackStack to !asRoot, that is false, so this list
                // also becomes the root instead of being pushed on top.
                return new NavigationParams(ContentTypes.EVENTS_LIST, EventsListParams.attendedEvents(true));
            case "eventcode":
                return screen(new FindEventFragment());
            case "timeline":
                return screen(TimeLineFragmentBuilder.newTimeLineFragment(feature.name()));
            case "attendee":
                return screen(new AttendeesHostFragment());
            case "favorites_notes":
                // a hub gathers the favorites of all its events, an event shows its own
                return screen(activity.eventId == null
                        ? new FavoritesNotesByEventFragment()
                        : FavoritesNotesPagerFragment.newInstance(activity.appId, activity.eventId));
            case "event_search":
                return screen(new SearchFragment());
            case "contact_scan":
                return screen(ContactScanFragment.newInstance());
            // the features of the stage's config
            case "schedule":
                // The schedule pager is keyed by the feature's id and titled with its name.
                return screen(new SchedulePagerFragmentBuilder(feature.id())
                        .title(feature.name())
                        .build());
            case "about":
                return screen(AbstractFeatureFragment.create((AboutFeature) feature, AboutListFragment.class, activity));
            case "speakers":
            // Both types open SpeakersFragment, so the feature must be a SpeakersFeature.
            case "staff":
                return screen(AbstractFeatureFragment.create((SpeakersFeature) feature, SpeakersFragment.class, activity));
            case "sponsors":
                return screen(AbstractFeatureFragment.create((SponsorsFeature) feature, SponsorsFragment.class, activity));
            case "exhibitors":
            // Both types share ExhibitorsFragment and the ExhibitorsFeature cast.
            case "companies":
                return screen(AbstractFeatureFragment.create((ExhibitorsFeature) feature, ExhibitorsFragment.class, activity));
            case "maps":
                return screen(MapsFilteredListFragment.create(feature.id()));
            case "webview":
                return screen(WebViewFragment.newInstance(feature.name(),
                        ((WebViewFeature) feature).webview.url, false));
            default:
                // news has no screen of its own in the program
                timber.log.Timber.w("No screen for the %s feature %s", feature.type(), feature.id());
                // A null fragment reaches ContentSwitcherImpl.createScreen, which logs a warning
                // and returns null, so switchContent leaves the current screen in place.
                return screen(null);
        }
    }

    /**
     * Always passes addToBackStack false, so switchContent replaces the content frame without a
     * back stack entry.
     */
    private static NavigationParams screen(BaseAppFragment fragment) {
        return new NavigationParams(ContentTypes.FRAGMENT, BaseFragmentParams.create(fragment, false));
    }
}
