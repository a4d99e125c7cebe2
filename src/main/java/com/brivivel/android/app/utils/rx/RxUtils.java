package com.brivivel.android.app.utils.rx;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.brivivel.android.app.model.features.items.SearchableItem;
import com.brivivel.android.app.rpc.JsonRpcException;
import com.brivivel.android.app.rpc.RpcError;
import com.brivivel.android.app.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Small RxJava building blocks: filters, a subscriber that ignores everything, RPC error routing
 * and search.
 */
public final class RxUtils {

    public static final Func1<Object, Boolean> notNull = value -> value != null;

    public static final Func1<Boolean, Boolean> not = value -> !value;

    private RxUtils() {
    }

    /**
     * An observer that ignores values, errors and completion, for calls whose result nobody
     * reads.
     */
    public static <T> Observer<T> nop() {
        return new Observer<T>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Logged only, so an error never reaches the caller as an unhandled error.
                timber.log.Timber.d(e, "ignored error");
            }

            @Override
            public void onNext(T t) {
            }
        };
    }

    /**
     * An error handler that passes the RpcError of a JsonRpcException to onRpcError and any other
     * error to onOtherError.
     */
    public static Action1<Throwable> handleRpcError(final Action1<? super RpcError> onRpcError,
                                                    final Action1<? super Throwable> onOtherError) {
        return error -> {
            if (error instanceof JsonRpcException) {
                onRpcError.call(((JsonRpcException) error).mRpcError);
            } else {
                onOtherError.call(error);
            }
        };
    }

    /**
     * Replaces RPC errors whose message is one of the given ones by an {@link ExplainedException}
     * that carries the text for the user. Arguments come in pairs: server message, then
     * explanation. Other errors pass unchanged.
     */
    public static <T> Observable.Transformer<T, T> explainRpcErrors(final String... messagesAndExplanations) {
        // Only the error path changes; values and completion pass through untouched.
        return source -> source.onErrorResumeNext(error -> {
            if (error instanceof JsonRpcException) {
                // A null server message matches no pair, since equals returns false for null.
                String message = ((JsonRpcException) error).mRpcError.message;
                // Pairs are scanned in order, so when a message appears twice, the first pair
                // wins.
                for (int i = 0; i < messagesAndExplanations.length; i += 2) {
                    if (messagesAndExplanations[i].equals(message)) {
                        return Observable.error(new ExplainedException(messagesAndExplanations[i + 1], error));
                    }
                }
            }
            return Observable.error(error);
        });
    }

    /**
     * The items of the list that the operator lets through, e.g. {@code items -> items.filter(...)},
     * collected into a new list.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> traverse(List<?> items, Func1<Observable<T>, Observable<T>> operator) {
        // Blocks the calling thread until the operator's stream completes. toList always emits
        // exactly one list, so single() also succeeds for an empty input, giving an empty list.
        // The cast is unchecked, so the items must really be of type T.
        return operator.call(Observable.from((List<T>) items)).toList().toBlocking().single();
    }

    /**
     * For each query and each item source, the source's items that match the query (see
     * Utils.match); a new query or source emits a new filtered source.
     */
    public static <T extends SearchableItem> Observable<Observable<T>> search(Observable<String> query,
                                                                               Observable<Observable<T>> items) {
        // combineLatest emits nothing until both query and items have emitted at least once.
        return Observable.combineLatest(query, items,
                (text, source) -> source.filter(item -> Utils.match(text, item)));
    }

    /**
     * Loads the image at the uri with Picasso on an io thread and delivers it on the main thread.
     */
    public static Observable<Bitmap> loadImageBitmapObservable(final Context context, final Uri uri) {
        // Picasso's get() is synchronous and refuses to run on the main thread, hence
        // subscribeOn(io). An IOException from the load arrives as onError.
        return Observable.fromCallable(() -> Picasso.with(context).load(uri).get())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * An error replaced by explainRpcErrors: its message is the text to show the user, its cause
     * the original error.
     */
    public static class ExplainedException extends RuntimeException {
        public ExplainedException(String explanation, Throwable cause) {
            super(explanation, cause);
        }
    }
}
