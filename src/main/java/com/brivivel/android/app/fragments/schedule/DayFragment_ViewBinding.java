/*
 * Stores DayFragment's list, its two empty-state views and its sticky header on the fragment, and
 * clears all four on unbind.
 */
package com.brivivel.android.app.fragments.schedule;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.StickyHeaderLayout;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;

/**
 * Binds DayFragment's list, its empty views and its sticky header.
 */
public class DayFragment_ViewBinding implements Unbinder {
  private DayFragment target;

  public DayFragment_ViewBinding(DayFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the layout. The two empty-state views are
    // fetched as plain View with no type check.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", ObservableRecyclerView.class);
    target.mNoContent = Utils.findRequiredView(source, R.id.no_content, "field 'mNoContent'");
    target.mNoContentContainer = Utils.findRequiredView(source, R.id.empty_container, "field 'mNoContentContainer'");
    target.mStickyHeaderLayout = Utils.findRequiredViewAsType(source, R.id.sticky_header_layout, "field 'mStickyHeaderLayout'", StickyHeaderLayout.class);
  }

  /**
   * Can be called only once: the first call nulls target, and a second one throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    DayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mNoContent = null;
    target.mNoContentContainer = null;
    target.mStickyHeaderLayout = null;
  }
}
