/*
 * Fills a tab holder's count and title fields from the tab's view and empties them again on
 * unbind.
 */
package com.brivivel.android.app.fragments.bookmarks;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.brivivel.android.app.R;

/**
 * Binds the title and the count of a favorites/notes tab.
 */
public class FavoritesNotesPagerFragment$FavoritesPagerAdapter$TabViewHolder_ViewBinding implements Unbinder {
  private FavoritesNotesPagerFragment.FavoritesPagerAdapter.TabViewHolder target;

  public FavoritesNotesPagerFragment$FavoritesPagerAdapter$TabViewHolder_ViewBinding(
      FavoritesNotesPagerFragment.FavoritesPagerAdapter.TabViewHolder target, View source) {
    this.target = target;

    // Both lookups throw if the tab layout lacks R.id.count or R.id.title, or holds something
    // other than a TextView under them.
    target.tabCount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.count, "field 'tabCount'", TextView.class);
    target.tabTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.title, "field 'tabTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    FavoritesNotesPagerFragment.FavoritesPagerAdapter.TabViewHolder target = this.target;
    // The target is nulled before the fields are, so a second unbind finds null and throws instead
    // of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabCount = null;
    target.tabTitle = null;
  }
}
