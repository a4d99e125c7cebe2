/*
 * Binds EventsHomeFragment's view fields to the views with matching ids in the inflated layout and
 * wires the search button's click to searchClicked. The constructor does all the lookups at once.
 * findRequiredViewAsType fails if a view is missing or has the wrong type, with the field name in
 * the message. unbind reverses this: it clears every field and the click listener, and a second
 * call throws IllegalStateException.
 */
package com.brivivel.android.app.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.HeaderView;
import com.brivivel.android.app.widget.HorizontalEventsGroup;

public class EventsHomeFragment_ViewBinding implements Unbinder {
  private EventsHomeFragment target;

  /**
   * Keeps the search view so that unbind can remove its click listener.
   */
  private View view2131755390;

  public EventsHomeFragment_ViewBinding(final EventsHomeFragment target, View source) {
    this.target = target;

    View view;
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", ViewGroup.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.featuredEventsGroup = Utils.findRequiredViewAsType(source, R.id.featured_events, "field 'featuredEventsGroup'", HorizontalEventsGroup.class);
    target.yourEventsGroup = Utils.findRequiredViewAsType(source, R.id.your_events, "field 'yourEventsGroup'", HorizontalEventsGroup.class);
    target.upcomingEventsGroup = Utils.findRequiredViewAsType(source, R.id.upcoming_events, "field 'upcomingEventsGroup'", HorizontalEventsGroup.class);
    target.pastEventsGroup = Utils.findRequiredViewAsType(source, R.id.past_events, "field 'pastEventsGroup'", HorizontalEventsGroup.class);
    view = Utils.findRequiredView(source, R.id.search, "method 'searchClicked'");
    view2131755390 = view;
    // ButterKnife's debouncing listener drops a click that arrives while another click from the
    // same press is still being handled, so a fast double tap opens search once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EventsHomeFragment target = this.target;
    // Setting target to null first makes any later unbind call fail here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.emptyLayout = null;
    target.swipeRefreshLayout = null;
    target.featuredEventsGroup = null;
    target.yourEventsGroup = null;
    target.upcomingEventsGroup = null;
    target.pastEventsGroup = null;

    // The listener is removed because it holds the fragment as target, and the view could
    // otherwise outlive the binding.
    view2131755390.setOnClickListener(null);
    view2131755390 = null;
  }
}
