/*
 * Binds the views that details screens share into the fragment's fields when constructed, and
 * nulls the same fields on unbind. Each single field comes from one required lookup, which throws
 * if its id is missing or, for typed lookups, the view has another type. belowDescriptionViews
 * gathers nine views, headers and buttons, into one list.
 */
package com.brivivel.android.app.fragments.guide;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.ExpandablePanel;
import com.brivivel.android.app.widget.RichTextView;
import com.github.clans.fab.FloatingActionMenu;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;

/**
 * Binds the views shared by every details screen. Subclass bindings call this constructor first
 * and this unbind last.
 */
public class BaseDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind; a null value here is how a repeated
   * unbind is detected.
   */
  private BaseDetailsFragment target;

  public BaseDetailsFragment_ViewBinding(BaseDetailsFragment target, View source) {
    this.target = target;

    // findRequiredView returns a plain View with no type check, as do the lookups for
    // mDescriptionShowMore and mExpandableDescriptionLayoutShowMore; the other lookups are cast to
    // their declared types.
    target.mRatingLayout = Utils.findRequiredView(source, R.id.ratingPanel, "field 'mRatingLayout'");
    target.mDescriptionHeader = Utils.findRequiredViewAsType(source, R.id.description_header, "field 'mDescriptionHeader'", TextView.class);
    target.mDescriptionView = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescriptionView'", RichTextView.class);
    target.mDescriptionShowMore = Utils.findRequiredView(source, R.id.showMoreDescription, "field 'mDescriptionShowMore'");
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    target.mSubtitleView = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'mSubtitleView'", TextView.class);
    target.mExpandableDescriptionLayout = Utils.findRequiredViewAsType(source, R.id.details_expandable_description, "field 'mExpandableDescriptionLayout'", ExpandablePanel.class);
    target.mExpandableDescriptionLayoutShowMore = Utils.findRequiredView(source, R.id.details_expandable_description_show_more, "field 'mExpandableDescriptionLayoutShowMore'");
    // The floating action menu is found under R.id.details_map. The id and the field name differ,
    // so a change to either must keep the other in step.
    target.mMenuFab = Utils.findRequiredViewAsType(source, R.id.details_map, "field 'mMenuFab'", FloatingActionMenu.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.details_scroll_view, "field 'mScrollView'", ObservableScrollView.class);
    target.mDocumentsLayout = Utils.findRequiredViewAsType(source, R.id.details_documents_layout, "field 'mDocumentsLayout'", LinearLayout.class);
    // R.id.details_documents_header is bound twice, here as mDocumentsHeader and again as the
    // first entry of belowDescriptionViews; both refer to the same view.
    target.mDocumentsHeader = Utils.findRequiredViewAsType(source, R.id.details_documents_header, "field 'mDocumentsHeader'", TextView.class);
    // mMapsLayout comes from R.id.details_booth, while the list below uses the separate
    // R.id.details_booth_header.
    target.mMapsLayout = Utils.findRequiredViewAsType(source, R.id.details_booth, "field 'mMapsLayout'", LinearLayout.class);
    target.mSessionsLayout = Utils.findRequiredViewAsType(source, R.id.details_speaker_sessions_layout, "field 'mSessionsLayout'", LinearLayout.class);
    target.mSpeakersLayout = Utils.findRequiredViewAsType(source, R.id.details_speakers_layout, "field 'mSpeakersLayout'", LinearLayout.class);
    // The views below the description, in the order the layout check walks them.
    target.belowDescriptionViews = Utils.listOf(
        Utils.findRequiredView(source, R.id.details_documents_header, "field 'belowDescriptionViews'"),
        Utils.findRequiredView(source, R.id.details_booth_header, "field 'belowDescriptionViews'"),
        Utils.findRequiredView(source, R.id.details_date_header, "field 'belowDescriptionViews'"),
        Utils.findRequiredView(source, R.id.details_tracks_header, "field 'belowDescriptionViews'"),
        Utils.findRequiredView(source, R.id.details_location_header, "field 'belowDescriptionViews'"),
        Utils.findRequiredView(source, R.id.details_contacts_header, "field 'belowDescriptionViews'"),
        Utils.findRequiredView(source, R.id.details_signup_primary_button, "field 'belowDescriptionViews'"),
        Utils.findRequiredView(source, R.id.details_scan_code, "field 'belowDescriptionViews'"),
        Utils.findRequiredView(source, R.id.details_speakers_only_public_sessions, "field 'belowDescriptionViews'"));
  }

  @Override
  public void unbind() {
    BaseDetailsFragment target = this.target;
    // Target is copied to a local and the field cleared before any view is nulled, so a second
    // unbind fails fast at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRatingLayout = null;
    target.mDescriptionHeader = null;
    target.mDescriptionView = null;
    target.mDescriptionShowMore = null;
    target.mTitleView = null;
    target.mSubtitleView = null;
    target.mExpandableDescriptionLayout = null;
    target.mExpandableDescriptionLayoutShowMore = null;
    target.mMenuFab = null;
    target.mScrollView = null;
    target.mDocumentsLayout = null;
    target.mDocumentsHeader = null;
    target.mMapsLayout = null;
    target.mSessionsLayout = null;
    target.mSpeakersLayout = null;
    // Only the reference to the list is dropped; the list's elements are not cleared one by one.
    target.belowDescriptionViews = null;
  }
}
