package com.brivivel.android.app.fragments.guide.filter;

import rx.functions.Func1;

/**
 * Stateless shared instance that extracts the value returned by w() from each emitted object.
 */
final class ResponseItemsFunc implements Func1<rx.f_2, Object> {

    private static final ResponseItemsFunc INSTANCE = new ResponseItemsFunc();

    private ResponseItemsFunc() { }

    public static Func1<rx.f_2, Object> instance() {
        return INSTANCE;
    }

    @Override
    public Object call(rx.f_2 responseObservable) {
        return responseObservable.w();
    }
}
