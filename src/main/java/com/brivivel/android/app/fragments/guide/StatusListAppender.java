/*
 * Combines each emitted status list with one list captured at creation, through
 * TwitterQueryFragment.appendList.
 */
package com.brivivel.android.app.fragments.guide;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

final class StatusListAppender implements Func1<List, Object> {
    /**
     * The same list object goes to every call, so any changes appendList makes to it build up
     * across emissions.
     */
    private final ArrayList list;

    private StatusListAppender(ArrayList list) {
        this.list = list;
    }

    public static Func1 create(ArrayList list) {
        return new StatusListAppender(list);
    }

    @Override
    public Object call(List statuses) {
        return TwitterQueryFragment.appendList(list, statuses);
    }
}
