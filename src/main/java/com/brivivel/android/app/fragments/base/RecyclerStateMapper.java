/*
 * Stateless shared Func1 that casts each input to RecyclerView.State and returns
 * AbstractFeatureFragment.isNotPreLayout's result for it. One instance, built at class load, is
 * reused by every caller.
 */
package com.brivivel.android.app.fragments.base;

import android.support.v7.widget.RecyclerView;

final class RecyclerStateMapper implements rx.functions.Func1 {

    private static final RecyclerStateMapper instance;

    static {
        instance = new RecyclerStateMapper();
    }

    private RecyclerStateMapper() {
    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return AbstractFeatureFragment.isNotPreLayout((RecyclerView.State) obj);
    }
}
