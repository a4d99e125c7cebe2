package com.brivivel.android.app.adapters.events;

import com.brivivel.android.app.adapters.sections.AbstractItemViewHolder;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;

/**
 * All speakers, sponsors or exhibitors of one feature, under the feature's name in the app's
 * colour.
 */
public class EventFeaturesAdapter extends EventContentAdapter {

    private final AppearanceSettings.Colors appColors;

    public EventFeaturesAdapter(AppearanceSettings.Colors appColors) {
        this.appColors = appColors;
    }

    @Override
    public void onBindViewHolder(AbstractItemViewHolder holder, int position) {
        // The base bind and actions run first, so the colour set next stays over them.
        super.onBindViewHolder(holder, position);
        // Only title rows are recoloured; entries keep their own colours.
        if (holder instanceof SectionViewHolder) {
            ((SectionViewHolder) holder).titleView.setTextColor(appColors.background());
        }
    }
}
