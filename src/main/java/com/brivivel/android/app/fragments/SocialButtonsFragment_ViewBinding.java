/*
 * Looks up three containers in the fragment's view by id when constructed and clears them again in
 * unbind; it keeps the fragment only so that unbind can reach it.
 */
package com.brivivel.android.app.fragments;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import com.brivivel.android.app.R;

/**
 * Binds the containers of the social buttons.
 */
public class SocialButtonsFragment_ViewBinding implements Unbinder {
  private SocialButtonsFragment target;

  public SocialButtonsFragment_ViewBinding(SocialButtonsFragment target, View source) {
    this.target = target;

    // Throws if the view has no such id or the view found is not a ViewGroup; the quoted field
    // name goes into that message.
    target.allButtonsContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.all_buttons_container, "field 'allButtonsContainer'", ViewGroup.class);
    target.someButtonsContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.some_buttons_container, "field 'someButtonsContainer'", ViewGroup.class);
    target.rootContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.root_container, "field 'rootContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    SocialButtonsFragment target = this.target;
    // A second unbind fails here, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allButtonsContainer = null;
    target.someButtonsContainer = null;
    target.rootContainer = null;
  }
}
