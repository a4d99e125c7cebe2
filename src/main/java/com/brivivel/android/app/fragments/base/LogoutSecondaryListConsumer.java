/*
 * Action1 bound to one BaseLogoutFragment. It casts each emitted value to a raw List and passes
 * it, with that fragment, to BaseLogoutFragment.releaseEventStages; the type of the list elements
 * is not checked here.
 */
package com.brivivel.android.app.fragments.base;

import java.util.List;

final class LogoutSecondaryListConsumer implements rx.functions.Action1 {

    private final BaseLogoutFragment fragment;

    private LogoutSecondaryListConsumer(
        BaseLogoutFragment fragment
    ) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(BaseLogoutFragment fragment) {
        return new LogoutSecondaryListConsumer(fragment);
    }

    @Override
    public void call(Object obj) {
        BaseLogoutFragment.releaseEventStages(fragment, (List) obj);
    }
}
