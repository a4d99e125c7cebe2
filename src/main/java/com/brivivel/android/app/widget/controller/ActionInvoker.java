package com.brivivel.android.app.widget.controller;

/**
 * Stateless singleton that runs whatever Action0 action is emitted to it. It holds no state, so one
 * shared instance is enough.
 */
final class ActionInvoker implements rx.functions.Action1 {

    private static final ActionInvoker INSTANCE = new ActionInvoker();

    private ActionInvoker() {}

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object on) {
        // Emitted items must be rx.functions.Action0 actions, or the cast throws.
        RatingPanelController.invoke((rx.functions.Action0) on);
    }
}
