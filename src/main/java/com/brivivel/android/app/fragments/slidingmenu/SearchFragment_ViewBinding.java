/*
 * Butter Knife binding for SearchFragment: the constructor finds the list, the empty-text view and
 * the sticky header layout in the given root view and stores them in the fragment's fields, and
 * unbind clears them.
 */
package com.brivivel.android.app.fragments.slidingmenu;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.StickyHeaderLayout;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is missing or the view has the wrong type.
    target.mListView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", ListView.class);
    target.mEmptyTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mEmptyTextView'", TextView.class);
    target.mStickyHeaderLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.sticky_header_layout, "field 'mStickyHeaderLayout'", StickyHeaderLayout.class);
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    // Calling unbind a second time throws, because target is set to null before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mEmptyTextView = null;
    target.mStickyHeaderLayout = null;
  }
}
