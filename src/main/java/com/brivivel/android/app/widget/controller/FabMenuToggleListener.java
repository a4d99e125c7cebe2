package com.brivivel.android.app.widget.controller;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

/**
 * Menu toggle callback that passes the open state, the stored action and the button to a static
 * controller method.
 */
final class FabMenuToggleListener implements FloatingActionMenu.a_2 {

    private final rx.c.b_2 clickListener;
    private final FloatingActionButton fab;

    private FabMenuToggleListener(rx.c.b_2 clickListener, FloatingActionButton fab) {
        this.clickListener = clickListener;
        this.fab = fab;
    }

    public static FloatingActionMenu.a_2 create(rx.c.b_2 clickListener, FloatingActionButton fab) {
        return new FabMenuToggleListener(clickListener, fab);
    }

    @Override
    public void a(boolean isOpen) {
        // isOpen is true when the menu has just opened and false when it has closed.
        GuideActionFabController.onMenuToggled(clickListener, fab, isOpen);
    }
}
