/*
 * Holds three values of independent types in public final fields; create is a static factory that
 * lets the compiler infer the type arguments.
 */
package com.brivivel.android.app.utils;

/**
 * Three values carried together, like {@link android.util.Pair} for two.
 */
public class Triple<F, S, T> {

    public final F first;
    public final S second;
    public final T third;

    public Triple(F first, S second, T third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public static <F, S, T> Triple<F, S, T> create(F first, S second, T third) {
        return new Triple<>(first, second, third);
    }
}
