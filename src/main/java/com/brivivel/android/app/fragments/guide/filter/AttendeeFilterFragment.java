/*
 * Lets the user pick attendee filters (social-network flags and interest tags) and hands the
 * chosen filter back to the calling activity. The starting filter and the set of offered options
 * arrive as navigation params in onCreate. The current choice lives in mFilterData, and every UI
 * handler replaces it through filterChanged. loadAndBindData fetches badge tags from the injected
 * dataset and rebuilds the views from mFilterData, both on first display and after a reset. The
 * apply button packs mFilterData into a result intent and finishes the host activity.
 */
package com.brivivel.android.app.fragments.guide.filter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.CheckedTextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.attendee.AttendeeAvailableFilters;
import com.brivivel.android.app.model.attendee.AttendeeFilter;
import com.brivivel.android.app.model.profile.tags.BadgeTag;
import com.brivivel.android.app.providers.datasets.BadgeTagsReactiveDataset;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.AttendeeFilterParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.widget.BrivivelButton;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apmem.tools.layouts.FlowLayout;

public class AttendeeFilterFragment extends BaseAppFragment
        implements ParametrizedFragment<AttendeeFilterParams>, AppStageInjectable {

    /**
     * Extra key under which showResults stores the chosen filter; the caller must read the result
     * with the same key.
     */
    public static final String RESULT_FILTER = "filter";

    @BindView(R.id.interests_layout)
    FlowLayout mInterestsLayout;

    @BindView(R.id.twitter_checkbox)
    CheckBox mTwitterCheckbox;

    @BindView(R.id.linked_in_checkbox)
    CheckBox mLinkedInCheckbox;

    @BindView(R.id.facebook_checkbox)
    CheckBox mFacebookCheckbox;

    @BindView(R.id.google_checkbox)
    CheckBox mGoogleCheckbox;

    @BindView(R.id.chatter_checkbox)
    CheckBox mChatterCheckbox;

    @BindView(R.id.interests_category_text_view)
    View mInterestsHeader;

    @BindView(R.id.social_category_text_view)
    View mSocialsHeader;

    @BindView(R.id.apply_button)
    BrivivelButton mApplyButton;

    @BindDimen(R.dimen.margin_small)
    int smallMargin;

    /**
     * Filled by injectMembers. It must be set before onViewCreated, because loadAndBindData reads
     * it without a null check.
     */
    BadgeTagsReactiveDataset badgeTagsDataset;
    /**
     * The filter being edited. It is reassigned only in onCreate and filterChanged, and each
     * handler builds its next value from the current one.
     */
    private AttendeeFilter mFilterData;
    /**
     * Which social checkboxes and which tag ids may be offered; set once in onCreate and only read
     * afterwards.
     */
    private AttendeeAvailableFilters availableFilters;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The params must be an AttendeeFilterParams; any other type makes this cast throw a
        // ClassCastException.
        AttendeeFilterParams params = (AttendeeFilterParams) getParams(this);
        this.mFilterData = params.attendeeFilter();
        this.availableFilters = params.availableFilters();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_filter_base, container, false);
        ViewStub stub = ButterKnife.findById(rootView, R.id.content_stub);
        stub.setLayoutResource(R.layout.fragment_filter_attendee);
        // The attendee layout lives inside the base layout's stub, so it must be inflated before
        // binding. Binding first would fail on required views such as the checkboxes.
        stub.inflate();
        ButterKnife.bind(this, rootView);

        mApplyButton.setText(getString(R.string.show_results));
        return rootView;
    }

    @OnClick(R.id.apply_button)
    protected void showResults() {
        Intent resultIntent = new Intent();
        // Sends whatever filter the user has built so far; the caller receives it with RESULT_OK
        // under RESULT_FILTER.
        resultIntent.putExtra(RESULT_FILTER, mFilterData);
        getActivity().setResult(Activity.RESULT_OK, resultIntent);
        getActivity().finish();
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.filter);
    }

    @OnClick(R.id.reset_button)
    protected void reset() {
        // clear() supplies the filter to store. Rebinding afterwards redraws the chips and
        // checkboxes from that cleared state, so the screen and mFilterData agree.
        filterChanged(mFilterData.clear());
        loadAndBindData();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadAndBindData();
    }

    private void loadAndBindData() {
        // Takes only the first emission of the tag updates and blocks the calling thread until it
        // arrives. If the stream completes without emitting, first() signals an error instead.
        List<BadgeTag> tags = (List<BadgeTag>) badgeTagsDataset.getUpdates()
                .first()
                .toBlocking()
                .single();

        bindData(availableFilters, tags, mFilterData);
    }

    private void bindData(
            AttendeeAvailableFilters filters,
            List<BadgeTag> tags,
            final AttendeeFilter filter) {

        // Each social checkbox is shown only when the matching source is offered.
        mTwitterCheckbox.setVisibility(filters.twitterAvailable() ? View.VISIBLE : View.GONE);
        mLinkedInCheckbox.setVisibility(filters.linkedinAvailable() ? View.VISIBLE : View.GONE);
        mFacebookCheckbox.setVisibility(filters.facebookAvailable() ? View.VISIBLE : View.GONE);
        mGoogleCheckbox.setVisibility(filters.googleAvailable() ? View.VISIBLE : View.GONE);
        mChatterCheckbox.setVisibility(filters.chatterAvailable() ? View.VISIBLE : View.GONE);

        boolean anySocialFilterAvailable = filters.twitterAvailable()
                || filters.facebookAvailable()
                || filters.linkedinAvailable()
                || filters.googleAvailable()
                || filters.chatterAvailable();

        mSocialsHeader.setVisibility(anySocialFilterAvailable ? View.VISIBLE : View.GONE);
        // The interests header follows the offered tag ids, not the chips actually built. It stays
        // visible even when none of those ids match a loaded tag.
        mInterestsHeader.setVisibility(
                filters.tags().isEmpty() ? View.GONE : View.VISIBLE);

        // Clearing first keeps a rebind, for example after reset, from adding a second copy of
        // every chip.
        mInterestsLayout.removeAllViews();

        // Example: offered ids {a, c} and loaded tags [a, b, c] give two chips, a then c, in
        // loaded order, and b is skipped. The set makes each lookup constant-time.
        Set<String> allowedTags = new HashSet<>(filters.tags());
        for (final BadgeTag tag : tags) {
            if(!allowedTags.contains(tag.id)) {
                continue;
            }
            // Inflating against the parent without attaching gives the view
            // FlowLayout.LayoutParams, which the cast below relies on.
            final CheckedTextView view = (CheckedTextView) LayoutInflater.from(getActivity())
                    .inflate(R.layout.widget_profile_interest, mInterestsLayout, false);

            FlowLayout.LayoutParams params = (FlowLayout.LayoutParams) view.getLayoutParams();
            params.bottomMargin = smallMargin;
            params.rightMargin = smallMargin;

            view.setLayoutParams(params);
            view.setText(tag.name);
            // The initial checked state comes from the filter passed in, which is mFilterData at
            // bind time.
            view.setChecked(filter.tags().contains(tag.id));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The chip is toggled by hand here. The tag is then added to or removed from
                    // the current mFilterData, not the filter captured at bind time, so other
                    // edits made since binding are kept.
                    view.toggle();
                    if(view.isChecked()){
                        filterChanged(mFilterData.withTagId(tag.id));
                    }
                    else{
                        filterChanged(mFilterData.withoutTagId(tag.id));
                    }
                }
            });
            mInterestsLayout.addView(view);
        }
        // Setting the checkboxes fires the @OnCheckedChanged handlers whenever a state actually
        // changes, which writes the same value back into mFilterData.
        mTwitterCheckbox.setChecked(filter.twitter());
        mLinkedInCheckbox.setChecked(filter.linkedin());
        mFacebookCheckbox.setChecked(filter.facebook());
        mGoogleCheckbox.setChecked(filter.google());
        mChatterCheckbox.setChecked(filter.chatter());
    }

    /**
     * The one point where user edits replace the stored filter; each with-, without- or clear call
     * supplies the new value.
     */
    final void filterChanged(AttendeeFilter attendeeFilter){
        this.mFilterData = attendeeFilter;
    }

    @OnCheckedChanged(R.id.twitter_checkbox)
    protected void onTwitterChecked(boolean checked){
        // Each checkbox handler derives the next filter from the current one through the matching
        // with-method.
        filterChanged(mFilterData.withTwitter(checked));
    }

    @OnCheckedChanged(R.id.linked_in_checkbox)
    protected void onLinkedinhecked(boolean checked){
        filterChanged(mFilterData.withLinkedin(checked));
    }

    @OnCheckedChanged(R.id.facebook_checkbox)
    protected void onFacebookChecked(boolean checked){
        filterChanged(mFilterData.withFacebook(checked));
    }

    @OnCheckedChanged(R.id.google_checkbox)
    protected void onGoogleChecked(boolean checked){
        filterChanged(mFilterData.withGoogle(checked));
    }

    @OnCheckedChanged(R.id.chatter_checkbox)
    protected void onChatterChecked(boolean checked){
        filterChanged(mFilterData.withChatter(checked));
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        // Supplies badgeTagsDataset through the stage component.
        appStageComponent.inject(this);
    }
}
