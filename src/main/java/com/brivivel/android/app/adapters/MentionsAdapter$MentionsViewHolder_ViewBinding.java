/*
 * Ties a mention suggestion holder to its four views, found by id in the row view, and to one
 * pixel dimension. unbind clears the views and may run only once.
 */
package com.brivivel.android.app.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

/**
 * Binder of a mention suggestion row: looks up each annotated view in the item view and fills the
 * holder's fields.
 */
public class MentionsAdapter$MentionsViewHolder_ViewBinding implements Unbinder {
  private MentionsAdapter.MentionsViewHolder target;

  public MentionsAdapter$MentionsViewHolder_ViewBinding(MentionsAdapter.MentionsViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type throws, and the message names the field.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.dSize = res.getDimensionPixelSize(R.dimen.margin_large);
  }

  @Override
  public void unbind() {
    MentionsAdapter.MentionsViewHolder target = this.target;
    // target is nulled below, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // dSize is a plain int, so it is left unchanged.
    target.name = null;
    target.position = null;
    target.company = null;
    target.icon = null;
  }
}
