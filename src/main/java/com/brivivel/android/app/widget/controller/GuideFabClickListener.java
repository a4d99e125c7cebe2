/*
 * Click listener that sends each click on its view to onFabClicked of the captured controller
 * instance, passing the session, activity and menu given to create plus the clicked view. It calls
 * an instance method rather than a static one, so the specific controller it was built with
 * receives every click.
 */
package com.brivivel.android.app.widget.controller;

import android.view.View;

import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.model.features.items.Session;
import com.github.clans.fab.FloatingActionMenu;

final class GuideFabClickListener implements View.OnClickListener {

    private final GuideActionFabController controller;
    private final Session session;
    private final BaseAppActivity activity;
    private final FloatingActionMenu menu;

    private GuideFabClickListener(GuideActionFabController controller,
                                  Session session,
                                  BaseAppActivity activity,
                                  FloatingActionMenu menu) {
        this.controller = controller;
        this.session = session;
        this.activity = activity;
        this.menu = menu;
    }

    public static View.OnClickListener create(GuideActionFabController controller,
                                              Session session,
                                              BaseAppActivity activity,
                                              FloatingActionMenu menu) {
        return new GuideFabClickListener(controller, session, activity, menu);
    }

    /**
     * v is the view that was actually clicked, and it reaches onFabClicked as the last argument.
     */
    @Override
    public void onClick(View v) {
        controller.onFabClicked(session, activity, menu, v);
    }
}
