/*
 * Binds the fragment's view fields to views found by id under a root view and wires the sliding
 * space click to onSpaceClicked; unbind reverses all of this. Construction must happen after the
 * layout is inflated, since every lookup is required, and unbind may run only once.
 */
package com.brivivel.android.app.fragments.bookmarks;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.ProgressLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class FavoritesNotesPagerFragment_ViewBinding implements Unbinder {
  private FavoritesNotesPagerFragment target;

  /**
   * Kept so unbind can remove the click listener it set, since the fragment holds no field for
   * this view.
   */
  private View slidingSpaceView;

  public FavoritesNotesPagerFragment_ViewBinding(final FavoritesNotesPagerFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.mSlidingUpPanelLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'mSlidingUpPanelLayout'", SlidingUpPanelLayout.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    // Looked up as a plain View, so no class check applies to the feature selector.
    target.mFeatureSelector = Utils.findRequiredView(source, R.id.feature_selector, "field 'mFeatureSelector'");
    target.mFeatureName = Utils.findRequiredViewAsType(source, R.id.feature_name, "field 'mFeatureName'", TextView.class);
    target.mSelectorIcon = Utils.findRequiredViewAsType(source, R.id.selector_icon, "field 'mSelectorIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sliding_space, "method 'onSpaceClicked'");
    slidingSpaceView = view;
    // The debouncing listener drops clicks that follow too closely on an earlier one, so rapid
    // taps reach onSpaceClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSpaceClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FavoritesNotesPagerFragment target = this.target;
    // Clearing target first makes a second unbind fail fast instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidingUpPanelLayout = null;
    target.mProgressLayout = null;
    target.mRecyclerView = null;
    target.mToolbar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mFeatureSelector = null;
    target.mFeatureName = null;
    target.mSelectorIcon = null;

    // Detaching the listener drops the fragment reference the anonymous class holds.
    slidingSpaceView.setOnClickListener(null);
    slidingSpaceView = null;
  }
}
