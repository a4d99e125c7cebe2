/*
 * Stateless shared Func1 that casts its input to Throwable and returns what
 * BaseLogoutFragment.noEventIds produces for it. One instance is built at class load.
 */
package com.brivivel.android.app.fragments.base;

final class LogoutErrorMapper implements rx.functions.Func1 {

    private static final LogoutErrorMapper instance;

    static {
        instance = new LogoutErrorMapper();
    }

    private LogoutErrorMapper() {
    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return BaseLogoutFragment.noEventIds((Throwable) obj);
    }
}
