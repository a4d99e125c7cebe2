/*
 * Lists the sponsors of one sponsors feature in a vertical RecyclerView. The adapter is built once
 * in onCreate with the injected bookmark controller, then attached to each new view in
 * onViewCreated. onFeatureLoaded feeds the adapter the feature's sponsors through showMatching. A
 * click reports the opening to the activity's KeenHelper and then switches to the sponsor's
 * details fragment.
 */
package com.brivivel.android.app.fragments.guide;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.guide.SponsorsAdapter;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.AbstractFeatureFragment;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.features.guide.list.SponsorsFeature;
import com.brivivel.android.app.model.features.items.Sponsor;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;

import javax.inject.Inject;

/**
 * The sponsors of one feature, with their level and a follow star on each row. Clicking a
 * sponsor opens its page.
 */
public class SponsorsFragment extends AbstractFeatureFragment<SponsorsFeature> {

    /**
     * Must be injected before onCreate runs, because the adapter receives it at construction.
     */
    @Inject FollowBookmarkController mBookmarkController;

    private SponsorsAdapter mSponsorsAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.recyclerview;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSponsorsAdapter = new SponsorsAdapter(getActivity(), mBookmarkController);
        mSponsorsAdapter.setOnItemClickListener(this::onItemClick);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mSponsorsAdapter);
        mSponsorsAdapter.registerAdapterDataObserver(createEmptyStateObserver(mSponsorsAdapter));
    }

    @Override
    protected void onFeatureLoaded(SponsorsFeature feature, AppStageConfig stageConfig) {
        // A null sponsors list is shown as an empty list instead of failing.
        showMatching(Utils.emptyIfNull(feature.sponsors()), mSponsorsAdapter::setItems);
    }

    /**
     * Reports the opened sponsor and shows its page.
     */
    final void onItemClick(Sponsor sponsor) {
        // Passes the sponsor's own feature id, type and id, then this list's featureId and the
        // "feature" label.
        getBaseActivity().getKeenHelper()
                .reportObjectDetails(sponsor.featureId, sponsor.type, sponsor.id, featureId, "feature");
        getBaseActivity().switchContent(Utils.getItemDetailsFragment(featureId, sponsor), true);
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }
}
