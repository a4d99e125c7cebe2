/*
 * Lists the sections of an About feature, sorted by priority, and opens a details screen when one
 * is tapped. The adapter is created once in onCreate and attached to each new view in
 * onViewCreated, so it outlives view recreation. bindList installs a click listener tied to the
 * current feature, sorts the sections and swaps them into the adapter. handleSectionClick reports
 * the opened section through the Keen helper and then switches to AboutDetailsFragment.
 */
package com.brivivel.android.app.fragments.guide;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.guide.AboutAdapter;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.SearchableFeatureFragment;
import com.brivivel.android.app.model.features.guide.list.AboutFeature;
import com.brivivel.android.app.model.features.items.AboutSection;
import com.brivivel.android.app.utils.DataUtils;
import com.brivivel.android.app.widget.decorators.DividerItemDecoration;

import java.util.Collections;
import java.util.List;

public class AboutListFragment extends SearchableFeatureFragment<AboutSection, AboutFeature> {

    public static AboutListFragment newInstance() {
        return new AboutListFragment();
    }

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    private AboutAdapter mAboutAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.recyclerview;
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Created here rather than in onViewCreated, so the bound items survive the list view
        // being torn down and rebuilt.
        mAboutAdapter = new AboutAdapter(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        Drawable drawable = getResources().getDrawable(R.drawable.divider_guide_list);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(drawable));
        mRecyclerView.setAdapter(mAboutAdapter);
        // Each view creation registers an empty-state observer; the view's destruction removes it.
        mAboutAdapter.registerAdapterDataObserver(createEmptyStateObserver(mAboutAdapter));
    }

    @Override
    public void bindList(List<AboutSection> items, AboutFeature feature) {
        // The listener is replaced on every bind, so clicks always refer to the feature from the
        // latest call.
        mAboutAdapter.setOnClicklListener(AboutListClickListener.create(this, feature));
        if (items != null) {
            // Sorts the caller's list in place; a null list is not sorted but is still passed to
            // swap.
            Collections.sort(items, new DataUtils.PriorityComparator());
        }
        mAboutAdapter.swap(items);
    }

    // Reports the opened section and shows its details.
    static void handleSectionClick(AboutListFragment fragment, AboutFeature feature, AboutSection section) {
        // feature.id() is passed twice, as the first and the fourth argument, with "feature" as
        // the parent type.
        fragment.getBaseActivity().getKeenHelper()
                .reportObjectDetails(feature.id(), section.type, section.id, feature.id(), "feature");
        // The feature title given to the details screen is this list's own title, and the details
        // screen later returns it from getTitle.
        fragment.getBaseActivity()
                .switchContent(AboutDetailsFragment.newInstance(fragment.getTitle(fragment.getActivity()),
                section.title, section.content));
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }
}
