package com.brivivel.android.app.fragments.guide;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.guide.filter.BaseFilterFragment;
import com.brivivel.android.app.fragments.guide.filter.FilterData;
import com.brivivel.android.app.model.features.items.Group;
import com.brivivel.android.app.model.features.items.Place;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Filter editor of a map's places: one checkable row per group, with the number of places in it.
 * Places of any checked group pass the filter; with nothing checked every place passes.
 */
@FragmentWithArgs
public class MapFiltersFragment extends BaseFilterFragment {

    /**
     * The groups offered, in the order shown.
     */
    @Arg ArrayList<Group> groups;
    /**
     * The places of the list, used to count the places of each group.
     */
    @Arg ArrayList<Place> places;
    /**
     * The filter being edited; the list gets it back on apply.
     */
    @Arg PlacesFilterData filterData;

    @BindView(R.id.filter_options_title)
    TextView mOptionsTitle;

    @BindView(R.id.filter_options_layout)
    LinearLayout mOptionsLayout;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_filter_options;
    }

    @Override
    protected FilterData getFilterData() {
        return filterData;
    }

    /**
     * Rebuilds every row from the filter, so it is safe to call again after reset.
     */
    @Override
    protected void bindFilterData() {
        mOptionsTitle.setText(R.string.groups);
        mOptionsLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Rows follow the order of groups. Each count walks all places, so the cost is groups
        // times places.
        for (final Group group : groups) {
            int count = 0;
            for (Place place : places) {
                // A group without an id counts 0, and places without a group id are never counted.
                if (group.id != null && group.id.equals(place.getGroupId())) {
                    count++;
                }
            }
            final CheckedTextView row = (CheckedTextView) inflater.inflate(R.layout.adapter_item_filter_option,
                    mOptionsLayout, false);
            row.setText(getString(R.string.filter_option_count, group.name, count));
            // The checked state comes from filterData, so after clear() and a rebind every row
            // shows unchecked.
            row.setChecked(filterData.groupIds.contains(group.id));
            row.setOnClickListener(v -> {
                // The row toggles itself, and its new state adds or removes the group.
                row.toggle();
                if (row.isChecked()) {
                    // The set drops duplicates and keeps the ids in the order they were checked.
                    filterData.groupIds.add(group.id);
                } else {
                    filterData.groupIds.remove(group.id);
                }
            });
            mOptionsLayout.addView(row);
        }
    }

    /**
     * The checked group ids of a places list.
     */
    public static class PlacesFilterData extends FilterData {

        /**
         * Final and emptied in place by clear(), so this instance stays the one the list gets
         * back.
         */
        final Set<String> groupIds;

        public PlacesFilterData() {
            groupIds = new LinkedHashSet<>();
        }

        protected PlacesFilterData(Parcel in) {
            // Reads the list that writeToParcel wrote, in the same order.
            groupIds = new LinkedHashSet<>(in.createStringArrayList());
        }

        /**
         * True when the place passes: nothing is checked, or its group is.
         */
        public boolean check(Place place) {
            // With nothing checked every place passes, including places without a group.
            return groupIds.isEmpty() || groupIds.contains(place.getGroupId());
        }

        @Override
        public boolean isEmpty() {
            return groupIds.isEmpty();
        }

        @Override
        public int appliedFilters() {
            // The number of checked groups.
            return groupIds.size();
        }

        @Override
        public void clear() {
            groupIds.clear();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Copied into a List because writeStringList takes one; createStringArrayList reads it
            // back.
            List<String> ids = new ArrayList<>(groupIds);
            dest.writeStringList(ids);
        }

        public static final Parcelable.Creator<PlacesFilterData> CREATOR = new Parcelable.Creator<PlacesFilterData>() {
            public PlacesFilterData createFromParcel(Parcel source) {
                return new PlacesFilterData(source);
            }

            public PlacesFilterData[] newArray(int size) {
                return new PlacesFilterData[size];
            }
        };
    }
}
