/*
 * Shows a feature's exhibitors in a vertical RecyclerView through one adapter. The adapter is
 * created in onCreate and attached each time the view is created. onFeatureLoaded passes the
 * feature's exhibitors to showMatching, with the adapter's setItems as the target. Item clicks go
 * to a listener built by ExhibitorClickHandler.create(this). The bookmark controller must already
 * be injected through injectMembers before onCreate, because the adapter takes it there.
 */
package com.brivivel.android.app.fragments.guide;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.guide.ExhibitorsAdapter;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.AbstractFeatureFragment;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.features.guide.list.ExhibitorsFeature;
import com.brivivel.android.app.model.features.items.Exhibitor;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;

import javax.inject.Inject;

/**
 * The exhibitors (or companies) of one feature, with a favorite star on each row. Clicking an
 * exhibitor opens its page.
 */
public class ExhibitorsFragment extends AbstractFeatureFragment<ExhibitorsFeature> {

    @Inject FollowBookmarkController mBookmarkController;

    private ExhibitorsAdapter mExhibitorsAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.recyclerview;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is built before any view exists and is kept in a field, so the same instance
        // is set on each recreated RecyclerView in onViewCreated.
        mExhibitorsAdapter = new ExhibitorsAdapter(getActivity(), mBookmarkController);
        mExhibitorsAdapter.setOnItemClickListener(ExhibitorClickHandler.create(this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is looked up in the inherited contentView, not in the view parameter.
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mExhibitorsAdapter);
        mExhibitorsAdapter.registerAdapterDataObserver(createEmptyStateObserver(mExhibitorsAdapter));
    }

    @Override
    protected void onFeatureLoaded(ExhibitorsFeature feature, AppStageConfig stageConfig) {
        // A feature with no exhibitors gives an empty list rather than null, so showMatching
        // always gets a list.
        showMatching(Utils.emptyIfNull(feature.exhibitors()), mExhibitorsAdapter::setItems);
    }

    /**
     * Reports the opened exhibitor and shows its page.
     */
    final void onItemClick(Exhibitor exhibitor) {
        // Two feature ids go into the report: the exhibitor's own and this fragment's featureId;
        // the latter also builds the details fragment below.
        getBaseActivity().getKeenHelper()
                .reportObjectDetails(exhibitor.featureId, exhibitor.type, exhibitor.id, featureId, "feature");
        getBaseActivity().switchContent(Utils.getItemDetailsFragment(featureId, exhibitor), true);
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }
}
