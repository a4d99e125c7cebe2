/*
 * Binds the four social buttons of one SocialButtonsFragment.ButtonsViewHolder and sends their
 * clicks to the holder's handler methods. Each button is stored twice. The holder's field is the
 * one the fragment reads to toggle visibility. The private field here is the one unbind uses to
 * remove the listener after the holder's field has been nulled. SocialButtonsFragment binds one
 * holder per container, so each set of buttons gets its own binding.
 */
package com.brivivel.android.app.fragments;

import android.view.View;

import butterknife.Unbinder;

import com.brivivel.android.app.R;

public class SocialButtonsFragment$ButtonsViewHolder_ViewBinding implements Unbinder {
  private SocialButtonsFragment.ButtonsViewHolder target;

  private View linkedInButtonView;

  private View facebookButtonView;

  private View twitterButtonView;

  private View googlePlusButtonView;

  public SocialButtonsFragment$ButtonsViewHolder_ViewBinding(final SocialButtonsFragment.ButtonsViewHolder target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method because the same view serves both, and
    // it appears in the exception if the id is missing.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.linked_in_button, "field 'linkedinButton' and method 'onLinkedInClick'");
    target.linkedinButton = view;
    linkedInButtonView = view;
    // Debounced, so a quick double tap calls onLinkedInClick once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLinkedInClick();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.facebook_button, "field 'facebookButton' and method 'onFacebookClick'");
    target.facebookButton = view;
    facebookButtonView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFacebookClick();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.twitter_button, "field 'twitterButton' and method 'onTwitterClick'");
    target.twitterButton = view;
    twitterButtonView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTwitterClick();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.google_plus_button, "field 'googlePlusButton' and method 'onGooglePlusClick'");
    target.googlePlusButton = view;
    googlePlusButtonView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGooglePlusClick();
      }
    });
  }

  @Override
  public void unbind() {
    SocialButtonsFragment.ButtonsViewHolder target = this.target;
    // A second unbind throws instead of acting on a binding that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linkedinButton = null;
    target.facebookButton = null;
    target.twitterButton = null;
    target.googlePlusButton = null;

    // Listeners are removed through the private copies because the holder's fields were cleared
    // just above.
    linkedInButtonView.setOnClickListener(null);
    linkedInButtonView = null;
    facebookButtonView.setOnClickListener(null);
    facebookButtonView = null;
    twitterButtonView.setOnClickListener(null);
    twitterButtonView = null;
    googlePlusButtonView.setOnClickListener(null);
    googlePlusButtonView = null;
  }
}
