/*
 * Immutable, parcelable record of whether something is hidden, with reason and by strings; shown()
 * gives a not-hidden value with both strings null, while hidden(owner) sets status true, reason to
 * owner and by to "me".
 */
package com.brivivel.android.app.model;

import android.os.Parcelable;

public abstract class Hidden implements Parcelable {
    public abstract boolean status();
    public abstract String reason();
    public abstract String by();

    public abstract Hidden withStatus(boolean status);

    public static Hidden create(boolean status, String reason, String by) {
        return new AutoValue_Hidden(status, reason, by);
    }

    public static Hidden shown() {
        return create(false, null, null);
    }

    public static Hidden hidden(String owner) {
        return create(true, owner, "me");
    }

    public static com.fasterxml.jackson.databind.Module jacksonModule() {
        return new $$AutoValue_Hidden.JacksonModule();
    }
}
