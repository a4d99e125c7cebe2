/*
 * Binds RatingFragment's scroll view, rating switch, rating bar, feedback field and star prompt,
 * plus a star-views list, and sends clicks on the submit button to onSubmit. unbind nulls every
 * field it set and removes the one click listener; a second call throws.
 */
package com.brivivel.android.app.fragments;

import android.view.View;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.ClearableFloatLabelEditText;
import com.brivivel.android.app.widget.SwitchCompatFix;

public class RatingFragment_ViewBinding implements Unbinder {
  private RatingFragment target;

  private View submitButtonView;

  public RatingFragment_ViewBinding(final RatingFragment target, View source) {
    this.target = target;

    View view;
    target.mScrollView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.anonymouslySwitch = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.anonymously_switch, "field 'anonymouslySwitch'", SwitchCompatFix.class);
    target.ratingBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.feedbackEditText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.feedback_edit_text, "field 'feedbackEditText'", ClearableFloatLabelEditText.class);
    target.tapStarTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tap_star_text_view, "field 'tapStarTextView'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.submit_button, "method 'onSubmit'");
    submitButtonView = view;
    // Debouncing drops a click that arrives before the previous one is handled, so rapid taps run
    // onSubmit once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmit();
      }
    });
    // The list holds the same two views that also fill tapStarTextView and ratingBar, so one
    // visibility action on starsViews hides the prompt and the bar together. Each of the two views
    // is looked up again here and must exist.
    target.starsViews = butterknife.internal.Utils.listOf(new View[]{butterknife.internal.Utils.findRequiredView(source, R.id.tap_star_text_view, "field 'starsViews'"), butterknife.internal.Utils.findRequiredView(source, R.id.rating_bar, "field 'starsViews'")});
  }

  @Override
  public void unbind() {
    RatingFragment target = this.target;
    // A null target means an earlier unbind already ran, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.anonymouslySwitch = null;
    target.ratingBar = null;
    target.feedbackEditText = null;
    target.tapStarTextView = null;
    target.starsViews = null;

    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
