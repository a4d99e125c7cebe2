/*
 * A single shared, stateless Func2 that joins two upstream values into an android.util.Pair,
 * casting the first to Boolean and the second to Integer.
 */
package com.brivivel.android.app.fragments.schedule;

import android.util.Pair;

final class BooleanIntegerPairFunc implements rx.functions.Func2 {
    private static final BooleanIntegerPairFunc INSTANCE = new BooleanIntegerPairFunc();

    private BooleanIntegerPairFunc() {
    }

    public static rx.functions.Func2 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object isEmpty, Object quickPolls) {
        return Pair.create((Boolean) isEmpty, (Integer) quickPolls);
    }
}
