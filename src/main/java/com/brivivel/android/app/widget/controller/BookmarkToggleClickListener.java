/*
 * Click listener that sends each click on its view to
 * GuideActionFabController.onBookmarkToggleClick, together with the activity, bookmarkable and
 * floating action menu captured at creation and the clicked view.
 */
package com.brivivel.android.app.widget.controller;

import android.view.View;

import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.data.Bookmarkable;
import com.github.clans.fab.FloatingActionMenu;

/**
 * Instances come only from create, because the constructor is private. The fields are final, so
 * every click on one listener hands the toggle handler the same activity, bookmarkable and menu.
 */
final class BookmarkToggleClickListener implements View.OnClickListener {

    private final BaseAppActivity activity;
    private final Bookmarkable bookmarkable;
    private final FloatingActionMenu menu;

    private BookmarkToggleClickListener(BaseAppActivity activity,
                                        Bookmarkable bookmarkable,
                                        FloatingActionMenu menu) {
        this.activity = activity;
        this.bookmarkable = bookmarkable;
        this.menu = menu;
    }

    public static View.OnClickListener create(BaseAppActivity activity,
                                              Bookmarkable bookmarkable,
                                              FloatingActionMenu menu) {
        return new BookmarkToggleClickListener(activity, bookmarkable, menu);
    }

    @Override
    public void onClick(View v) {
        GuideActionFabController.onBookmarkToggleClick(activity, bookmarkable, menu, v);
    }

}
