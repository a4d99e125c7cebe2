/*
 * Connects AttendeesHostFragment to its inflated layout. The constructor looks up each view by id,
 * stores it in the fragment's fields and wires click listeners that forward to the fragment's
 * handler methods. The view fields in this class keep every view that received a listener, so
 * unbind can detach it later. unbind clears the fragment's view fields and the listeners, and a
 * second call throws.
 */
package com.brivivel.android.app.fragments.attendees;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.github.clans.fab.FloatingActionButton;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class AttendeesHostFragment_ViewBinding implements Unbinder {
  private AttendeesHostFragment target;

  /**
   * Holds the people header so unbind can remove its click listener; the four view fields below do
   * the same for their own views.
   */
  private View view2131755394;

  private View view2131755395;

  private View view2131755499;

  private View view2131755390;

  private View view2131755396;

  /**
   * Every lookup here is required: a missing id or a view of the wrong class throws, and the
   * quoted string names the field or method in that error message.
   */
  public AttendeesHostFragment_ViewBinding(final AttendeesHostFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.attendee_content, "field 'frameLayout'", FrameLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleView'", TextView.class);
    // The people header is bound both as a field and as a click target, so it is looked up once,
    // cast for the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.people_header, "field 'peopleView' and method 'onPeopleClicked'");
    target.peopleView = Utils.castView(view, R.id.people_header, "field 'peopleView'", CheckedTextView.class);
    view2131755394 = view;
    // DebouncingOnClickListener ignores a repeat click that lands before the first one's re-enable
    // has run on the main thread, so a rapid double tap calls onPeopleClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPeopleClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.leaderboard_header, "field 'leaderboardView' and method 'onLeaderboardClicked'");
    target.leaderboardView = Utils.castView(view, R.id.leaderboard_header, "field 'leaderboardView'", CheckedTextView.class);
    view2131755395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLeaderboardClicked();
      }
    });
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", ViewGroup.class);
    target.titleArrow = Utils.findRequiredViewAsType(source, R.id.title_arrow, "field 'titleArrow'", ImageView.class);
    target.slidingUpPanelLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'slidingUpPanelLayout'", SlidingUpPanelLayout.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'mFab' and method 'onFavoritesClick'");
    target.mFab = Utils.castView(view, R.id.fab, "field 'mFab'", FloatingActionButton.class);
    view2131755499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFavoritesClick();
      }
    });
    target.sortByView = Utils.findRequiredView(source, R.id.sort_by, "field 'sortByView'");
    target.leaderboardInfo = Utils.findRequiredView(source, R.id.info, "field 'leaderboardInfo'");
    // The search and sliding space views get only a click listener and no field, so the fragment
    // holds no reference to them.
    view = Utils.findRequiredView(source, R.id.search, "method 'onSearchClick'");
    view2131755390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sliding_space, "method 'onSpaceClicked'");
    view2131755396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSpaceClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AttendeesHostFragment target = this.target;
    // Nulling target first makes any second unbind fail with IllegalStateException instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.frameLayout = null;
    target.titleView = null;
    target.peopleView = null;
    target.leaderboardView = null;
    target.titleLayout = null;
    target.titleArrow = null;
    target.slidingUpPanelLayout = null;
    target.mFab = null;
    target.sortByView = null;
    target.leaderboardInfo = null;

    // Removing the listeners drops the anonymous listeners' hold on the fragment, so views that
    // outlive the binding no longer call into it.
    view2131755394.setOnClickListener(null);
    view2131755394 = null;
    view2131755395.setOnClickListener(null);
    view2131755395 = null;
    view2131755499.setOnClickListener(null);
    view2131755499 = null;
    view2131755390.setOnClickListener(null);
    view2131755390 = null;
    view2131755396.setOnClickListener(null);
    view2131755396 = null;
  }
}
