/*
 * RxJava action that captures a ConverstationsFragment and a Menu, then passes both, with each
 * emitted android.util.Pair, to ConverstationsFragment.updateMenu.
 */
package com.brivivel.android.app.fragments;

import android.util.Pair;
import android.view.Menu;

import rx.functions.Action1;

final class ConversationMenuPairAction implements Action1 {
    private final ConverstationsFragment fragment;
    /**
     * The same Menu reference is used for every emitted Pair.
     */
    private final Menu menu;

    private ConversationMenuPairAction(ConverstationsFragment fragment, Menu menu) {
        this.fragment = fragment;
        this.menu = menu;
    }

    public static Action1 create(ConverstationsFragment fragment, Menu menu) {
        return new ConversationMenuPairAction(fragment, menu);
    }

    @Override
    public void call(Object obj) {
        ConverstationsFragment.updateMenu(this.fragment, this.menu, (Pair) obj);
    }
}
