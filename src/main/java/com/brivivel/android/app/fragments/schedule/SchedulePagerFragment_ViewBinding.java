/*
 * Binds the schedule pager fragment's toolbar, empty-state view, pager, tab strip and floating
 * action button from the inflated layout into the fragment's fields. It also routes taps on the
 * button to onMyScheduleFabClick. unbind reverses this and can run only once per binding.
 */
package com.brivivel.android.app.fragments.schedule;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.SchedulePagerTabStripView;
import com.github.clans.fab.FloatingActionButton;

public class SchedulePagerFragment_ViewBinding implements Unbinder {
  private SchedulePagerFragment target;
  private View fabView;

  /**
   * Every lookup is required: if any of the five ids is missing from the source layout, the Butter
   * Knife Utils helpers throw, and the message names the affected field.
   */
  public SchedulePagerFragment_ViewBinding(final SchedulePagerFragment target, View source) {
    this.target = target;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mNoContentView = Utils.findRequiredView(source, R.id.no_content, "field 'mNoContentView'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", SchedulePagerTabStripView.class);
    View view = Utils.findRequiredView(source, R.id.fab, "field 'mFab' and method 'onMyScheduleFabClick'");
    target.mFab = Utils.castView(view, R.id.fab, "field 'mFab'", FloatingActionButton.class);
    // A separate reference is kept so unbind can still detach the listener after target.mFab has
    // been nulled.
    fabView = view;
    // Butter Knife's debouncing listener drops a tap that arrives while an earlier one is still
    // being handled, so a quick double tap calls onMyScheduleFabClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMyScheduleFabClick();
      }
    });
  }

  @Override
  public void unbind() {
    SchedulePagerFragment target = this.target;
    // target is nulled right after this check, so a second unbind fails here instead of touching
    // views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mNoContentView = null;
    target.mViewPager = null;
    target.mTabs = null;
    target.mFab = null;

    fabView.setOnClickListener(null);
    fabView = null;
  }
}
