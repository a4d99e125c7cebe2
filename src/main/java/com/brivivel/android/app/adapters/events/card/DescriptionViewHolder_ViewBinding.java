/*
 * Connects DescriptionViewHolder's fields to views inside an inflated item view and routes taps on
 * the show-more strip to onShowMoreClick. The constructor performs every lookup and attaches the
 * listener. unbind reverses that, and the object cannot be unbound twice.
 */
package com.brivivel.android.app.adapters.events.card;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.ExpandablePanel;

public class DescriptionViewHolder_ViewBinding implements Unbinder {
  private DescriptionViewHolder target;

  private View showMoreClickView;

  public DescriptionViewHolder_ViewBinding(final DescriptionViewHolder target, View view) {
    this.target = target;

    View view1;
    // Each required lookup throws an exception naming the field when the id is absent or the view
    // has the wrong type, so a layout change surfaces as soon as the binding is built.
    target.fullTextView = Utils.findRequiredViewAsType(view, R.id.expandable_text, "field 'fullTextView'", TextView.class);
    target.showMoreTextView = Utils.findRequiredViewAsType(view, R.id.text_see_all, "field 'showMoreTextView'", TextView.class);
    // One lookup serves both the showMoreLayout field and the click handler. It is kept in
    // showMoreClickView so unbind can detach the listener later.
    view1 = Utils.findRequiredView(view, R.id.expandable_layout_show_more, "field 'showMoreLayout' and method 'onShowMoreClick'");
    target.showMoreLayout = Utils.castView(view1, R.id.expandable_layout_show_more, "field 'showMoreLayout'", FrameLayout.class);
    showMoreClickView = view1;
    // DebouncingOnClickListener ignores taps that follow one another too closely, so a quick
    // double tap starts the collapse animation only once.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowMoreClick();
      }
    });
    target.expandablePanel = Utils.findRequiredViewAsType(view, R.id.expandable_layout, "field 'expandablePanel'", ExpandablePanel.class);
  }

  @Override
  public void unbind() {
    DescriptionViewHolder target = this.target;
    // target doubles as a state flag: once it has been cleared, a second unbind throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fullTextView = null;
    target.showMoreTextView = null;
    target.showMoreLayout = null;
    target.expandablePanel = null;

    // The anonymous listener captures the holder, so removing it from the view drops that
    // reference along with the fields.
    showMoreClickView.setOnClickListener(null);
    showMoreClickView = null;
  }
}
