/*
 * Binds the sheet's single list view when the binding is constructed and nulls it on unbind,
 * following ButterKnife's Unbinder contract.
 */
package com.brivivel.android.app.fragments.event;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

/**
 * Binds the sheet's list, found in the dialog's content.
 */
public class EventFeatureBottomSheet_ViewBinding implements Unbinder {
  private EventFeatureBottomSheet target;

  public EventFeatureBottomSheet_ViewBinding(EventFeatureBottomSheet target, View source) {
    this.target = target;

    // Fails at bind time if the layout has no R.id.recyclerview or that view is not a
    // RecyclerView, instead of leaving the field null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EventFeatureBottomSheet target = this.target;
    // The first unbind clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
