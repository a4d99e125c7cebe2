/*
 * Stateless shared Func1 that casts its input to Throwable and returns what
 * BaseLoginFragment.keepsLoggingIn gives for it. One instance built at class load serves every
 * caller.
 */
package com.brivivel.android.app.fragments.base;

final class LoginErrorPredicate implements rx.functions.Func1 {

    private static final LoginErrorPredicate instance;

    static {
        instance = new LoginErrorPredicate();
    }

    private LoginErrorPredicate() {
    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return BaseLoginFragment.keepsLoggingIn((Throwable) obj);
    }
}
