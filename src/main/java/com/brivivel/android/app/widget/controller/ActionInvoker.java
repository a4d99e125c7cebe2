package com.brivivel.android.app.widget.controller;

/**
 * Stateless singleton that runs whatever a_2 action is emitted to it. It holds no state, so one
 * shared instance is enough.
 */
final class ActionInvoker implements rx.c.b_2 {

    private static final ActionInvoker INSTANCE = new ActionInvoker();

    private ActionInvoker() {}

    public static rx.c.b_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object on) {
        // Emitted items must be rx.c.a_2 actions, or the cast throws.
        RatingPanelController.invoke((rx.c.a_2) on);
    }
}
