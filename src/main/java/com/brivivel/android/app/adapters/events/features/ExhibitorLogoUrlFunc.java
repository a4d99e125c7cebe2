/*
 * Wraps the lookup of an exhibitor's logo URL as a deferred call, so ExhibitorViewHolder can run
 * it inside Utils.nullSafe.
 */
package com.brivivel.android.app.adapters.events.features;

import com.brivivel.android.app.model.features.items.Exhibitor;

import rx.functions.Func0;

final class ExhibitorLogoUrlFunc implements Func0 {

    private final Exhibitor exhibitor;

    private ExhibitorLogoUrlFunc(Exhibitor exhibitor) {
        this.exhibitor = exhibitor;
    }

    public static Func0 of(Exhibitor exhibitor) {
        return new ExhibitorLogoUrlFunc(exhibitor);
    }

    @Override
    public Object call() {
        // Dereferences logo directly, so a null logo field makes this call throw. The URL is
        // returned as Object, and the caller casts it to String.
        return exhibitor.logo.getURL();
    }
}
