/*
 * Connects the attendee filter fragment's view fields and handlers to views found under a given
 * root view, and disconnects them again in unbind. The constructor looks up each required view by
 * id and assigns it to the fragment's field. It then attaches a listener that forwards checkbox
 * changes or clicks to the matching fragment method. Views that carry listeners are also kept in
 * private fields, so unbind can detach those listeners later.
 */
package com.brivivel.android.app.fragments.guide.filter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.BrivivelButton;

import org.apmem.tools.layouts.FlowLayout;

public class AttendeeFilterFragment_ViewBinding implements Unbinder {
  /**
   * The fragment receiving the views. It becomes null after unbind, which is how a second unbind
   * is detected.
   */
  private AttendeeFilterFragment target;

  /**
   * Kept only so unbind can remove the listener set on this view; the same holds for the other
   * view references below.
   */
  private View twitterCheckboxView;

  private View linkedInCheckboxView;

  private View facebookCheckboxView;

  private View googleCheckboxView;

  private View chatterCheckboxView;

  private View applyButtonView;

  /**
   * The reset button has no field on the fragment; this reference exists only for its click
   * listener.
   */
  private View resetButtonView;

  /**
   * source must contain every id looked up here. Each required lookup throws an
   * IllegalStateException naming the missing field or method when its id is absent.
   */
  public AttendeeFilterFragment_ViewBinding(final AttendeeFilterFragment target, View source) {
    this.target = target;

    View view;
    target.mInterestsLayout = Utils.findRequiredViewAsType(source, R.id.interests_layout, "field 'mInterestsLayout'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.twitter_checkbox, "field 'mTwitterCheckbox' and method 'onTwitterChecked'");
    // The found view is then cast to the field's type; a view of another class fails with an error
    // naming the field.
    target.mTwitterCheckbox = Utils.castView(view, R.id.twitter_checkbox, "field 'mTwitterCheckbox'", CheckBox.class);
    twitterCheckboxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Runs only on real state changes, including those caused by setChecked in the fragment's
        // bindData, and passes the new state on for the fragment to fold into its filter.
        target.onTwitterChecked(checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linked_in_checkbox, "field 'mLinkedInCheckbox' and method 'onLinkedinhecked'");
    target.mLinkedInCheckbox = Utils.castView(view, R.id.linked_in_checkbox, "field 'mLinkedInCheckbox'", CheckBox.class);
    linkedInCheckboxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onLinkedinhecked(checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.facebook_checkbox, "field 'mFacebookCheckbox' and method 'onFacebookChecked'");
    target.mFacebookCheckbox = Utils.castView(view, R.id.facebook_checkbox, "field 'mFacebookCheckbox'", CheckBox.class);
    facebookCheckboxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onFacebookChecked(checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.google_checkbox, "field 'mGoogleCheckbox' and method 'onGoogleChecked'");
    target.mGoogleCheckbox = Utils.castView(view, R.id.google_checkbox, "field 'mGoogleCheckbox'", CheckBox.class);
    googleCheckboxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onGoogleChecked(checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.chatter_checkbox, "field 'mChatterCheckbox' and method 'onChatterChecked'");
    target.mChatterCheckbox = Utils.castView(view, R.id.chatter_checkbox, "field 'mChatterCheckbox'", CheckBox.class);
    chatterCheckboxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onChatterChecked(checked);
      }
    });
    // The headers are only shown or hidden, so they are bound as plain Views with no cast.
    target.mInterestsHeader = Utils.findRequiredView(source, R.id.interests_category_text_view, "field 'mInterestsHeader'");
    target.mSocialsHeader = Utils.findRequiredView(source, R.id.social_category_text_view, "field 'mSocialsHeader'");
    view = Utils.findRequiredView(source, R.id.apply_button, "field 'mApplyButton' and method 'showResults'");
    target.mApplyButton = Utils.castView(view, R.id.apply_button, "field 'mApplyButton'", BrivivelButton.class);
    applyButtonView = view;
    // Debouncing ignores further clicks until the main thread has moved past the first one, so a
    // double tap does not set the result and finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showResults();
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_button, "method 'reset'");
    resetButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.reset();
      }
    });
    Context context = source.getContext();
    // getDimensionPixelSize rounds the dimension to whole pixels, giving the int margin that the
    // fragment applies to each interest chip.
    target.smallMargin = context.getResources().getDimensionPixelSize(R.dimen.margin_small);
  }

  @Override
  public void unbind() {
    AttendeeFilterFragment target = this.target;
    // target is cleared before any field, so every later call trips this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its references to the views it no longer shows.
    target.mInterestsLayout = null;
    target.mTwitterCheckbox = null;
    target.mLinkedInCheckbox = null;
    target.mFacebookCheckbox = null;
    target.mGoogleCheckbox = null;
    target.mChatterCheckbox = null;
    target.mInterestsHeader = null;
    target.mSocialsHeader = null;
    target.mApplyButton = null;

    ((CompoundButton) twitterCheckboxView).setOnCheckedChangeListener(null);
    // The anonymous listeners captured the fragment directly. Detaching them, not just clearing
    // target, is what stops the views from holding the fragment.
    twitterCheckboxView = null;
    ((CompoundButton) linkedInCheckboxView).setOnCheckedChangeListener(null);
    linkedInCheckboxView = null;
    ((CompoundButton) facebookCheckboxView).setOnCheckedChangeListener(null);
    facebookCheckboxView = null;
    ((CompoundButton) googleCheckboxView).setOnCheckedChangeListener(null);
    googleCheckboxView = null;
    ((CompoundButton) chatterCheckboxView).setOnCheckedChangeListener(null);
    chatterCheckboxView = null;
    // The apply and reset click listeners are cleared the same way.
    applyButtonView.setOnClickListener(null);
    applyButtonView = null;
    resetButtonView.setOnClickListener(null);
    resetButtonView = null;
  }
}
