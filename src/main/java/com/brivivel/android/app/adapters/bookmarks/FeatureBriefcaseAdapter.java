/*
 * Recycler adapter listing feature groups with their briefcase counts, with one selected row. The
 * selection is kept as both a feature id and a position: setItemGroups finds the id again in the
 * new groups, setSelectedFeature moves it and refreshes the old and new rows, and onBindViewHolder
 * styles the selected row with a tinted count badge. Clicks go through FeatureClickListener, which
 * reports the group and then selects it.
 */
package com.brivivel.android.app.adapters.bookmarks;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.utils.FeaturesUtils;
import com.brivivel.android.app.utils.IdGenerator;
import com.brivivel.android.app.utils.Utils;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.functions.Action1;

public class FeatureBriefcaseAdapter extends RecyclerView.Adapter<FeatureBriefcaseAdapter.FeatureViewHolder> {
    private IdGenerator<String> mIdGenerator = new IdGenerator<>();

    private Context ctx;
    private LayoutInflater inflater;

    @Inject
    HoustonProvider houstonProvider;

    /**
     * Package-private so FeatureClickListener can call it.
     */
    Action1<FeatureBriefcaseGroup> listener;

    /**
     * selectedFeature and selectedPos are updated together so that they name the same row.
     */
    private String selectedFeature;
    private int selectedPos;
    private List<FeatureBriefcaseGroup> items = Collections.emptyList();
    private int color;

    public FeatureBriefcaseAdapter(BaseAppActivity ctx) {
        this.ctx = ctx;
        inflater = LayoutInflater.from(this.ctx);
        // Injection through the activity's component sets houstonProvider.
        ctx.getAppStageComponent().inject(this);

        setHasStableIds(true);

        // The default badge tint comes from the app's background color; setBackgroundColor
        // replaces it and rebinds all rows.
        color = ctx.getAppColors().background();
    }

    public void setBackgroundColor(int color) {
        this.color = color;
        notifyDataSetChanged();
    }

    public void setItemGroups(List<FeatureBriefcaseGroup> groups) {
        this.items = groups;

        boolean found = false;
        // Keeps the current selection if its feature id is still present, at whatever index it now
        // has.
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).featureId.equals(selectedFeature)) {
                selectedPos = i;
                found = true;
                break;
            }
        }

        // Without a match the first group is selected, so at least one group is needed in that
        // case.
        if (!found) {
            selectedPos = 0;
            selectedFeature = items.get(0).featureId;
        }
        notifyDataSetChanged();
    }

    public void setBookmarksClickListener(Action1<FeatureBriefcaseGroup> listener) {
        this.listener = listener;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        FeatureBriefcaseGroup item = getItem(position);
        // Ids are keyed by featureId, so a group keeps its id when its position changes.
        return mIdGenerator.getId(item.featureId);
    }

    @Override
    public FeatureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FeatureViewHolder(
                inflater.inflate(
                        R.layout.adapter_item_feature_briefcases,
                        parent, false)
        );
    }

    @Override
    public void onBindViewHolder(FeatureViewHolder holder, int position) {
        FeatureBriefcaseGroup item = getItem(position);
        // The "all" entry uses a fixed list icon instead of a feature icon.
        if (!"all".equals(item.featureId)) {
            holder.featureIcon.setImageResource(FeaturesUtils.getIconResource(ctx, item.featureIcon));
        } else {
            holder.featureIcon.setImageResource(R.drawable.ic_list);
        }

        holder.featureName.setText(item.featureName);

        // Wrapping makes the drawable tintable through DrawableCompat, and the wrapped result
        // replaces the holder's field.
        holder.countBackground = android.support.v4.graphics.drawable.DrawableCompat.wrap(holder.countBackground);
        holder.briefcasesCount.setBackgroundDrawable(holder.countBackground);
        holder.briefcasesCount.setText(Integer.toString(item.count));
        // The checked state and the styling below both follow selectedPos; with selectedPos 2,
        // only row 2 gets the selected background, the medium font and the tinted badge.
        holder.briefcasesCount.setChecked(position == selectedPos);

        if (position == selectedPos) {
            android.support.v4.graphics.drawable.DrawableCompat.setTint(holder.countBackground, color);
            holder.itemView.setBackgroundResource(R.drawable.guide_list_item_bg_selected);
            Utils.setImageViewOverrideColor(holder.featureIcon, Color.parseColor("#4d4d4d"));
            Utils.textFontFamily(holder.featureName, item.featureName, "sans-serif-medium");
        } else {
            holder.itemView.setBackgroundResource(R.drawable.guide_list_item_bg);
            Utils.setImageViewOverrideColor(holder.featureIcon, Color.parseColor("#808080"));
            Utils.textFontFamily(holder.featureName, item.featureName, "sans-serif");
        }

        if (listener != null) {
            holder.itemView.setOnClickListener(FeatureClickListener.create(this, item, position));
        }
    }

    public FeatureBriefcaseGroup getSelectedFeatureGroup() {
        return getItem(selectedPos);
    }

    /**
     * Searches for the row with this id and selects it. An id that is already selected, or that is
     * not found, changes nothing.
     */
    public void setSelectedFeature(String featureId) {
        if (!featureId.equals(selectedFeature)) {
            for (int i = 0; i < getItemCount(); i++) {
                if (getItem(i).featureId.equals(featureId)) {
                    setSelectedFeature(featureId, i);
                }
            }
        }
    }

    final void setSelectedFeature(String featureId, int pos) {
        // Example: with row 2 selected, selecting row 5 refreshes row 2 to drop its highlight and
        // then row 5 to show it.
        if (!featureId.equals(selectedFeature) || pos != selectedPos) {
            if (pos != selectedPos) {
                notifyItemChanged(selectedPos);
            }
            selectedPos = pos;
            selectedFeature = featureId;
            notifyItemChanged(pos);
        }
    }

    public FeatureBriefcaseGroup getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class FeatureViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.feature_name)
        TextView featureName;

        @BindView(R.id.feature_icon)
        ImageView featureIcon;

        @BindView(R.id.briefcase_count)
        CheckedTextView briefcasesCount;

        @BindDrawable(R.drawable.bg_bookmarks_count)
        Drawable countBackground;

        public FeatureViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
