/*
 * Extends the base details view binding with the session screen's tracks layout, place text and
 * polls bar. Taps on the polls bar go to onPollsClick. unbind clears these fields, then lets the
 * base binding clear its own.
 */
package com.brivivel.android.app.fragments.schedule;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.guide.BaseDetailsFragment_ViewBinding;
import com.brivivel.android.app.widget.InformLayout;

import org.apmem.tools.layouts.FlowLayout;

public class SessionFragment_ViewBinding extends BaseDetailsFragment_ViewBinding {
  private SessionFragment target;

  private View pollsLayoutView;

  public SessionFragment_ViewBinding(final SessionFragment target, View source) {
    // The base binding binds the shared detail views first. Like these lookups, its lookups are
    // required and throw when an id is missing.
    super(target, source);

    this.target = target;

    target.mTracksFlowLayout = Utils.findRequiredViewAsType(source, R.id.tracks_flow_layout, "field 'mTracksFlowLayout'", FlowLayout.class);
    target.mPlaceTextView = Utils.findRequiredViewAsType(source, R.id.place_text_view, "field 'mPlaceTextView'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.polls_layout, "field 'mPollsLayout' and method 'onPollsClick'");
    target.mPollsLayout = Utils.castView(view, R.id.polls_layout, "field 'mPollsLayout'", InformLayout.class);
    // The view reference is kept so unbind can detach the listener after target.mPollsLayout has
    // been nulled.
    pollsLayoutView = view;
    // Butter Knife's debouncing listener ignores repeat taps that arrive while an earlier tap is
    // still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPollsClick();
      }
    });
  }

  @Override
  public void unbind() {
    SessionFragment target = this.target;
    // A second unbind throws here, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTracksFlowLayout = null;
    target.mPlaceTextView = null;
    target.mPollsLayout = null;

    pollsLayoutView.setOnClickListener(null);
    pollsLayoutView = null;

    // The base binding runs after this class has cleared its own fields, and it keeps its own
    // target reference and state check.
    super.unbind();
  }
}
