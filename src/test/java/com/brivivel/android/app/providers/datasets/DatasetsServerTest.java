/*
 * Runs the events, hub settings and attendees datasets against a StandInServer loaded from a
 * sample-data JSON file. The app's "server_url" preference points at that server, so each RpcApi
 * built in a test calls it. setUp starts a server before each test and tearDown stops it, so tests
 * share no server state, though they do share the app's preferences. Network results are awaited
 * with blocking calls bounded by a ten-second timeout. The attendees test instead pumps the main
 * looper through awaitState, because its answers arrive there, and lists are compared through
 * their ids.
 */
package com.brivivel.android.app.providers.datasets;

import android.content.SharedPreferences;
import android.os.Looper;

import com.brivivel.android.app.BaseBrivivelApplication;
import com.brivivel.android.app.data.reductor.Attendees;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.events.EventsListResponse;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Func1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The datasets against the stand-in server and its sample data (app stage "demo").
 */
@RunWith(RobolectricTestRunner.class)
public class DatasetsServerTest {

    /**
     * Upper bound on every network wait; once it passes, the timeout operator or awaitState fails
     * the test instead of letting it hang.
     */
    private static final long TIMEOUT_SECONDS = 10;

    private StandInServer server;
    private BaseBrivivelApplication app;
    private SharedPreferences preferences;

    @Before
    public void setUp() throws Exception {
        // The port argument is 0, and the address actually served is read back below through
        // server.url().
        server = StandInServer.start(new File("stubs/com/brivivel/standin/sample-data.json"), 0);
        app = BaseBrivivelApplication.getApp(RuntimeEnvironment.getApplication());
        preferences = app.getAppPreferences();
        // commit writes synchronously, so the URL is stored before any RpcApi in the test is
        // built.
        preferences.edit().putString("server_url", server.url()).commit();
    }

    @After
    public void tearDown() {
        // Stops the server started in setUp, so the next test starts a fresh one from the same
        // sample data.
        server.stop();
    }

    @Test
    public void eventsDatasetPublishesWhatTheServerListsAndReplaysIt() {
        RpcApi rpcApi = new RpcApi(app, "demo", null);
        EventsReactiveDataset dataset = new EventsReactiveDataset(rpcApi);

        // the first subscriber starts the fetch
        EventsListResponse published = dataset.getUpdates()
                .timeout(TIMEOUT_SECONDS, TimeUnit.SECONDS).toBlocking().first();
        // A direct call to the same endpoint gives the reference list that the dataset's output
        // must match; assertFalse keeps the test from passing on two empty lists.
        EventsListResponse listed = rpcApi.eventsList().toBlocking().single();
        assertFalse(listed.items.isEmpty());
        assertEquals(ids(listed.items), ids(published.items));
        assertEquals(listed.hasHidden, published.hasHidden);
        // getEventUpdates is expected to carry the same items; no timeout is needed because the
        // value is already published.
        assertEquals(ids(listed.items), ids(dataset.getEventUpdates().toBlocking().first()));

        // an update publishes its result, which later subscribers get at once
        EventsListResponse updated = dataset.update()
                .timeout(TIMEOUT_SECONDS, TimeUnit.SECONDS).toBlocking().single();
        // assertSame checks that the very object returned by update is what a new subscriber gets
        // first, so the result is replayed rather than fetched again.
        assertSame(updated, dataset.getUpdates().toBlocking().first());
    }

    @Test
    public void hubSettingsAreKeptForTheNextStart() {
        HubSettingsReactiveDataset dataset =
                new HubSettingsReactiveDataset(new RpcApi(app, "demo", null), preferences, "demo", null);
        // The dataset is built with the preferences, which is where the fetched settings are
        // expected to persist.
        HubSettings fetched = dataset.update()
                .timeout(TIMEOUT_SECONDS, TimeUnit.SECONDS).toBlocking().single();

        // the next start has no server, yet its settings are there at once
        preferences.edit().putString("server_url", "http://127.0.0.1:1/").commit();
        // Nothing answers at the new server_url, so a second fetch cannot succeed and the compared
        // values must come from what the first dataset stored.
        HubSettingsReactiveDataset restarted =
                new HubSettingsReactiveDataset(new RpcApi(app, "demo", null), preferences, "demo", null);
        AppSettingsProvider settingsProvider = new AppSettingsProvider(null, restarted, null);
        // Read through AppSettingsProvider, whose other two constructor arguments are null because
        // only hub settings are read here.
        HubSettings saved = settingsProvider.getHubSettings();
        assertEquals(fetched.accessCodeHelpEmail, saved.accessCodeHelpEmail);
        assertEquals(fetched.leadsEnabled, saved.leadsEnabled);
        assertEquals(fetched.showPoweredBy, saved.showPoweredBy);
        assertEquals(fetched.featuresLabels, saved.featuresLabels);
    }

    @Test
    public void attendeesPagingAppendsTheNextPage() {
        // The 2 is what the assertions below count on: one page gives 2 attendees and two pages
        // give 4.
        AttendeesProvider provider = new AttendeesProvider(new RpcApi(app, "demo", "e-summit"), 2);

        provider.reload();
        // Waits until loading clears, which means the first page arrived or failed; hasData then
        // tells which.
        Attendees.State firstPage = awaitState(provider, state -> !state.viewState().loading());
        assertTrue(firstPage.viewState().hasData());
        assertEquals(2, firstPage.attendees().size());

        provider.loadMore();
        // Appending a page is tracked by the separate loadingMore flag, so that is the one awaited
        // here.
        Attendees.State twoPages = awaitState(provider, state -> !state.viewState().loadingMore());
        assertEquals(4, twoPages.attendees().size());
        // The first two entries are unchanged and all four ids are distinct, so the second page
        // was appended rather than replacing or repeating the first.
        assertEquals(ids(firstPage.attendees()), ids(twoPages.attendees().subList(0, 2)));
        assertEquals(4, new java.util.HashSet<>(ids(twoPages.attendees())).size());
        assertEquals(null, twoPages.viewState().error());
    }

    /**
     * Lets the main looper run the answers that arrive until the state is there.
     */
    private static Attendees.State awaitState(AttendeesProvider provider, Func1<Attendees.State, Boolean> done) {
        // Wall-clock deadline for the whole wait, not for one pass of the loop.
        long deadline = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(TIMEOUT_SECONDS);
        while (true) {
            // Runs every task queued on the main looper, delivering the server answers that have
            // arrived since the last pass.
            shadowOf(Looper.getMainLooper()).idle();
            // Relies on the stream giving a new subscriber its current state at once; otherwise
            // this read would block.
            Attendees.State state = provider.attendeesStateUpdates().toBlocking().first();
            if (done.call(state)) {
                return state;
            }
            // The state is checked before the deadline, so a finished state is still returned on
            // the last pass.
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("no answer from the server");
            }
            try {
                // A short pause gives the server time to answer before the looper is run again.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static List<String> ids(List<?> items) {
        List<String> ids = new ArrayList<>();
        for (Object item : items) {
            // Each item must be an Event, read through id(), or an Attendee, read through its id
            // field; any other type fails the cast.
            ids.add(item instanceof Event ? ((Event) item).id() : ((Attendee) item).id);
        }
        return ids;
    }
}
