/*
 * Exercises the event guide screens of MainActivity under Robolectric. Before each test a run with
 * the sample data is started and MainActivity is launched with account and event arguments,
 * without signing in. Each test opens a feature by its drawer label, taps views found by their
 * visible text, and asserts on the class of the fragment in content_frame and on the texts
 * collected from the view tree. The helpers texts and findText walk the hierarchy depth first and
 * skip anything that is not visible. tap settles the run after each click, so later lookups see
 * the new screen. The run is stopped after each test.
 */
package com.brivivel.android.app.fragments.guide;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.brivivel.android.app.ProgramRun;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.activities.base.BaseAppActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDownloadManager;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Through the program: the Mobile Summit's guide features opened from the drawer, against
 * the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ProgramRun.SCREEN)
public class GuideJobsTest {

    private ProgramRun run;
    private MainActivity activity;

    @Before
    public void enterSummit() throws Exception {
        run = ProgramRun.start(ProgramRun.SAMPLE_DATA);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // The account and event arguments go on the intent before setup(), so the activity opens
        // straight inside the event.
        BaseAppActivity.putArgs(intent, "demo", "e-summit");
        ActivityController<MainActivity> event = Robolectric.buildActivity(MainActivity.class, intent).setup();
        run.settle();
        // The activity is taken only after settle, once its first loads have finished.
        activity = event.get();
    }

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void aboutSectionOpensItsPage() {
        openFeature("About");
        // Exact list equality: the recycler must show these two texts in this order and no other
        // non-empty visible text.
        assertEquals(listOf("Venue", "Wi-Fi"), texts(activity.findViewById(R.id.recyclerview)));

        tap(content().getView(), "Wi-Fi");
        assertEquals("AboutDetailsFragment", content().getClass().getSimpleName());
        assertEquals("Wi-Fi", ((TextView) activity.findViewById(R.id.about_details_title)).getText().toString());
        // the section's HTML goes into the page template base.html
        WebView page = activity.findViewById(R.id.about_details_webview);
        // The shadow keeps the last loadDataWithBaseURL call; the test checks its base URL and
        // that the loaded HTML contains the section's content.
        assertEquals("eventguide://app/", shadowOf(page).getLastLoadDataWithBaseURL().baseUrl);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("summit2024"));
    }

    @Test
    public void aboutPageLinksOpenTheEmailAppOrTheBrowser() {
        openFeature("About");
        tap(content().getView(), "Venue");
        WebView page = activity.findViewById(R.id.about_details_webview);
        // Calls the page's WebViewClient directly. True means the app handled the mailto link
        // itself, by starting a chooser whose EXTRA_INTENT is an ACTION_SENDTO intent.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "mailto:info@example.com"));
        Intent email = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto", email.getData().getScheme());
        assertEquals("info@example.com", email.getData().getSchemeSpecificPart());

        // An https link is also handled by the app, but it starts ACTION_VIEW directly, with no
        // chooser around it.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://example.com/venue"));
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com/venue", browser.getData().toString());
    }

    @Test
    public void sessionDetailsShowPlaceTracksSpeakersAndDocuments() {
        openKeynote();
        assertEquals("SessionFragment", content().getClass().getSimpleName());
        List<String> shown = texts(content().getView());
        assertTrue(shown.toString(), shown.contains("Opening keynote"));
        assertTrue(shown.toString(), shown.contains("Hall A"));
        assertTrue(shown.toString(), shown.contains("Main stage"));
        assertTrue(shown.toString(), shown.contains("Where mobile apps go next."));
        assertTrue(shown.toString(), shown.contains("Ada Quinn"));
        assertTrue(shown.toString(), shown.contains("keynote-slides.pdf"));
    }

    @Test
    public void documentOfASessionIsDownloaded() {
        openKeynote();
        // Tapping a document must queue exactly one DownloadManager request, for the server's base
        // URL followed by the media path.
        tap(activity.findViewById(R.id.details_documents_layout), "keynote-slides.pdf");
        ShadowDownloadManager downloads = shadowOf((DownloadManager)
                activity.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        assertEquals(run.server.url() + "media/solid/3f51b5.png",
                shadowOf(downloads.getRequest(0)).getUri().toString());
    }

    @Test
    public void exhibitorsAreListedWithTheirBooths() {
        openFeature("Exhibitors");
        assertEquals("ExhibitorsFragment", content().getClass().getSimpleName());
        // Names and booth labels alternate because texts flattens each row's TextViews in child
        // order.
        assertEquals(listOf("Pixelworks", "A1", "CloudNine", "B4"),
                texts(activity.findViewById(R.id.recyclerview)));

        // an exhibitor opens its page, whose booth row opens the booth on the exhibit map
        tap(activity.findViewById(R.id.recyclerview), "CloudNine");
        assertEquals("CompanyFragment", content().getClass().getSimpleName());
        tap(activity.findViewById(R.id.details_booth), "B4");
        // The booth row starts a ModalActivity, taken over through run.follow, whose booth name
        // must match the tapped label.
        ModalActivity booth = run.follow(activity, ModalActivity.class);
        assertEquals("B4", ((TextView) booth.findViewById(R.id.exhibit_booth_name)).getText().toString());
    }

    @Test
    public void speakerOfASessionOpensTheirPageWithTheirSessions() {
        openKeynote();
        tap(activity.findViewById(R.id.details_speakers_layout), "Ada Quinn");
        assertEquals("SpeakerFragment", content().getClass().getSimpleName());
        List<String> shown = texts(content().getView());
        assertTrue(shown.toString(), shown.containsAll(listOf("Ada Quinn", "CTO, Nimbus Labs",
                "Ada leads the platform team at Nimbus Labs.")));
        List<String> sessions = texts(activity.findViewById(R.id.details_speaker_sessions_layout));
        assertTrue(sessions.toString(), sessions.containsAll(listOf("Schedule", "Opening keynote", "Panel: the next five years")));
        // The negative check shows that the speaker's list is filtered and does not hold every
        // session.
        assertFalse(sessions.toString(), sessions.contains("Offline-first Android apps"));

        tap(activity.findViewById(R.id.details_speaker_sessions_layout), "Panel: the next five years");
        assertEquals("SessionFragment", content().getClass().getSimpleName());
        assertEquals("Panel: the next five years", ((TextView) activity.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void speakersAndSponsorsAreListedAndOpenTheirPages() {
        openFeature("Speakers");
        List<String> speakers = texts(activity.findViewById(R.id.recyclerview));
        assertTrue(speakers.toString(), speakers.containsAll(listOf("Ada Quinn", "Lin Park", "Mara Diaz")));
        tap(activity.findViewById(R.id.recyclerview), "Lin Park");
        assertEquals("SpeakerFragment", content().getClass().getSimpleName());
        assertEquals("Lin Park", ((TextView) activity.findViewById(R.id.title)).getText().toString());

        openFeature("Sponsors");
        assertEquals(listOf("Nimbus Labs", "Gold", "Orbit Apps", "Silver"),
                texts(activity.findViewById(R.id.recyclerview)));
        tap(activity.findViewById(R.id.recyclerview), "Orbit Apps");
        assertEquals("CompanyFragment", content().getClass().getSimpleName());
        // The company page's subtitle must show the same tier that appears beside the company in
        // the sponsor list.
        assertEquals("Silver", ((TextView) activity.findViewById(R.id.subtitle)).getText().toString());
    }

    @Test
    public void mapPlacesAreSearchedAndFilteredByGroup() {
        openFeature("Venue map");
        assertEquals("MapsFilteredListFragment", content().getClass().getSimpleName());
        // With no query all four places are listed, in this order.
        assertEquals(listOf("Hall A", "Room 2", "Cafe", "Info desk"), placeNames());

        ((SearchView) activity.findViewById(R.id.search_view)).setQuery("floor", false);
        run.settle();
        assertEquals(listOf("Hall A", "Room 2", "Cafe"), placeNames());

        // The filter screen is a ModalActivity started for a result. It is built from that
        // request, a group row is tapped and applied, and its result code and intent are handed
        // back with receiveResult, because Robolectric does not return results between activities
        // by itself.
        activity.findViewById(R.id.menu_filter_item).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        ModalActivity filters = Robolectric.buildActivity(ModalActivity.class, request.intent).setup().get();
        run.settle();
        tap(filters.findViewById(android.R.id.content), "Halls (2)");
        filters.findViewById(R.id.apply_button).performClick();
        run.settle();
        shadowOf(activity).receiveResult(request.intent, shadowOf(filters).getResultCode(),
                shadowOf(filters).getResultIntent());
        run.settle();
        // After the group filter only two places remain, and the bar showing the applied filter
        // becomes visible.
        assertEquals(listOf("Hall A", "Room 2"), placeNames());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.filter_results_layout).getVisibility());
    }

    @Test
    public void placeOfTheMapOpensItsPage() {
        openFeature("Venue map");
        tap(activity.findViewById(R.id.recycler_view), "Cafe");
        assertEquals("PlaceFragment", content().getClass().getSimpleName());
        List<String> shown = texts(content().getView());
        assertTrue(shown.toString(), shown.contains("Cafe"));
        assertTrue(shown.toString(), shown.contains("First floor"));
    }

    @Test
    public void speakersSearchShowsOnlyMatchesOrTheEmptyText() {
        openFeature("Speakers");
        MenuItem search = activity.getToolbar().getMenu().findItem(R.id.action_search);
        // The SearchView is the menu item's action view, so the item is expanded before the view
        // is used.
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("orbit", false);
        run.settle();
        // Each result row is flattened, so the name, role and company of the single match appear
        // in sequence.
        assertEquals(listOf("Lin Park", "Android lead", "Orbit Apps"), texts(activity.findViewById(R.id.recyclerview)));

        ((SearchView) search.getActionView()).setQuery("zeppelin", false);
        run.settle();
        // No match leaves the list empty and puts the quoted query into the empty text.
        assertEquals(listOf(), texts(activity.findViewById(R.id.recyclerview)));
        assertEquals(listOf("No results found for \"zeppelin\""), texts(activity.findViewById(R.id.empty_text)));
    }

    @Test
    public void mapSearchWithoutMatchShowsTheEmptyText() {
        openFeature("Venue map");
        ((SearchView) activity.findViewById(R.id.search_view)).setQuery("basement", false);
        run.settle();
        // placeNames also returns an empty list when the recycler is hidden, so the empty text's
        // visibility is checked as well.
        assertEquals(listOf(), placeNames());
        TextView empty = activity.findViewById(R.id.empty_text);
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    /**
     * Opens the drawer and settles so the navigation view is laid out, then taps the entry with
     * the given label.
     */
    private void openFeature(String name) {
        activity.openLeftMenu();
        run.settle();
        tap(activity.findViewById(R.id.navigation_view), name);
    }

    /**
     * Opens the schedule and taps the keynote's title, which leaves its session page in
     * content_frame.
     */
    private void openKeynote() {
        openFeature("Schedule");
        tap(content().getView(), "Opening keynote");
    }

    private Fragment content() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /**
     * Reads name_text_view from each laid-out child of recycler_view and skips children that lack
     * it; a list that is not visible yields an empty result.
     */
    private List<String> placeNames() {
        List<String> names = new ArrayList<>();
        ViewGroup list = activity.findViewById(R.id.recycler_view);
        if (list.getVisibility() != View.VISIBLE) {
            return names;
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.name_text_view);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    /**
     * findText returns the clickable view around the text; assertNotNull, with the text as its
     * message, fails the test when nothing matches.
     */
    private void tap(View within, String text) {
        View view = findText(within, text);
        assertNotNull(text, view);
        view.performClick();
        run.settle();
    }

    /**
     * Depth-first in child order; null views, views that are not VISIBLE and TextViews with empty
     * text add nothing. Buttons and edit fields are TextViews, so their texts count too.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            if (((TextView) view).getText().length() > 0) {
                out.add(((TextView) view).getText().toString());
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Matches the whole text exactly, and the first match in depth-first order wins. It then
     * climbs to the nearest clickable ancestor; if none is clickable, it stops at the topmost View
     * and returns that.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE
                && text.contentEquals(((TextView) view).getText())) {
            View clickable = view;
            while (!clickable.isClickable() && clickable.getParent() instanceof View) {
                clickable = (View) clickable.getParent();
            }
            return clickable;
        }
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Builds an ArrayList from the arguments; List equality compares elements in order, so the
     * expected order must match the screen.
     */
    private static List<String> listOf(String... items) {
        List<String> list = new ArrayList<>();
        for (String item : items) {
            list.add(item);
        }
        return list;
    }
}
