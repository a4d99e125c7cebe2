/*
 * Finds the icon, name and count views of one event row inside the row's root view and stores them
 * on that row's holder. unbind later sets those three fields back to null.
 */
package com.brivivel.android.app.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.brivivel.android.app.R;

public class FavoritesNotesByEventFragment$EventFavoritesAdapter$EventViewHolder_ViewBinding implements Unbinder {
  private FavoritesNotesByEventFragment.EventFavoritesAdapter.EventViewHolder target;

  public FavoritesNotesByEventFragment$EventFavoritesAdapter$EventViewHolder_ViewBinding(FavoritesNotesByEventFragment.EventFavoritesAdapter.EventViewHolder target,
      View source) {
    this.target = target;

    target.mIcon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.icon_image_view, "field 'mIcon'", ImageView.class);
    target.mName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mCount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.count, "field 'mCount'", TextView.class);
  }

  @Override
  public void unbind() {
    FavoritesNotesByEventFragment.EventFavoritesAdapter.EventViewHolder target = this.target;
    // unbind clears target before it returns, so a second call finds null and throws; each binding
    // can be undone at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mName = null;
    target.mCount = null;
  }
}
