package com.brivivel.android.app.fragments.guide;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.guide.filter.BaseFilterFragment_ViewBinding;

/**
 * Binds the groups list on top of the apply and reset bindings set up by the parent.
 */
public class MapFiltersFragment_ViewBinding extends BaseFilterFragment_ViewBinding {
  private MapFiltersFragment target;

  public MapFiltersFragment_ViewBinding(MapFiltersFragment target, View source) {
    // The parent binds first, so its fields exist before these are set.
    super(target, source);

    this.target = target;

    // Both views are required: a missing id, or a view of another type under it, throws while
    // binding, and the message names the field given here.
    target.mOptionsTitle = Utils.findRequiredViewAsType(source, R.id.filter_options_title, "field 'mOptionsTitle'", TextView.class);
    target.mOptionsLayout = Utils.findRequiredViewAsType(source, R.id.filter_options_layout, "field 'mOptionsLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MapFiltersFragment target = this.target;
    // A second unbind throws here, before the parent's bindings could be cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOptionsTitle = null;
    target.mOptionsLayout = null;

    // The parent's bindings are cleared last.
    super.unbind();
  }
}
