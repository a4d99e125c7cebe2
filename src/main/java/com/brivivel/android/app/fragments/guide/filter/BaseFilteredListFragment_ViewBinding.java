/*
 * Looks up the fragment's views by id in the inflated root and assigns them to its fields, then
 * clears those fields on unbind. A missing view, or one of the wrong type, makes the lookup fail
 * with the field name in the message.
 */
package com.brivivel.android.app.fragments.guide.filter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.StickyHeaderLayout;

public class BaseFilteredListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which nulls it so a repeat call can be detected.
   */
  private BaseFilteredListFragment target;

  public BaseFilteredListFragment_ViewBinding(BaseFilteredListFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", SearchView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // A plain View lookup, because the field is declared as View and needs no type check.
    target.mFilterResultsView = Utils.findRequiredView(source, R.id.filter_results_layout, "field 'mFilterResultsView'");
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mEmptyText'", TextView.class);
    target.mStickyHeaderLayout = Utils.findRequiredViewAsType(source, R.id.sticky_header_layout, "field 'mStickyHeaderLayout'", StickyHeaderLayout.class);
  }

  @Override
  public void unbind() {
    BaseFilteredListFragment target = this.target;
    // A second unbind throws instead of succeeding silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the view hierarchy.
    target.mToolbar = null;
    target.mSearchView = null;
    target.mRecyclerView = null;
    target.mFilterResultsView = null;
    target.mEmptyText = null;
    target.mStickyHeaderLayout = null;
  }
}
