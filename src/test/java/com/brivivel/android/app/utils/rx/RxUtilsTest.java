/*
 * Tests RxUtils. explainRpcErrors swaps listed RPC error messages for readable ones, and
 * handleRpcError routes RPC errors apart from other errors. search filters the latest items by the
 * latest query, and traverse runs a list through an operator. rpcError wraps a message in an
 * RpcError inside a JsonRpcException. errorAfterExplaining sends one error through the transformer
 * and returns the error the subscriber receives.
 */
package com.brivivel.android.app.utils.rx;

import com.brivivel.android.app.model.features.items.SearchableItem;
import com.brivivel.android.app.rpc.JsonRpcException;
import com.brivivel.android.app.rpc.RpcError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.observers.TestSubscriber;
import rx.subjects.BehaviorSubject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RxUtilsTest {

    private static JsonRpcException rpcError(String message) {
        RpcError error = new RpcError();
        error.message = message;
        return new JsonRpcException(error);
    }

    private static Throwable errorAfterExplaining(Throwable error) {
        TestSubscriber<Object> subscriber = new TestSubscriber<>();
        // The strings are read as pairs of server message and explanation: "wrong_email_pass" maps
        // to "Email or password is invalid.", and "Email not found" maps to "No account.".
        Observable.error(error)
                .compose(RxUtils.explainRpcErrors("wrong_email_pass", "Email or password is invalid.",
                        "Email not found", "No account."))
                .subscribe(subscriber);
        // assertError fails unless the stream ended in an error; that single error is at index 0.
        subscriber.assertError(Throwable.class);
        return subscriber.getOnErrorEvents().get(0);
    }

    @Test
    public void listedRpcErrorsAreReplacedByTheirExplanation() {
        JsonRpcException notFound = rpcError("Email not found");
        Throwable explained = errorAfterExplaining(notFound);
        // The explanation becomes the message and the original exception becomes the cause, so the
        // server's error can still be reached.
        assertTrue(explained instanceof RxUtils.ExplainedException);
        assertEquals("No account.", explained.getMessage());
        assertSame(notFound, explained.getCause());
    }

    @Test
    public void otherErrorsPassUnexplained() {
        JsonRpcException verification = rpcError("email_verification");
        IOException offline = new IOException("offline");
        // An unlisted RPC message and a non-RPC exception both arrive as the very same object.
        assertSame(verification, errorAfterExplaining(verification));
        assertSame(offline, errorAfterExplaining(offline));
    }

    @Test
    public void handleRpcErrorRoutesRpcErrorsApartFromOthers() {
        List<Object> rpc = new ArrayList<>();
        List<Object> other = new ArrayList<>();
        JsonRpcException denied = rpcError("Permission denied");
        IOException offline = new IOException("offline");

        // Each call builds an action and applies it to one error: the first callback gets the
        // RpcError taken out of a JsonRpcException, and the second gets any other throwable
        // unchanged.
        RxUtils.handleRpcError(rpc::add, other::add).call(denied);
        RxUtils.handleRpcError(rpc::add, other::add).call(offline);

        assertEquals(Collections.<Object>singletonList(denied.mRpcError), rpc);
        assertEquals(Collections.<Object>singletonList(offline), other);
    }

    @Test
    public void searchFiltersTheLatestItemsByTheLatestQuery() {
        // Both subjects replay their latest value, so search sees the empty query and the first
        // items as soon as it is subscribed.
        BehaviorSubject<String> query = BehaviorSubject.create("");
        BehaviorSubject<Observable<Item>> items = BehaviorSubject.create(
                Observable.just(new Item("Keynote", "Hall A"), new Item("Lunch", "Garden")));
        TestSubscriber<List<String>> subscriber = new TestSubscriber<>();
        // Each emission is an Observable of matching items; flatMap turns it into the list of
        // titles, the first searchable string, for comparison.
        RxUtils.search(query, items)
                .flatMap(source -> source.map(item -> item.strings.get(0)).toList())
                .subscribe(subscriber);

        query.onNext("HALL");
        items.onNext(Observable.just(new Item("Workshop", "Hall B")));

        // Trace: the empty query matches both items; "HALL" then matches "Hall A" ignoring case;
        // the new items with the same query give "Workshop". That is one emission for each change.
        subscriber.assertValues(
                Arrays.asList("Keynote", "Lunch"),
                Collections.singletonList("Keynote"),
                Collections.singletonList("Workshop"));
    }

    @Test
    public void traverseCollectsWhatTheOperatorLetsThrough() {
        // traverse feeds the list through the operator and collects what comes out: 1 to 4,
        // filtered to even numbers, gives 2 and 4.
        List<Integer> kept = RxUtils.traverse(Arrays.asList(1, 2, 3, 4), numbers -> numbers.filter(n -> n % 2 == 0));
        assertEquals(Arrays.asList(2, 4), kept);
    }

    /**
     * Its searchable strings are the constructor arguments; the first one serves as the title in
     * the assertions.
     */
    private static class Item implements SearchableItem {
        final List<String> strings;

        Item(String... strings) {
            this.strings = Arrays.asList(strings);
        }

        @Override
        public List<String> getSearchableStrings() {
            return strings;
        }
    }
}
