/*
 * Binds the fragment's annotated view fields to views found under the given root, and wires the
 * two buttons to onJoinClick and onBuyTicketsClick. The constructor throws if a required view is
 * missing or has the wrong type. unbind reverses all of this: it nulls the fragment's fields and
 * detaches both click listeners. unbind works once; a second call throws.
 */
package com.brivivel.android.app.fragments.event;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.BrivivelButton;
import com.brivivel.android.app.widget.HeaderView;
import com.brivivel.android.app.widget.progress.MaterialProgressView;

public class EventCardFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; it also serves as the already-unbound flag.
   */
  private EventCardFragment target;

  /**
   * The button views are kept so unbind can still remove their click listeners after the
   * fragment's fields are cleared.
   */
  private View buttonCheckInView;
  private View buttonBuyTicketsView;

  public EventCardFragment_ViewBinding(final EventCardFragment fragment, View source) {
    this.target = fragment;

    fragment.appBarLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    fragment.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    fragment.toolbarLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    fragment.headerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.header, "field 'headerView'", HeaderView.class);
    fragment.eventNameText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_event_name, "field 'eventNameText'", TextView.class);
    fragment.eventDateText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_event_date, "field 'eventDateText'", TextView.class);
    // The view is found as a plain View first, so the same reference can be cast into the field
    // and also receive the click listener.
    View view = butterknife.internal.Utils.findRequiredView(source, R.id.button_check_in, "field 'buttonCheckIn' and method 'onJoinClick'");
    fragment.buttonCheckIn = butterknife.internal.Utils.castView(view, R.id.button_check_in, "field 'buttonCheckIn'", BrivivelButton.class);
    buttonCheckInView = view;
    // A debouncing listener ignores clicks that come in rapid succession, so a double tap triggers
    // one check-in.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onJoinClick();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.button_buy_tickets, "field 'buttonBuyTickets' and method 'onBuyTicketsClick'");
    fragment.buttonBuyTickets = butterknife.internal.Utils.castView(view, R.id.button_buy_tickets, "field 'buttonBuyTickets'", BrivivelButton.class);
    buttonBuyTicketsView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onBuyTicketsClick();
      }
    });
    fragment.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    fragment.progressView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progressView'", MaterialProgressView.class);
  }

  @Override
  public void unbind() {
    EventCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind call throw instead of repeating
    // the work.
    this.target = null;

    target.appBarLayout = null;
    target.toolbar = null;
    target.toolbarLayout = null;
    target.headerView = null;
    target.eventNameText = null;
    target.eventDateText = null;
    target.buttonCheckIn = null;
    target.buttonBuyTickets = null;
    target.recyclerView = null;
    target.progressView = null;

    // Removing the listeners drops their references to the fragment, which the anonymous classes
    // captured.
    buttonCheckInView.setOnClickListener(null);
    buttonCheckInView = null;
    buttonBuyTicketsView.setOnClickListener(null);
    buttonBuyTicketsView = null;
  }
}
