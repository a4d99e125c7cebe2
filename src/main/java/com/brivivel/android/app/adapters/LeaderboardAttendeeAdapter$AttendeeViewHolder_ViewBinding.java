/*
 * Ties a leaderboard row holder to its views. The constructor finds each view by id inside the row
 * view, stores it in the holder's field and also stores one dimension in pixels. unbind later
 * clears those view fields and drops the holder, and it may run only once.
 */
package com.brivivel.android.app.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.RatingBarView;

/**
 * Binder of a leaderboard row: looks up each annotated view in the item view and fills the
 * holder's fields.
 */
public class LeaderboardAttendeeAdapter$AttendeeViewHolder_ViewBinding implements Unbinder {
  private LeaderboardAttendeeAdapter.AttendeeViewHolder target;

  public LeaderboardAttendeeAdapter$AttendeeViewHolder_ViewBinding(
      LeaderboardAttendeeAdapter.AttendeeViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is not found in the row or the view has another type,
    // and the message names the field.
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo_image_view, "field 'photo'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.bookmarksButton = Utils.findRequiredViewAsType(source, R.id.bookmark_btn, "field 'bookmarksButton'", ImageView.class);
    // placeLayout and ratingLayout are kept as plain views, so no type is checked for them.
    target.placeLayout = Utils.findRequiredView(source, R.id.place_layout, "field 'placeLayout'");
    target.ratingPositionIcon = Utils.findRequiredViewAsType(source, R.id.rating_position_icon, "field 'ratingPositionIcon'", ImageView.class);
    target.place = Utils.findRequiredViewAsType(source, R.id.place, "field 'place'", TextView.class);
    target.ratingLayout = Utils.findRequiredView(source, R.id.rating_layout, "field 'ratingLayout'");
    target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBarView.class);

    // The dimension is read from the row's own resources and rounded to whole pixels, once for
    // each holder.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.dSize = res.getDimensionPixelSize(R.dimen.margin_large);
  }

  @Override
  public void unbind() {
    LeaderboardAttendeeAdapter.AttendeeViewHolder target = this.target;
    // target is nulled below, so a second unbind fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // dSize is an int rather than a view, so it is left unchanged.
    target.photo = null;
    target.name = null;
    target.position = null;
    target.company = null;
    target.bookmarksButton = null;
    target.placeLayout = null;
    target.ratingPositionIcon = null;
    target.place = null;
    target.ratingLayout = null;
    target.points = null;
    target.ratingBar = null;
  }
}
