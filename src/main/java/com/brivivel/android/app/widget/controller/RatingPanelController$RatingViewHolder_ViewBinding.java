/*
 * Fills the holder's four view fields by looking up their ids under the source view, and clears
 * them again on unbind. The holder is kept until then so that unbind can reach it.
 */
package com.brivivel.android.app.widget.controller;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.brivivel.android.app.R;

/**
 * Binds the rating panel's count, own rating, bar and review icon.
 */
public class RatingPanelController$RatingViewHolder_ViewBinding implements Unbinder {
  private RatingPanelController.RatingViewHolder target;

  public RatingPanelController$RatingViewHolder_ViewBinding(RatingPanelController.RatingViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type; the quoted field
    // name is what that error reports.
    target.mRatingCountTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rating_count, "field 'mRatingCountTextView'", TextView.class);
    target.mYourRatingTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.your_rating, "field 'mYourRatingTextView'", TextView.class);
    target.mRatingBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rate_item_bar, "field 'mRatingBar'", RatingBar.class);
    target.mReviewImage = butterknife.internal.Utils.findRequiredView(source, R.id.note_imageView, "field 'mReviewImage'");
  }

  @Override
  public void unbind() {
    RatingPanelController.RatingViewHolder target = this.target;
    // A second unbind fails here, because the first one has already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRatingCountTextView = null;
    target.mYourRatingTextView = null;
    target.mRatingBar = null;
    target.mReviewImage = null;
  }
}
