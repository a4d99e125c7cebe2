package com.brivivel.android.app.fragments.guide;

import android.os.Bundle;
import android.view.View;

import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.features.guide.MapFeature;
import com.brivivel.android.app.model.features.items.FileItem;
import com.brivivel.android.app.model.features.items.Place;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;

import java.util.List;

/**
 * Details of one place of a map: its name and address, its booths, its rating, and the
 * favorite and notes buttons. The place comes from the arguments and is replaced by the config
 * copy with the same id when there is one.
 */
public class PlaceFragment extends BaseDetailsFragment<Place> implements AppStageInjectable {

    private static final String ARG_PLACE = "PlaceFragment.ARG_PLACE";

    Place place;

    /**
     * The place travels in the arguments, which Android keeps when it recreates the fragment, so
     * onCreate can read it back.
     */
    public static PlaceFragment newInstance(Place place) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_PLACE, place);
        PlaceFragment fragment = new PlaceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before the base onCreate, which may already need the item.
        place = getArguments().getParcelable(ARG_PLACE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addSubscription(guideActionFabController.bindBookmarkAndNotesButton(place, mMenuFab, getBaseActivity()));
    }

    @Override
    protected Place getItem() {
        return place;
    }

    /**
     * Finds the first place, across all map features in order, whose id equals the current one,
     * and reports its feature; the feature id and type stay null when none matches.
     */
    @Override
    protected ItemData<Place> getItemData(AppStageConfig config) {
        String featureId = null, featureType = null;
        Place found = null;
        for (MapFeature feature : config.data.getFeaturesByClass(MapFeature.class)) {
            for (Place candidate : Utils.emptyIfNull(feature.places)) {
                // Places without an id are skipped, and a current place without an id matches
                // nothing.
                if (candidate.id != null && candidate.id.equals(place.id)) {
                    found = candidate;
                    featureId = feature.id();
                    featureType = feature.type();
                    break;
                }
            }
            // The inner break leaves only the places loop; this one stops the feature loop at the
            // first match.
            if (found != null) {
                break;
            }
        }
        // Keeps the argument copy when the config has no match.
        if (found != null) {
            place = found;
        }
        // Attached maps are looked up by id whether or not a match was found.
        return new ItemData<>(place, Utils.findAttachedMaps(place.id, config), featureId, featureType);
    }

    @Override
    protected List<FileItem> getDocuments(Place item) {
        // Places carry no documents.
        return null;
    }

    @Override
    protected String getItemTitle(Place item) {
        return item.name;
    }

    @Override
    protected String getSubtitle(Place item) {
        return item.address;
    }

    @Override
    protected String getDescription(Place item) {
        // Places carry no description.
        return null;
    }

    @Override
    protected String getRatingTitle(Place item) {
        return item.name;
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }
}
