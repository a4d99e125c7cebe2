/*
 * Action1 that takes an emitted item, casts it to a FloatingActionButton and calls setupFab on the
 * captured controller with the session, position and activity fixed at creation. This lets the
 * setup run from an Rx subscription while those values stay the same for every emission.
 */
package com.brivivel.android.app.widget.controller;

import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.model.features.items.Session;
import com.github.clans.fab.FloatingActionButton;

final class FabSetupAction implements rx.functions.Action1 {

    private final GuideActionFabController controller;
    private final Session session;
    private final int position;
    private final BaseAppActivity activity;

    private FabSetupAction(GuideActionFabController controller,
                           Session session,
                           int position,
                           BaseAppActivity activity) {
        this.controller = controller;
        this.session = session;
        this.position = position;
        this.activity = activity;
    }

    public static rx.functions.Action1 create(GuideActionFabController controller,
                                  Session session,
                                  int position,
                                  BaseAppActivity activity) {
        return new FabSetupAction(controller, session, position, activity);
    }

    /**
     * The emitted item must be a FloatingActionButton, or the cast throws ClassCastException
     * before setupFab is reached.
     */
    @Override
    public void call(Object fab) {
        controller.setupFab(session, position, activity, (FloatingActionButton) fab);
    }
}
