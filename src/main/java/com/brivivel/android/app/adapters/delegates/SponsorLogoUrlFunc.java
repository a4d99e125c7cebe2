/*
 * Deferred lookup of a sponsor's logo URL through the raw Func0 interface; sponsor.logo is read
 * when call runs and the caller casts the result to String.
 */
package com.brivivel.android.app.adapters.delegates;

import com.brivivel.android.app.model.features.items.Sponsor;

final class SponsorLogoUrlFunc implements rx.functions.Func0 {

    private final Sponsor sponsor;

    private SponsorLogoUrlFunc(Sponsor sponsor) {
        this.sponsor = sponsor;
    }

    public static rx.functions.Func0 create(Sponsor sponsor) {
        return new SponsorLogoUrlFunc(sponsor);
    }

    @Override
    public Object call() {
        return sponsor.logo.getURL();
    }
}
