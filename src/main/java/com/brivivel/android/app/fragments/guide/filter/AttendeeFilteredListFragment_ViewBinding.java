/*
 * Connects the seven view fields of AttendeeFilteredListFragment to views found by id in the
 * inflated layout, and releases them again in unbind. Every lookup is required, so a missing id or
 * a view of the wrong type fails when the binding is created rather than later inside the
 * fragment.
 */
package com.brivivel.android.app.fragments.guide.filter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.StickyHeaderLayout;

public class AttendeeFilteredListFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null and uses that to detect a second call.
     */
    private AttendeeFilteredListFragment target;

    public AttendeeFilteredListFragment_ViewBinding(AttendeeFilteredListFragment target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", SearchView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mFilterResultsView = Utils.findRequiredView(source, R.id.filter_results_layout, "field 'mFilterResultsView'");
        target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mEmptyText'", TextView.class);
        target.mStickyHeaderLayout = Utils.findRequiredViewAsType(source, R.id.sticky_header_layout, "field 'mStickyHeaderLayout'", StickyHeaderLayout.class);
        target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        AttendeeFilteredListFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        // Nulling each field drops the fragment's references to the old views, so they can be
        // collected while the fragment instance lives on.
        target.mToolbar = null;
        target.mSearchView = null;
        target.mRecyclerView = null;
        target.mFilterResultsView = null;
        target.mEmptyText = null;
        target.mStickyHeaderLayout = null;
        target.progressLayout = null;
    }
}
