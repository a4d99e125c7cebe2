/*
 * Menu toggle listener that forwards each open or close of a FloatingActionMenu to
 * GuideActionFabController.onMenuToggled, along with the Action1 and button captured at creation.
 */
package com.brivivel.android.app.widget.controller;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

final class FabMenuToggleListener implements FloatingActionMenu.OnMenuToggleListener {

    private final rx.functions.Action1 clickListener;
    private final FloatingActionButton fab;

    private FabMenuToggleListener(rx.functions.Action1 clickListener, FloatingActionButton fab) {
        this.clickListener = clickListener;
        this.fab = fab;
    }

    public static FloatingActionMenu.OnMenuToggleListener create(rx.functions.Action1 clickListener, FloatingActionButton fab) {
        return new FabMenuToggleListener(clickListener, fab);
    }

    /**
     * isOpen is the state the menu reports after toggling, and it is passed on unchanged.
     */
    @Override
    public void onMenuToggle(boolean isOpen) {
        GuideActionFabController.onMenuToggled(clickListener, fab, isOpen);
    }
}
