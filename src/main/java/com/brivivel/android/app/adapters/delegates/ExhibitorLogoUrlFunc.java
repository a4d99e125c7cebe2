/*
 * Deferred lookup of an exhibitor's logo URL, returned as Object through the raw Func0 interface;
 * exhibitor.logo is dereferenced when call runs, not when created.
 */
package com.brivivel.android.app.adapters.delegates;

import com.brivivel.android.app.model.features.items.Exhibitor;

final class ExhibitorLogoUrlFunc implements rx.functions.Func0 {

    private final Exhibitor exhibitor;

    private ExhibitorLogoUrlFunc(Exhibitor exhibitor) {
        this.exhibitor = exhibitor;
    }

    public static rx.functions.Func0 create(Exhibitor exhibitor) {
        return new ExhibitorLogoUrlFunc(exhibitor);
    }

    @Override
    public Object call() {
        return exhibitor.logo.getURL();
    }
}
