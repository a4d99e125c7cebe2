/*
 * Looks up the required child views of a source view by id, stores them in the fields of a
 * HorizontalEventsGroup, and caches a margin in pixels; unbind then drops the four view references
 * once.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.brivivel.android.app.R;

/**
 * Binds HorizontalEventsGroup's fields to the views of view_events_group and reads its dimension.
 */
public class HorizontalEventsGroup_ViewBinding implements Unbinder {
  private HorizontalEventsGroup target;

  public HorizontalEventsGroup_ViewBinding(HorizontalEventsGroup target) {
    // The one-argument form uses the group itself as the root to search, so the ids must be among
    // its own descendants.
    this(target, target);
  }

  public HorizontalEventsGroup_ViewBinding(HorizontalEventsGroup target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws, and the quoted field name appears in that error.
    target.titleView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.iconVew = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconVew'", ImageView.class);
    target.seeAllView = butterknife.internal.Utils.findRequiredView(source, R.id.text_see_all, "field 'seeAllView'");
    target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);

    Context context = source.getContext();
    target.eventsMargin = context.getResources().getDimensionPixelSize(R.dimen.margin_small);
  }

  @Override
  public void unbind() {
    HorizontalEventsGroup target = this.target;
    // Nulling target here makes a second unbind throw rather than silently do nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.iconVew = null;
    target.seeAllView = null;
    target.recyclerView = null;
  }
}
