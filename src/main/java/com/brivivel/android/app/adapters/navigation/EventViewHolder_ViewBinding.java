/*
 * Connects an EventViewHolder to its layout. The constructor finds the icon, name and checkout
 * views in the source view and resolves the steel colour; unbind releases the three view
 * references.
 */
package com.brivivel.android.app.adapters.navigation;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class EventViewHolder_ViewBinding implements Unbinder {
  private EventViewHolder target;

  public EventViewHolder_ViewBinding(EventViewHolder target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.checkoutView = Utils.findRequiredViewAsType(source, R.id.checkout, "field 'checkoutView'", ImageView.class);
    Context context = source.getContext();
    // The colour is resolved through ContextCompat with the source view's context.
    target.colorCheckout = android.support.v4.content.ContextCompat.getColor(context, R.color.steel);
  }

  @Override
  public void unbind() {
    EventViewHolder target = this.target;
    // A second unbind call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.name = null;
    target.checkoutView = null;
  }
}
