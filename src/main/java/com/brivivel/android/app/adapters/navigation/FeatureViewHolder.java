package com.brivivel.android.app.adapters.navigation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.utils.FeaturesUtils;

/**
 * Drawer row of a feature: its icon and name, both in the selected colour while it is the chosen
 * feature.
 */
public class FeatureViewHolder extends AbstractNavigationViewHolder<Feature> {

    @BindView(R.id.icon_image_view)
    ImageView iconImageView;
    @BindView(R.id.name_text_view)
    TextView nameTextView;
    @BindColor(R.color.charcoal_grey)
    int textColorNormal;
    @BindColor(R.color.steel)
    int imageColorNormal;
    @BindColor(R.color.dark_blue_sky)
    int colorSelected;

    public FeatureViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindData(Feature feature) {
        nameTextView.setText(feature.name());
        // A feature without an icon of its own gets the list icon.
        iconImageView.setImageResource(FeaturesUtils.getIconResource(itemView.getContext(), feature.icon()));
        // Clears a selection left by a recycled row; the chosen feature has to be marked by
        // setSelected(true) after this.
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        // Keeps itemView's selected state, which state-list backgrounds read, in step with the
        // colours.
        super.setSelected(selected);
        nameTextView.setTextColor(selected ? colorSelected : textColorNormal);
        // The filter tints the icon in place of its own colours.
        iconImageView.setColorFilter(selected ? colorSelected : imageColorNormal);
    }
}
