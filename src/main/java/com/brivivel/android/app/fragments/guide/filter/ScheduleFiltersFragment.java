package com.brivivel.android.app.fragments.guide.filter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.model.features.items.Track;
import com.brivivel.android.app.utils.Utils;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Filter editor of a schedule's sessions: one checkable row per track, marked with the track's
 * color. Sessions on any checked track pass the filter; with nothing checked every session passes.
 */
@FragmentWithArgs
public class ScheduleFiltersFragment extends BaseFilterFragment {

    /**
     * The tracks offered, in the order shown.
     */
    @Arg ArrayList<Track> tracks;
    /**
     * The filter being edited; the caller gets it back on apply.
     */
    @Arg ScheduleFilterData filterData;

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
     * Rebuilds every row from the filter, so it is safe to call again after a change or reset.
     */
    @Override
    protected void bindFilterData() {
        mOptionsTitle.setText(R.string.tracks);
        // Drops the rows of the previous pass. Without it, each rebuild after a click would append
        // a second copy of every track.
        mOptionsLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        int dotSize = getResources().getDimensionPixelSize(R.dimen.margin_normal);
        for (final Track track : tracks) {
            final CheckedTextView row = (CheckedTextView) inflater.inflate(R.layout.adapter_item_filter_option,
                    mOptionsLayout, false);
            row.setText(track.name);
            // A bad or missing color string leaves the row without a dot.
            Integer color = Utils.errorSafeResult(() -> Color.parseColor(track.color), null);
            if (color != null) {
                // A radius of half the side rounds the square into a circle. For example, a
                // dotSize of 24 px gives a radius of 12.
                GradientDrawable dot = Utils.getRoundedColoredDrawable(color, dotSize / 2f);
                // setCompoundDrawables draws with the drawable's own bounds. Without setBounds the
                // dot would have zero size and not show.
                dot.setBounds(0, 0, dotSize, dotSize);
                row.setCompoundDrawables(dot, null, null, null);
            }
            // The row's state is read from filterData, the same set that the caller gets back. A
            // rebuild after a click therefore shows the toggle.
            row.setChecked(filterData.trackIds.contains(track.id));
            row.setOnClickListener(v -> ScheduleTrackClickAction.create(this).call(track));
            mOptionsLayout.addView(row);
        }
    }

    /**
     * Checks the track when it is unchecked and the reverse, then shows the rows again.
     */
    final void onTrackClick(Track track) {
        // remove returns false only when the id was not in the set, so this single call both
        // unchecks a checked track and tells when the id must be added instead.
        if (!filterData.trackIds.remove(track.id)) {
            filterData.trackIds.add(track.id);
        }
        bindFilterData();
    }

    /**
     * The checked track ids of a schedule.
     */
    public static class ScheduleFilterData extends FilterData {

        final Set<String> trackIds;

        public ScheduleFilterData() {
            trackIds = new LinkedHashSet<>();
        }

        protected ScheduleFilterData(Parcel in) {
            // The ids come back in the order writeToParcel wrote them, and the LinkedHashSet keeps
            // that order. A repeated id is kept once.
            trackIds = new LinkedHashSet<>(in.createStringArrayList());
        }

        /**
         * True when the session passes: nothing is checked, or one of its tracks is.
         */
        public boolean check(Session session) {
            if (trackIds.isEmpty()) {
                return true;
            }
            // A session with null or no tracks fails as soon as any track is checked.
            if (session.tracks != null) {
                for (Track track : session.tracks) {
                    if (track != null && trackIds.contains(track.id)) {
                        return true;
                    }
                }
            }
            return false;
        }

        @Override
        public boolean isEmpty() {
            // Empty means no track is checked, which is also when check lets every session pass.
            return trackIds.isEmpty();
        }

        @Override
        public int appliedFilters() {
            return trackIds.size();
        }

        @Override
        public void clear() {
            trackIds.clear();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeStringList takes a List, so the set is copied in its iteration order.
            List<String> ids = new ArrayList<>(trackIds);
            dest.writeStringList(ids);
        }

        public static final Parcelable.Creator<ScheduleFilterData> CREATOR = new Parcelable.Creator<ScheduleFilterData>() {
            public ScheduleFilterData createFromParcel(Parcel source) {
                return new ScheduleFilterData(source);
            }

            public ScheduleFilterData[] newArray(int size) {
                return new ScheduleFilterData[size];
            }
        };
    }
}
