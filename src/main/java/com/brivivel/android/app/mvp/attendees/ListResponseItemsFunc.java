/*
 * Stateless shared function that maps a ListResponse to its items field, turning a search response
 * into the list the mention view shows.
 */
package com.brivivel.android.app.mvp.attendees;

import com.brivivel.android.app.model.ListResponse;

import rx.functions.Func1;

final class ListResponseItemsFunc implements Func1 {

    public static Func1 getInstance() {
        return INSTANCE;
    }

    private static final ListResponseItemsFunc INSTANCE = new ListResponseItemsFunc();

    private ListResponseItemsFunc() {}

    @Override
    public Object call(Object o) {
        return ((ListResponse)o).items;
    }
}
