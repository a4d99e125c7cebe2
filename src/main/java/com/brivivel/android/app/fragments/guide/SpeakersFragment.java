/*
 * Lists the speakers of one speakers feature in a vertical RecyclerView. The adapter is built once
 * in onCreate with the injected bookmark controller, then attached to each new view in
 * onViewCreated. onFeatureLoaded feeds the adapter the feature's speakers through showMatching. A
 * click reports the opening to the activity's KeenHelper and then switches to the speaker's
 * details fragment.
 */
package com.brivivel.android.app.fragments.guide;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.guide.SpeakersAdapter;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.AbstractFeatureFragment;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.features.guide.list.SpeakersFeature;
import com.brivivel.android.app.model.features.items.Speaker;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;

import javax.inject.Inject;

/**
 * The speakers (or staff) of one feature, with a follow star on each row. Clicking a speaker
 * opens their page.
 */
public class SpeakersFragment extends AbstractFeatureFragment<SpeakersFeature> {

    /**
     * Must be injected before onCreate runs, because the adapter receives it at construction.
     */
    @Inject FollowBookmarkController mBookmarkController;

    private SpeakersAdapter mSpeakersAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.recyclerview;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSpeakersAdapter = new SpeakersAdapter(getActivity(), mBookmarkController);
        mSpeakersAdapter.setOnItemClickListener(this::onItemClick);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mSpeakersAdapter);
        mSpeakersAdapter.registerAdapterDataObserver(createEmptyStateObserver(mSpeakersAdapter));
    }

    @Override
    protected void onFeatureLoaded(SpeakersFeature feature, AppStageConfig stageConfig) {
        // A null speakers list is shown as an empty list instead of failing.
        showMatching(Utils.emptyIfNull(feature.speakers()), mSpeakersAdapter::setItems);
    }

    /**
     * Reports the opened speaker and shows their page.
     */
    final void onItemClick(Speaker speaker) {
        // Passes the speaker's own feature id, type and id, then this list's featureId and the
        // "feature" label.
        getBaseActivity().getKeenHelper()
                .reportObjectDetails(speaker.featureId, speaker.type, speaker.id, featureId, "feature");
        getBaseActivity().switchContent(Utils.getItemDetailsFragment(featureId, speaker), true);
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }
}
