/*
 * Func1 bound to one BaseLogoutFragment. It passes each input, uncast, to
 * BaseLogoutFragment.reloadForGuest with that fragment and returns the result as the mapped value.
 */
package com.brivivel.android.app.fragments.base;

final class LogoutResultMapper implements rx.functions.Func1 {

    private final BaseLogoutFragment fragment;

    private LogoutResultMapper(
        BaseLogoutFragment fragment
    ) {
        this.fragment = fragment;
    }

    public static rx.functions.Func1 create(BaseLogoutFragment fragment) {
        return new LogoutResultMapper(fragment);
    }

    @Override
    public Object call(Object obj) {
        return BaseLogoutFragment.reloadForGuest(fragment, obj);
    }
}
