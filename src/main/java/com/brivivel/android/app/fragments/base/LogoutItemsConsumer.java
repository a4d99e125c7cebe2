/*
 * Action1 bound to one BaseLogoutFragment. Each emitted value is cast to a raw List and passed
 * with that fragment to BaseLogoutFragment.onLoggedOut, so any other emitted type throws.
 */
package com.brivivel.android.app.fragments.base;

import java.util.List;

final class LogoutItemsConsumer implements rx.functions.Action1 {

    private final BaseLogoutFragment fragment;

    private LogoutItemsConsumer(
        BaseLogoutFragment fragment
    ) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(BaseLogoutFragment fragment) {
        return new LogoutItemsConsumer(fragment);
    }

    @Override
    public void call(Object obj) {
        BaseLogoutFragment.onLoggedOut(fragment, (List) obj);
    }
}
