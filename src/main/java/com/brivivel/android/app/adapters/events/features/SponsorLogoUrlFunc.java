/*
 * Wraps the lookup of a sponsor's logo URL as a deferred call that SponsorViewHolder runs inside
 * Utils.nullSafe.
 */
package com.brivivel.android.app.adapters.events.features;

import com.brivivel.android.app.model.features.items.Sponsor;

import rx.functions.Func0;

final class SponsorLogoUrlFunc implements Func0 {

    private final Sponsor sponsor;

    private SponsorLogoUrlFunc(Sponsor sponsor) {
        this.sponsor = sponsor;
    }

    public static Func0 of(Sponsor sponsor) {
        return new SponsorLogoUrlFunc(sponsor);
    }

    @Override
    public Object call() {
        // A null logo field makes this dereference throw. The URL comes back as Object, and the
        // caller casts it to String.
        return sponsor.logo.getURL();
    }
}
