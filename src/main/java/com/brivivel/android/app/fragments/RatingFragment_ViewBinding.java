package com.brivivel.android.app.fragments;

import android.view.View;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.ClearableFloatLabelEditText;
import com.brivivel.android.app.widget.SwitchCompatFix;

/**
 * Binds RatingFragment's views and its submit click. starsViews groups the tap-star text and the
 * rating bar so the fragment can hide both in one call.
 */
public class RatingFragment_ViewBinding implements Unbinder {
  private RatingFragment target;

  private View submitButtonView;

  public RatingFragment_ViewBinding(final RatingFragment target, View source) {
    this.target = target;

    View view;
    target.mScrollView = butterknife.a.c_2.b(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.anonymouslySwitch = butterknife.a.c_2.b(source, R.id.anonymously_switch, "field 'anonymouslySwitch'", SwitchCompatFix.class);
    target.ratingBar = butterknife.a.c_2.b(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.feedbackEditText = butterknife.a.c_2.b(source, R.id.feedback_edit_text, "field 'feedbackEditText'", ClearableFloatLabelEditText.class);
    target.tapStarTextView = butterknife.a.c_2.b(source, R.id.tap_star_text_view, "field 'tapStarTextView'", TextView.class);
    view = butterknife.a.c_2.a(source, R.id.submit_button, "method 'onSubmit'");
    submitButtonView = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View v) {
        target.onSubmit();
      }
    });
    // The same two views are also bound singly as tapStarTextView and ratingBar. The list order is
    // the text view, then the rating bar.
    target.starsViews = butterknife.a.c_2.a(new View[]{butterknife.a.c_2.a(source, R.id.tap_star_text_view, "field 'starsViews'"), butterknife.a.c_2.a(source, R.id.rating_bar, "field 'starsViews'")});
  }

  @Override
  public void unbind() {
    RatingFragment target = this.target;
    // Only one unbind is allowed. A second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.anonymouslySwitch = null;
    target.ratingBar = null;
    target.feedbackEditText = null;
    target.tapStarTextView = null;
    target.starsViews = null;

    // Removing the listener stops the button from calling onSubmit after unbinding.
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
