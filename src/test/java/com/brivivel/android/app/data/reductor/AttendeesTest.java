/*
 * Runs the attendees reducer through a Store, using actions made from its action interface. It
 * checks how the list and the loading, loading-more, error and has-data flags change with each
 * action. No Android runtime is needed, since only the reducer runs.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.attendee.Attendee;
import com.yheriatovych.reductor.Actions;
import com.yheriatovych.reductor.Store;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class AttendeesTest {

    private final Attendees.AttendeesActions actions = Actions.from(Attendees.AttendeesActions.class);

    @Test
    public void firstPageReplacesTheListAndNextPagesAppend() {
        Store<Attendees.State> store = Store.create(new Attendees.AttendeesReducer(null));
        assertTrue(store.getState().attendees().isEmpty());
        // hasData is false while the list is empty.
        assertFalse(store.getState().viewState().hasData());

        store.dispatch(actions.reload());
        assertTrue(store.getState().viewState().loading());
        // A reload before any data only sets loading; hasData stays false.
        assertFalse(store.getState().viewState().hasData());

        Attendee first = new Attendee();
        Attendee second = new Attendee();
        store.dispatch(actions.loaded(Collections.singletonList(first)));
        // loaded replaces the list, loadMore sets loadingMore and loadedMore appends, so the list
        // ends as first then second.
        store.dispatch(actions.loadMore());
        assertTrue(store.getState().viewState().loadingMore());
        store.dispatch(actions.loadedMore(Collections.singletonList(second)));

        Attendees.ViewState view = store.getState().viewState();
        assertEquals(Arrays.asList(first, second), store.getState().attendees());
        assertFalse(view.loading());
        assertFalse(view.loadingMore());
        assertTrue(view.hasData());

        store.dispatch(actions.reload());
        // Once data is present, a reload keeps hasData true.
        assertTrue(store.getState().viewState().hasData());
    }

    @Test
    public void failureStopsBothLoadsKeepsTheListAndClearsOnTheNextLoad() {
        Store<Attendees.State> store = Store.create(new Attendees.AttendeesReducer(null));
        List<Attendee> attendees = Collections.singletonList(new Attendee());
        store.dispatch(actions.loaded(attendees));
        store.dispatch(actions.reload());
        store.dispatch(actions.loadMore());

        RuntimeException failure = new RuntimeException("offline");
        // With both a reload and a load-more pending, one failure stops both, stores the error and
        // keeps the very same list instance.
        store.dispatch(actions.loadFailed(failure));
        Attendees.ViewState view = store.getState().viewState();
        assertSame(failure, view.error());
        assertFalse(view.loading());
        assertFalse(view.loadingMore());
        assertSame(attendees, store.getState().attendees());

        // Starting another load, here loadMore, clears the stored error.
        store.dispatch(actions.loadMore());
        assertNull(store.getState().viewState().error());
    }
}
