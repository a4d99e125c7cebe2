/*
 * Action1 bound to one BaseLogoutFragment. It casts each emitted value to Throwable and reports
 * it, with that fragment, through the static BaseLogoutFragment.onLogoutError.
 */
package com.brivivel.android.app.fragments.base;

final class LogoutErrorConsumer implements rx.functions.Action1 {

    private final BaseLogoutFragment fragment;

    private LogoutErrorConsumer(
        BaseLogoutFragment fragment
    ) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(BaseLogoutFragment fragment) {
        return new LogoutErrorConsumer(fragment);
    }

    @Override
    public void call(Object obj) {
        BaseLogoutFragment.onLogoutError(fragment, (Throwable) obj);
    }
}
