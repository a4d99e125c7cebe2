package com.brivivel.android.app.fragments.guide.filter;

import rx.functions.Func1;

/**
 * Routes each upstream value to the fragment's getItemsObservable and emits whatever that returns.
 */
final class BaseFilteredListFunc implements Func1<Object, Object> {

    private final BaseFilteredListFragment fragment;

    private BaseFilteredListFunc(BaseFilteredListFragment fragment) {
        this.fragment = fragment;
    }

    public static Func1<Object, Object> create(BaseFilteredListFragment fragment) {
        return new BaseFilteredListFunc(fragment);
    }

    @Override
    public Object call(Object value) {
        return fragment.getItemsObservable(value);
    }
}
