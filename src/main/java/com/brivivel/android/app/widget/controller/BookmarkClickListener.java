/*
 * Click listener that sends each click on its view to GuideActionFabController.onBookmarkClicked,
 * together with the activity, bookmarkable and floating action menu it was built with and the
 * clicked view.
 */
package com.brivivel.android.app.widget.controller;

import android.view.View;

import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.data.Bookmarkable;
import com.github.clans.fab.FloatingActionMenu;

/**
 * Instances come only from create, because the constructor is private. The three references are
 * captured once and never replaced, so every click on the same listener passes the same activity,
 * bookmarkable and menu.
 */
final class BookmarkClickListener implements View.OnClickListener {

    private final BaseAppActivity activity;
    private final Bookmarkable bookmarkable;
    private final FloatingActionMenu menu;

    private BookmarkClickListener(BaseAppActivity activity,
                                  Bookmarkable bookmarkable,
                                  FloatingActionMenu menu) {
        this.activity = activity;
        this.bookmarkable = bookmarkable;
        this.menu = menu;
    }

    public static View.OnClickListener create(BaseAppActivity activity,
                                              Bookmarkable bookmarkable,
                                              FloatingActionMenu menu) {
        return new BookmarkClickListener(activity, bookmarkable, menu);
    }

    @Override
    public void onClick(View v) {
        GuideActionFabController.onBookmarkClicked(activity, bookmarkable, menu, v);
    }

}
