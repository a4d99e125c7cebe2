/*
 * ButterKnife binding for AbstractFeatureFragment. The constructor looks up views in the source
 * view, wires the fab click to onClick and resolves the fab color; unbind nulls those view fields
 * and removes the click listener.
 */
package com.brivivel.android.app.fragments.base;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.StickyHeaderLayout;
import com.github.clans.fab.FloatingActionButton;

public class AbstractFeatureFragment_ViewBinding implements Unbinder {
  private AbstractFeatureFragment target;

  private View fabView;

  public AbstractFeatureFragment_ViewBinding(final AbstractFeatureFragment fragment, View source) {
    target = fragment;

    // The fab may be absent: castView accepts null, and the listener is set only when the view
    // exists.
    View view = source.findViewById(R.id.fab);
    fragment.mFab = Utils.castView(view, R.id.fab, "field 'mFab'", FloatingActionButton.class);
    if (view != null) {
      fabView = view;
      // DebouncingOnClickListener ignores clicks that follow another too quickly, so rapid taps
      // open the pager once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          fragment.onClick();
        }
      });
    }
    // These three views are required, and a missing id throws during binding.
    fragment.mEmptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mEmptyTextView'", TextView.class);
    fragment.mNoContentTextView = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'mNoContentTextView'", TextView.class);
    fragment.mStickyHeaderLayout = Utils.findRequiredViewAsType(source, R.id.sticky_header_layout, "field 'mStickyHeaderLayout'", StickyHeaderLayout.class);

    Context context = source.getContext();
    fragment.mFabColor = ContextCompat.getColor(context, R.color.dark_blue_sky);
  }

  @Override
  public void unbind() {
    AbstractFeatureFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFab = null;
    target.mEmptyTextView = null;
    target.mNoContentTextView = null;
    target.mStickyHeaderLayout = null;

    // fabView is set only when a fab was found, so this step is skipped otherwise.
    if (fabView != null) {
      fabView.setOnClickListener(null);
      fabView = null;
    }
  }
}
