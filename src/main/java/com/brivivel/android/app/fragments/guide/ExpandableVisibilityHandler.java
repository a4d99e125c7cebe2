/*
 * Applies each emitted Boolean to the bound fragment through
 * ExpandableDetailsFragment.setExpanded, turning a stream of expand states into view changes.
 */
package com.brivivel.android.app.fragments.guide;

import rx.functions.Action1;

final class ExpandableVisibilityHandler implements Action1<Boolean> {
    private final ExpandableDetailsFragment fragment;

    private ExpandableVisibilityHandler(ExpandableDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(ExpandableDetailsFragment fragment) {
        return new ExpandableVisibilityHandler(fragment);
    }

    @Override
    public void call(Boolean expanded) {
        ExpandableDetailsFragment.setExpanded(fragment, expanded);
    }
}
