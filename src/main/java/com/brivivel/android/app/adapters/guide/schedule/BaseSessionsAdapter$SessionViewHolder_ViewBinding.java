/*
 * Finds the session row's views by resource id and stores them in a SessionViewHolder's fields,
 * then sets them back to null on unbind. The title, description, tracks and bookmark views are
 * required, and lookup fails if the layout lacks them. The start time, end time and now views are
 * optional and stay null when absent, which is why bindSession checks them for null. Each instance
 * serves exactly one target.
 */
package com.brivivel.android.app.adapters.guide.schedule;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.SessionNowView;
import com.brivivel.android.app.widget.TracksStrokesView;

public class BaseSessionsAdapter$SessionViewHolder_ViewBinding implements Unbinder {
  private BaseSessionsAdapter.SessionViewHolder target;

  public BaseSessionsAdapter$SessionViewHolder_ViewBinding(BaseSessionsAdapter.SessionViewHolder target,
      View source) {
    this.target = target;

    target.titleTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleTextView'", TextView.class);
    target.descriptionTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.description_text_view, "field 'descriptionTextView'", TextView.class);
    target.tracksView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tracks_view, "field 'tracksView'", TracksStrokesView.class);
    target.favoriteButton = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bookmark_button, "field 'favoriteButton'", ImageView.class);
    target.startTimeView = butterknife.internal.Utils.findOptionalViewAsType(source, R.id.start_time_text_view, "field 'startTimeView'", TextView.class);
    target.endTimeView = butterknife.internal.Utils.findOptionalViewAsType(source, R.id.end_time_text_view, "field 'endTimeView'", TextView.class);
    target.mSessionNowView = butterknife.internal.Utils.findOptionalViewAsType(source, R.id.now_view, "field 'mSessionNowView'", SessionNowView.class);
  }

  @Override
  public void unbind() {
    BaseSessionsAdapter.SessionViewHolder target = this.target;
    // A second unbind throws because the first one already set target to null; clearing this field
    // before nulling the views is what marks the binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.descriptionTextView = null;
    target.tracksView = null;
    target.favoriteButton = null;
    target.startTimeView = null;
    target.endTimeView = null;
    target.mSessionNowView = null;
  }
}
