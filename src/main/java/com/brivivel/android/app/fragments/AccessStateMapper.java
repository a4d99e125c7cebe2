package com.brivivel.android.app.fragments;

import com.brivivel.android.app.data.reductor.meta.AccessSettings;

/**
 * Stateless shared instance. The argument must be an AccessSettings.State, or the cast fails
 * before the fragment handler runs.
 */
final class AccessStateMapper implements rx.c.g {

    private static final AccessStateMapper instance = new AccessStateMapper();

    private AccessStateMapper() {}

    public static rx.c.g getInstance() {
        return instance;
    }

    @Override
    public Object call(Object v) {
        return AccessCodeFragment.handleAccessState((AccessSettings.State) v);
    }
}
