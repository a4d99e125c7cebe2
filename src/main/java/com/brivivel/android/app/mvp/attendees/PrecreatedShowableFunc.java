/*
 * Filter predicate for attendees. When showing precreated profiles is enabled, every attendee
 * passes; otherwise only those whose isPrecreatedShowable is true pass. The flag is fixed at
 * creation.
 */
package com.brivivel.android.app.mvp.attendees;

import com.brivivel.android.app.model.attendee.Attendee;

import rx.functions.Func1;

final class PrecreatedShowableFunc implements Func1 {

    private final boolean showPrecreated;

    private PrecreatedShowableFunc(boolean showPrecreated) {
        this.showPrecreated = showPrecreated;
    }

    public static Func1 create(boolean showPrecreated) {
        return new PrecreatedShowableFunc(showPrecreated);
    }

    @Override
    public Object call(Object item) {
        Attendee attendee = (Attendee) item;
        return showPrecreated || attendee.isPrecreatedShowable();
    }
}
