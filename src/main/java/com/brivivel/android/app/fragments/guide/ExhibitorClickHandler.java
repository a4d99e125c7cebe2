/*
 * Turns each emitted Exhibitor into a call on the bound fragment's own onItemClick instance
 * method, rather than going through a static helper like most adapters in this package.
 */
package com.brivivel.android.app.fragments.guide;

import com.brivivel.android.app.model.features.items.Exhibitor;

import rx.functions.Action1;

final class ExhibitorClickHandler implements Action1<Exhibitor> {
    private final ExhibitorsFragment fragment;

    private ExhibitorClickHandler(ExhibitorsFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(ExhibitorsFragment fragment) {
        return new ExhibitorClickHandler(fragment);
    }

    @Override
    public void call(Exhibitor exhibitor) {
        fragment.onItemClick(exhibitor);
    }
}
