/*
 * Adapts a one-argument callback into a no-argument one by fixing its argument to a position
 * captured at creation, so the reminder controller can fire the bookmark callback for one specific
 * row.
 */
package com.brivivel.android.app.adapters.guide.schedule;

final class BoundPositionAction implements rx.functions.Action0 {

    private final rx.functions.Action1 action;
    private final int position;

    @SuppressWarnings("unchecked")
    private BoundPositionAction(rx.functions.Action1 action, int position) {
        this.action = action;
        this.position = position;
    }

    @SuppressWarnings("unchecked")
    public static rx.functions.Action0 create(rx.functions.Action1 action, int position) {
        return new BoundPositionAction(action, position);
    }

    @Override
    public void call() {
        action.call(position);
    }
}
