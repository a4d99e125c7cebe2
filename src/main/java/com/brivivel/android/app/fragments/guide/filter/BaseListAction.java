/*
 * Hands each emitted list to the fragment's actList; one instance is created per fragment and
 * holds it for as long as the action is referenced.
 */
package com.brivivel.android.app.fragments.guide.filter;

import java.util.List;

import rx.functions.Action1;

final class BaseListAction implements Action1<List> {

    private final BaseFilteredListFragment fragment;

    private BaseListAction(BaseFilteredListFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1<List> create(BaseFilteredListFragment fragment) {
        return new BaseListAction(fragment);
    }

    @Override
    public void call(List list) {
        fragment.actList(list);
    }
}
