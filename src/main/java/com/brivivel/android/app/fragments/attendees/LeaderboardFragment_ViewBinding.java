/*
 * Binds LeaderboardFragment's views from its layout by id and forwards clicks on the
 * how-to-get-points view and the retry button to the fragment. The two view fields keep the views
 * that got listeners so that unbind can detach them. unbind clears the fragment's bound fields and
 * works only once.
 */
package com.brivivel.android.app.fragments.attendees;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.InformLayout;
import com.brivivel.android.app.widget.ProgressLayout;

public class LeaderboardFragment_ViewBinding implements Unbinder {
  private LeaderboardFragment target;

  private View view2131755474;

  private View view2131755384;

  public LeaderboardFragment_ViewBinding(final LeaderboardFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The inform view is both a field and a click target, so one lookup serves the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.how_to_get_points_view, "field 'howToGetPointsView' and method 'onHowToGetPointsViewClick'");
    target.howToGetPointsView = Utils.castView(view, R.id.how_to_get_points_view, "field 'howToGetPointsView'", InformLayout.class);
    view2131755474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHowToGetPointsViewClick();
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", ViewGroup.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", ProgressLayout.class);
    // Retry has a listener but no field, so the fragment never holds the button itself.
    view = Utils.findRequiredView(source, R.id.retry, "method 'onRetry'");
    view2131755384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetry();
      }
    });
  }

  @Override
  public void unbind() {
    LeaderboardFragment target = this.target;
    // A second unbind finds target null and throws, because the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.howToGetPointsView = null;
    target.swipeRefreshLayout = null;
    target.errorLayout = null;
    target.progressLayout = null;

    // Detaching the listeners stops the views from calling into a fragment whose bindings are
    // gone.
    view2131755474.setOnClickListener(null);
    view2131755474 = null;
    view2131755384.setOnClickListener(null);
    view2131755384 = null;
  }
}
