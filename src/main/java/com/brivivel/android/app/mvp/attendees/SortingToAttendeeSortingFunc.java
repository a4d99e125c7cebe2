/*
 * Stateless shared mapping from the config's Sorting value to the adapter's AttendeeSorting. The
 * presenter uses it when reading the selected sorting for the sort dialog.
 */
package com.brivivel.android.app.mvp.attendees;

import com.brivivel.android.app.model.attendee.AttendeesConfig;

import rx.functions.Func1;

final class SortingToAttendeeSortingFunc implements Func1 {

    private static final SortingToAttendeeSortingFunc INSTANCE
            = new SortingToAttendeeSortingFunc();

    public static Func1 getInstance() { return INSTANCE; }

    private SortingToAttendeeSortingFunc() {}

    @Override
    public Object call(Object s) {
        AttendeesConfig.Sorting sorting = (AttendeesConfig.Sorting) s;
        return sorting.toAttendeeSorting();
    }
}
