package com.brivivel.android.app.fragments.guide;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.base.AbstractFeatureFragment_ViewBinding;

/**
 * Binds the sections list on top of the feature frame bound by the parent.
 */
public class AboutListFragment_ViewBinding extends AbstractFeatureFragment_ViewBinding {
  private AboutListFragment target;

  public AboutListFragment_ViewBinding(AboutListFragment target, View source) {
    // The parent binds first, so its fields exist before this one is set.
    super(target, source);

    // This class keeps its own target, separate from the parent's, so each level checks and clears
    // its own reference.
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AboutListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second call throws here, before the parent's unbind is reached.
    this.target = null;

    target.mRecyclerView = null;

    // The parent's bindings are cleared last.
    super.unbind();
  }
}
