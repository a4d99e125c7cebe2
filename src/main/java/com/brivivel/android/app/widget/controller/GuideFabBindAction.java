/*
 * Action1 that receives an Integer and calls bindPrimaryButton on the captured controller with
 * that value and with the button, both drawables, activity, bookmarkable and menu fixed at
 * creation. This lets the binding run from an Rx subscription while all view references stay
 * captured here.
 */
package com.brivivel.android.app.widget.controller;

import android.graphics.drawable.Drawable;

import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.data.Bookmarkable;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

/**
 * The action holds strong references to the activity and its views for as long as the action
 * itself is held, for example by a subscription.
 */
final class GuideFabBindAction implements rx.functions.Action1 {

    private final GuideActionFabController controller;
    private final FloatingActionButton button;
    private final Drawable primaryDrawable;
    private final BaseAppActivity activity;
    private final Bookmarkable bookmarkable;
    private final FloatingActionMenu menu;
    /**
     * secondaryDrawable comes last in create, in the constructor and in the call to
     * bindPrimaryButton. Its argument position must stay matched across all three signatures.
     */
    private final Drawable secondaryDrawable;

    private GuideFabBindAction(GuideActionFabController controller,
                               FloatingActionButton button,
                               Drawable primaryDrawable,
                               BaseAppActivity activity,
                               Bookmarkable bookmarkable,
                               FloatingActionMenu menu,
                               Drawable secondaryDrawable) {
        this.controller = controller;
        this.button = button;
        this.primaryDrawable = primaryDrawable;
        this.activity = activity;
        this.bookmarkable = bookmarkable;
        this.menu = menu;
        this.secondaryDrawable = secondaryDrawable;
    }

    public static rx.functions.Action1 create(GuideActionFabController controller,
                                  FloatingActionButton button,
                                  Drawable primaryDrawable,
                                  BaseAppActivity activity,
                                  Bookmarkable bookmarkable,
                                  FloatingActionMenu menu,
                                  Drawable secondaryDrawable) {
        return new GuideFabBindAction(controller, button, primaryDrawable, activity, bookmarkable, menu, secondaryDrawable);
    }

    /**
     * The emitted item must be an Integer for the cast to succeed. A Boolean emission throws
     * ClassCastException.
     */
    @Override
    public void call(Object isBookmarked) {
        controller.bindPrimaryButton(button, primaryDrawable, activity, bookmarkable, menu, secondaryDrawable, (Integer) isBookmarked);
    }
}
