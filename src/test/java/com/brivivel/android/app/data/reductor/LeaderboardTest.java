/*
 * Checks the leaderboard reducer on its own, then together with its epics, which answer a reload
 * with the supplied items or failure. Robolectric is needed because the epics' results reach the
 * store through the Android main looper. Each test idles that looper before reading the state.
 */
package com.brivivel.android.app.data.reductor;

import android.os.Looper;

import com.brivivel.android.app.model.attendee.LeaderboardAttendee;
import com.yheriatovych.reductor.Actions;
import com.yheriatovych.reductor.Store;
import com.yheriatovych.reductor.rx.RxStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {

    private final LeaderboardReducerActions actions = Actions.from(LeaderboardReducerActions.class);

    @Test
    public void reloadInitializesTheStateAndKeepsItsItems() {
        Store<Leaderboard.State> store = Store.create(new Leaderboard.LeaderboardReducer());
        Leaderboard.State initial = store.getState();
        assertTrue(initial.items().isEmpty());
        assertFalse(initial.viewState().isLoading());
        // the presenter reloads every uninitialized state it sees, so reload must initialize it
        assertFalse(initial.viewState().isInitialized());

        List<LeaderboardAttendee> items = new ArrayList<>();
        // Items, then a failure, then a reload: the reload must keep the same list while clearing
        // the error.
        store.dispatch(actions.loaded(items));
        store.dispatch(actions.loadFailed(new RuntimeException("offline")));
        store.dispatch(actions.reload());

        Leaderboard.State state = store.getState();
        assertSame(items, state.items());
        assertTrue(state.viewState().isLoading());
        assertTrue(state.viewState().isInitialized());
        assertNull(state.viewState().error());
    }

    @Test
    public void reloadAnswersWithTheItemsOrTheFailureOnTheMainThread() {
        // The hook runs the epic's IO work at once on the calling thread, which leaves only the
        // main-looper step for idle to run.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        try {
            List<LeaderboardAttendee> items = new ArrayList<>();
            // The AtomicReference lets the test swap the answer for the next reload, because the
            // epics are given answer::get and the second reload is expected to see the failure.
            AtomicReference<Observable<List<LeaderboardAttendee>>> answer =
                    new AtomicReference<>(Observable.just(items));
            Store<Leaderboard.State> store = Store.create(new Leaderboard.LeaderboardReducer());
            RxStore.runEpic(store, new Leaderboard.LeaderboardEpics(answer::get));

            store.dispatch(actions.reload());
            // Right after the dispatch the answer is still queued on the main looper, so the state
            // shows loading.
            assertTrue(store.getState().viewState().isLoading());
            shadowOf(Looper.getMainLooper()).idle();
            assertSame(items, store.getState().items());
            assertFalse(store.getState().viewState().isLoading());

            RuntimeException failure = new RuntimeException("offline");
            answer.set(Observable.<List<LeaderboardAttendee>>error(failure));
            store.dispatch(actions.reload());
            shadowOf(Looper.getMainLooper()).idle();
            // The failure is stored as the error, the earlier items are kept and loading ends.
            assertSame(failure, store.getState().viewState().error());
            assertSame(items, store.getState().items());
            assertFalse(store.getState().viewState().isLoading());
        } finally {
            // Resetting the hooks in finally puts the real IO scheduler back even when an
            // assertion fails, so later tests do not run on the immediate scheduler.
            RxJavaHooks.reset();
        }
    }
}
