/*
 * Stateless two-argument RxJava function, shared as one instance, that packs a String and a List
 * into an android.util.Pair with the String first.
 */
package com.brivivel.android.app.fragments;

import android.util.Pair;

import java.util.List;

import rx.functions.Func2;

final class PairCreateFunc implements Func2 {
    private static final PairCreateFunc INSTANCE = new PairCreateFunc();

    private PairCreateFunc() {
    }

    public static Func2 get() {
        return INSTANCE;
    }

    @Override
    public Object call(Object obj, Object obj2) {
        return Pair.create((String) obj, (List) obj2);
    }
}
