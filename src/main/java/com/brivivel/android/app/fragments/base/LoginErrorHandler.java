/*
 * Stateless RxJava Action1 shared through one instance built at class load. Each emitted value is
 * cast to Throwable and handed to BaseLoginFragment.logUserDataError.
 */
package com.brivivel.android.app.fragments.base;

final class LoginErrorHandler implements rx.functions.Action1 {

    private static final LoginErrorHandler instance;

    static {
        instance = new LoginErrorHandler();
    }

    private LoginErrorHandler() {
    }

    public static rx.functions.Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        BaseLoginFragment.logUserDataError((Throwable) obj);
    }
}
