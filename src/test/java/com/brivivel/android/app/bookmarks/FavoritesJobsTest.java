/*
 * Drives the favorites and notes screens of a logged-in demo user end to end against a server
 * started from the sample data. Every test first calls openFavorites, which starts the run, clicks
 * the drawer entry and builds the ModalActivity that the click asked to start, because Robolectric
 * records started activities instead of launching them. The teardown stops the run it stored. pull
 * fires the refresh listener by hand and waits for it to finish, which is how the server's
 * favorites reach the list. Screen state is read back through texts, which sees only visible,
 * non-empty texts, and through findText.
 */
package com.brivivel.android.app.bookmarks;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivel.android.app.ProgramRun;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.activities.ModalEventActivity;
import com.brivivel.android.app.providers.retroapi.RpcApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The demo user's favorites and notes (on the server: Ada Quinn, the opening keynote and a
 * note on it), through the drawer's "Favorites & notes" of the event and of the hub.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ProgramRun.SCREEN)
public class FavoritesJobsTest {

    private ProgramRun run;

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void pullToRefreshBringsTheServersFavoritesAndNotes() throws Exception {
        Activity favorites = openFavorites("e-summit");
        // Before any pull the list shows its empty message, so opening the screen syncs nothing.
        assertTrue(texts(favorites.findViewById(R.id.pager)).contains("No favorites yet"));

        pull(favorites);

        View pager = favorites.findViewById(R.id.pager);
        assertTrue(texts(pager).toString(), texts(pager).contains("Opening keynote"));
        assertTrue(texts(pager).contains("Ada Quinn"));
        assertFalse(texts(pager).contains("No favorites yet"));
        // The tab texts come back as title then count for each tab, so two favorites and one note
        // read as four strings.
        assertEquals("[Favorites, 2, Notes, 1]", texts(favorites.findViewById(R.id.tab_layout)).toString());
    }

    @Test
    public void bothTabsShowOnScreenWithTheirCounts() throws Exception {
        Activity favorites = openFavorites("e-summit");
        pull(favorites);

        TabLayout tabs = (TabLayout) favorites.findViewById(R.id.tab_layout);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            for (int id : new int[] {R.id.title, R.id.count}) {
                TextView text = (TextView) tabs.getTabAt(i).getCustomView().findViewById(id);
                // getGlobalVisibleRect returns false for a view not drawn on screen, so a hidden
                // or clipped title or count drops out of the list.
                if (text.getGlobalVisibleRect(new Rect())) {
                    shown.add(text.getText().toString());
                }
            }
        }
        assertEquals("[Favorites, 2, Notes, 1]", shown.toString());
    }

    @Test
    public void aSessionAndASpeakerOpenTheirPages() throws Exception {
        Activity favorites = openFavorites("e-summit");
        pull(favorites);

        findText(favorites.findViewById(R.id.pager), "Opening keynote").performClick();
        run.settle();
        // The click opens a ModalEventActivity, and the fragment in its content frame tells the
        // session page apart from the speaker page.
        ModalEventActivity session = run.follow(favorites, ModalEventActivity.class);
        assertEquals("SessionFragment", content(session).getClass().getSimpleName());
        assertTrue(texts(content(session).getView()).contains("Where mobile apps go next."));

        findText(favorites.findViewById(R.id.pager), "Ada Quinn").performClick();
        run.settle();
        ModalEventActivity speaker = run.follow(favorites, ModalEventActivity.class);
        assertEquals("SpeakerFragment", content(speaker).getClass().getSimpleName());
        assertTrue(texts(content(speaker).getView()).contains("CTO, Nimbus Labs"));
    }

    @Test
    public void aFailedSyncSaysSoAndALaterPullStillSyncs() throws Exception {
        Activity favorites = openFavorites("e-summit");
        // A second RpcApi on the same application, with no event, logs the demo user out; the test
        // expects this to make the next pull fail.
        RpcApi api = new RpcApi(RuntimeEnvironment.getApplication(), "demo", null);
        api.logout().toBlocking().first();

        pull(favorites);
        Dialog alert = ShadowDialog.getLatestDialog();
        // The failed sync shows an alert, which is dismissed before the list is checked.
        assertTrue(texts(alert.getWindow().getDecorView()).contains("Cannot update your favorites."));
        alert.dismiss();
        // The list keeps its empty message, so a failed sync leaves the list as it was.
        assertTrue(texts(favorites.findViewById(R.id.pager)).contains("No favorites yet"));

        // After logging in again through the same client, the next pull syncs, so one failure does
        // not block later pulls.
        api.login("demo@example.com", "demo123").toBlocking().first();
        pull(favorites);
        assertTrue(texts(favorites.findViewById(R.id.pager)).contains("Ada Quinn"));
    }

    @Test
    public void selectorCountsByFeatureAndSearchNarrowsTheList() throws Exception {
        Activity favorites = openFavorites("e-summit");
        pull(favorites);

        favorites.findViewById(R.id.feature_selector).performClick();
        run.settle();
        // The selector's rows are read from the parent of sliding_space, each row's name followed
        // by its count.
        List<String> rows = texts(((View) favorites.findViewById(R.id.sliding_space).getParent()));
        assertEquals("[All, 3, Schedule, 2, Speakers, 1]", rows.toString());

        findText((View) favorites.findViewById(R.id.sliding_space).getParent(), "Speakers").performClick();
        run.settle();
        View pager = favorites.findViewById(R.id.pager);
        // Picking Speakers renames the selector and keeps only speaker favorites, so the keynote
        // drops out of the list.
        assertEquals("Speakers", ((TextView) favorites.findViewById(R.id.feature_name)).getText().toString());
        assertTrue(texts(pager).contains("Ada Quinn"));
        assertFalse(texts(pager).contains("Opening keynote"));

        // A query that matches nothing in the chosen feature shows a message that quotes the
        // query.
        search(favorites, "zz");
        assertTrue(texts(favorites.findViewById(R.id.pager)).toString(),
                texts(favorites.findViewById(R.id.pager)).contains("No results found for \"zz\""));
    }

    @Test
    public void searchKeepsTheMatchingFavorites() throws Exception {
        Activity favorites = openFavorites("e-summit");
        pull(favorites);

        // "KEYN" is an upper-case piece of "Opening keynote" and still matches it, so the search
        // ignores case; the speaker, which does not match, is left out.
        search(favorites, "KEYN");

        View pager = favorites.findViewById(R.id.pager);
        assertTrue(texts(pager).toString(), texts(pager).contains("Opening keynote"));
        assertFalse(texts(pager).contains("Ada Quinn"));
    }

    @Test
    public void hubListsFavoritesByEventAndOpensOneEvents() throws Exception {
        // A null event leaves the demo user on the hub, whose favorites list starts out empty.
        Activity byEvent = openFavorites(null);
        assertEquals(View.VISIBLE, byEvent.findViewById(R.id.empty).getVisibility());

        pull(byEvent);

        View list = byEvent.findViewById(R.id.recycler_view);
        // The hub lists one row per event with its favorites count, here Mobile Summit with 3.
        assertEquals("[Mobile Summit, 3]", texts(list).toString());
        findText(list, "Mobile Summit").performClick();
        run.settle();
        // The row click only records the ModalActivity it asks for; building that activity from
        // the recorded intent shows the event's own favorites.
        Activity event = Robolectric.buildActivity(ModalActivity.class,
                shadowOf(byEvent).getNextStartedActivity()).setup().get();
        run.settle();
        assertEquals("[Favorites, 2, Notes, 1]", texts(event.findViewById(R.id.tab_layout)).toString());
        assertTrue(texts(event.findViewById(R.id.pager)).toString(),
                texts(event.findViewById(R.id.pager)).contains("Ada Quinn"));
    }

    /** Logs in as the demo user, enters the event (or stays on the hub) and opens the drawer's entry. */
    private Activity openFavorites(String eventId) throws Exception {
        // The run is kept in the field so the teardown can stop it.
        run = ProgramRun.startLoggedIn(ProgramRun.SAMPLE_DATA, "demo@example.com", "demo123", eventId);
        MainActivity main = run.activity();
        main.openLeftMenu();
        run.settle();
        findText(main.findViewById(R.id.navigation_view), "Favorites & notes").performClick();
        run.settle();
        // getNextStartedActivity returns the intent the click recorded, and setup takes the built
        // activity through create, start and resume.
        Activity favorites = Robolectric.buildActivity(ModalActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        run.settle();
        return favorites;
    }

    private static Fragment content(ModalEventActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Pulls the list down: only an enabled layout takes the gesture. */
    private void pull(Activity activity) throws Exception {
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) activity.findViewById(R.id.swipe_layout);
        // The assertion fails the test here, instead of refreshing through a layout that a user
        // could not pull.
        assertTrue("pull to refresh is disabled", swipe.isEnabled());
        // setRefreshing(true) shows the spinner but does not call the listener, so the non-public
        // listener field is read and its onRefresh called directly, as a real pull would call it.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        run.settle();
        // After the pending work runs, the spinner must be off, whether the sync worked or failed.
        assertFalse(swipe.isRefreshing());
    }

    private void search(Activity favorites, String query) {
        // The toolbar is taken as the feature selector's parent, and its menu holds the search
        // action.
        View toolbar = favorites.findViewById(R.id.feature_selector).getParent() instanceof View
                ? (View) favorites.findViewById(R.id.feature_selector).getParent() : null;
        android.support.v7.widget.Toolbar own = (android.support.v7.widget.Toolbar) toolbar;
        android.view.MenuItem item = own.getMenu().findItem(R.id.action_search);
        item.expandActionView();
        SearchView searchView = (SearchView) item.getActionView();
        // Passing false sets the text without submitting it, so the list must narrow from the text
        // change alone.
        searchView.setQuery(query, false);
        run.settle();
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A hidden view is skipped along with all its children, and empty texts are dropped, so an
        // empty-state message counts only while it shows.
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

    private static View findText(View view, String text) {
        // The search is depth-first: the first exact match wins, and null means nothing matched.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View clickable = view;
            // Climbs to the nearest clickable ancestor, or to the top of the tree when none is
            // clickable.
            while (!clickable.isClickable() && clickable.getParent() instanceof View) {
                clickable = (View) clickable.getParent();
            }
            return clickable;
        }
        if (view instanceof ViewGroup) {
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
}
