/*
 * Finds the profile screen's views under the given root and stores them on the fragment. It sends
 * clicks on the title to onProfileIconClick through a debouncing listener and reads the small
 * margin dimension into mItemsMargin. unbind clears the view fields and the title's listener and
 * may be called only once per binding.
 */
package com.brivivel.android.app.fragments.profiles;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.CustomToolbarTitle;
import com.brivivel.android.app.widget.ProgressLayout;
import com.github.clans.fab.FloatingActionMenu;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;

/**
 * Binds the profile screen's views and the toolbar title's click, which scrolls back to the top.
 */
public class AttendeeProfileFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null; a second unbind then sees null and throws IllegalStateException.
   */
  private AttendeeProfileFragment target;

  /**
   * Kept apart from the fragment's title field so unbind can still remove the listener after
   * clearing that field.
   */
  private View titleView;

  public AttendeeProfileFragment_ViewBinding(final AttendeeProfileFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // without any of these ids fails while binding, not later.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBar'", AppBarLayout.class);
    target.mMenuFab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'mMenuFab'", FloatingActionMenu.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", ObservableRecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    // Looked up once as a plain View so the same view can both fill the title field after the cast
    // and receive the click listener.
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onProfileIconClick'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", CustomToolbarTitle.class);
    titleView = view;
    // A DebouncingOnClickListener ignores clicks that arrive before it re-enables itself, so a
    // fast double tap calls onProfileIconClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileIconClick();
      }
    });

    Context context = source.getContext();
    // A plain pixel value, not a view, so unbind leaves it in place.
    target.mItemsMargin = context.getResources().getDimensionPixelSize(R.dimen.margin_small);
  }

  @Override
  public void unbind() {
    AttendeeProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.mMenuFab = null;
    target.mProgressLayout = null;
    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mSwipeLayout = null;
    target.title = null;

    // The anonymous listener captures the fragment, so clearing it removes the view's reference to
    // that fragment.
    titleView.setOnClickListener(null);
    titleView = null;
  }
}
