package com.brivivel.android.app.adapters.guide.schedule;

/**
 * Turns a one-argument action into a no-argument one by fixing the position at creation time.
 */
final class BoundPositionAction implements rx.c.a_2 {

    private final rx.c.b_2 action;
    private final int position;

    @SuppressWarnings("unchecked")
    private BoundPositionAction(rx.c.b_2 action, int position) {
        this.action = action;
        this.position = position;
    }

    @SuppressWarnings("unchecked")
    public static rx.c.a_2 create(rx.c.b_2 action, int position) {
        return new BoundPositionAction(action, position);
    }

    @Override
    public void a() {
        action.call(position);
    }
}
