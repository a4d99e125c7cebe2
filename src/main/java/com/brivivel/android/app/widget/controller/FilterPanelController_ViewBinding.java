/*
 * Connects a FilterPanelController to its views. The constructor looks up the panel layout and the
 * results count text view by id and stores them in the controller's fields, then hooks the clear
 * button to the controller's clear method. unbind undoes this once, dropping the fields and the
 * click listener; a second call throws IllegalStateException.
 */
package com.brivivel.android.app.widget.controller;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class FilterPanelController_ViewBinding implements Unbinder {
  private FilterPanelController target;

  private View clearButtonView;

  public FilterPanelController_ViewBinding(final FilterPanelController target, View source) {
    this.target = target;

    View view;
    target.mPanelLayout = Utils.findRequiredView(source, R.id.filter_results_layout, "field 'mPanelLayout'");
    target.mResultsCountTextView = Utils.findRequiredViewAsType(source, R.id.results_count_text_view, "field 'mResultsCountTextView'", TextView.class);
    // findRequiredView throws if the id is absent, and names the member in its message.
    view = Utils.findRequiredView(source, R.id.clear_button, "method 'clear'");
    clearButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clear();
      }
    });
  }

  @Override
  public void unbind() {
    FilterPanelController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPanelLayout = null;
    target.mResultsCountTextView = null;

    clearButtonView.setOnClickListener(null);
    clearButtonView = null;
  }
}
