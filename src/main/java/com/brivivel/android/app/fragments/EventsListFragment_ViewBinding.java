/*
 * Binds EventsListFragment's four view fields by id and loads its two empty-state drawables from
 * the root view's context. The constructor fails if a view is missing or has the wrong type.
 * unbind clears the view fields once, and a second call throws IllegalStateException.
 */
package com.brivivel.android.app.fragments;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.progress.MaterialProgressView;

public class EventsListFragment_ViewBinding implements Unbinder {
  private EventsListFragment target;

  public EventsListFragment_ViewBinding(EventsListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyTextView'", TextView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progressView'", MaterialProgressView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The drawables are loaded through ContextCompat with the inflated view's context, which gives
    // the same result across platform versions.
    Context context = source.getContext();
    target.emptyEvents = ContextCompat.getDrawable(context, R.drawable.ic_events_empty);
    target.emptySearch = ContextCompat.getDrawable(context, R.drawable.ic_search_empty);
  }

  @Override
  public void unbind() {
    EventsListFragment target = this.target;
    // Clearing target before the fields makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared. The two drawable fields keep their values.
    target.recyclerView = null;
    target.emptyTextView = null;
    target.progressView = null;
    target.swipeRefreshLayout = null;
  }
}
