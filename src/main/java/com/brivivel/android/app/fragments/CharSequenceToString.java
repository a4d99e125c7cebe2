/*
 * Stateless shared mapper that converts each emitted CharSequence to a String through toString.
 */
package com.brivivel.android.app.fragments;

final class CharSequenceToString implements rx.functions.Func1 {

    private static final CharSequenceToString instance
            = new CharSequenceToString();

    private CharSequenceToString() {}

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object v) {
        // A null value throws NullPointerException.
        return ((CharSequence) v).toString();
    }
}
