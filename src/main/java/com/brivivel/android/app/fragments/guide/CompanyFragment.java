package com.brivivel.android.app.fragments.guide;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.Bookmarkable;
import com.brivivel.android.app.data.Followable;
import com.brivivel.android.app.data.GuideItem;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.features.BookmarkableFeature;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.items.Exhibitor;
import com.brivivel.android.app.model.features.items.FileItem;
import com.brivivel.android.app.model.features.items.Sponsor;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;

import java.util.List;

/**
 * Details of one sponsor or exhibitor: its company, its level or booth label, the booths that
 * the maps place it at, its rating, and the follow and notes buttons. The item comes from the
 * arguments and is replaced by the config copy with the same id when there is one.
 */
public class CompanyFragment<T extends GuideItem & Followable & Parcelable> extends BaseDetailsFragment<T>
        implements AppStageInjectable {

    /**
     * The class name in the key keeps it apart from other arguments in the same Bundle.
     */
    private static final String ARG_ITEM = "CompanyFragment.ARG_ITEM";

    T item;

    /**
     * T must be Parcelable so the item can travel in the arguments and be restored with the
     * fragment.
     */
    public static <T extends GuideItem & Followable & Parcelable> CompanyFragment<T> newInstance(T item) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_ITEM, item);
        CompanyFragment<T> fragment = new CompanyFragment<>();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Requires arguments set by newInstance. Without them getArguments() is null and this throws.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before the base onCreate, which may already need the item.
        item = getArguments().getParcelable(ARG_ITEM);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addSubscription(guideActionFabController.bindBookmarkAndNotesButton(item, mMenuFab, getBaseActivity()));
    }

    @Override
    protected T getItem() {
        return item;
    }

    @Override
    protected ItemData<T> getItemData(AppStageConfig config) {
        // Both stay null when no bookmarkable feature holds an item of the same class and id. The
        // item from the arguments is then kept.
        String featureId = null, featureType = null;
        for (Feature feature : config.data.features) {
            if (feature instanceof BookmarkableFeature) {
                for (Bookmarkable candidate : Utils.emptyIfNull(((BookmarkableFeature) feature).getBookmarkableItems())) {
                    // The classes must be exactly equal, so a Sponsor never matches an Exhibitor
                    // with the same id.
                    if (candidate.getClass() == item.getClass() && item.getId().equals(candidate.getId())) {
                        // This replaces the field itself, so getItem returns the config copy from
                        // now on.
                        item = (T) candidate;
                        featureId = feature.id();
                        featureType = feature.type();
                        // Only the inner loop ends here. The check below ends the outer loop, so
                        // the first matching feature wins.
                        break;
                    }
                }
            }
            if (featureId != null) {
                break;
            }
        }
        // Maps are looked up by item id even when no feature matched.
        return new ItemData<>(item, Utils.findAttachedMaps(item.getId(), config), featureId, featureType);
    }

    @Override
    protected List<FileItem> getDocuments(T item) {
        // Sponsors and exhibitors carry no documents.
        return null;
    }

    @Override
    protected String getItemTitle(T item) {
        // Items must be a Sponsor or an Exhibitor. Anything else fails the cast to Exhibitor.
        return item instanceof Sponsor ? ((Sponsor) item).company : ((Exhibitor) item).company;
    }

    @Override
    protected String getSubtitle(T item) {
        // A sponsor shows its processed level and an exhibitor its booth.
        return item instanceof Sponsor ? ((Sponsor) item).processedLevel : ((Exhibitor) item).booth;
    }

    @Override
    protected String getDescription(T item) {
        // Sponsors and exhibitors carry no description.
        return null;
    }

    @Override
    protected String getRatingTitle(T item) {
        // The rating is titled with the company name.
        return getItemTitle(item);
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }
}
