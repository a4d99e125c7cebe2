/*
 * Rx mapping step that hands each emitted list to ExpandableDetailsFragment.applyItems with the
 * bound fragment and emits whatever that helper returns downstream.
 */
package com.brivivel.android.app.fragments.guide;

import java.util.List;

import rx.functions.Func1;

final class ExpandableListHandler implements Func1<List, Object> {
    private final ExpandableDetailsFragment fragment;

    private ExpandableListHandler(ExpandableDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public static Func1 create(ExpandableDetailsFragment fragment) {
        return new ExpandableListHandler(fragment);
    }

    @Override
    public Object call(List sessions) {
        return ExpandableDetailsFragment.applyItems(fragment, sessions);
    }
}
