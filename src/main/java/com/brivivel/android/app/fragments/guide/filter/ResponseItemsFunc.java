package com.brivivel.android.app.fragments.guide.filter;

import rx.functions.Func1;

/**
 * Stateless shared instance that extracts the value returned by toList() from each emitted object.
 */
final class ResponseItemsFunc implements Func1<rx.Observable, Object> {

    private static final ResponseItemsFunc INSTANCE = new ResponseItemsFunc();

    private ResponseItemsFunc() { }

    public static Func1<rx.Observable, Object> instance() {
        return INSTANCE;
    }

    @Override
    public Object call(rx.Observable responseObservable) {
        return responseObservable.toList();
    }
}
