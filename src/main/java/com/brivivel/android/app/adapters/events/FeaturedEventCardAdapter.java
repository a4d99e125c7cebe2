/*
 * Event card adapter for featured events that inflates a layout with a HeaderView and passes each
 * card, with the current app colours, to that header. The base class binds the name, date and
 * clicks; this class only adds the header.
 */
package com.brivivel.android.app.adapters.events;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.events.EventCard;
import com.brivivel.android.app.widget.HeaderView;

public class FeaturedEventCardAdapter extends BaseEventCardAdapter {

    /**
     * Null until setColors gets a non-null value, so headers may first be bound with null colours.
     */
    private AppearanceSettings.Colors appColors;

    public FeaturedEventCardAdapter(Context context) {
        super(context);
    }

    @Override
    EventCardViewHolder createEventCardViewHolder(ViewGroup parent) {
        return new FeaturedEventViewHolder(inflater.inflate(R.layout.adapter_item_event_card_featured, parent, false));
    }

    @Override
    void bindEventCardViewHolder(EventCardViewHolder viewHolder, int position) {
        // Guards against holders of other types; createEventCardViewHolder here returns only
        // FeaturedEventViewHolder.
        if (viewHolder instanceof FeaturedEventViewHolder) {
            FeaturedEventViewHolder holder = (FeaturedEventViewHolder) viewHolder;
            EventCard card = getEventAt(position).card();
            holder.eventCardHeader.setEventCard(card, appColors);
        }
    }

    public void setColors(AppearanceSettings.Colors appColors) {
        // A null argument keeps the previous colours and triggers no redraw.
        if (appColors != null) {
            this.appColors = appColors;
            notifyDataSetChanged();
        }
    }

    /**
     * No bind call is needed here; the parent constructor calls ButterKnife.bind on this object.
     */
    static class FeaturedEventViewHolder extends BaseEventCardAdapter.EventCardViewHolder {

        @BindView(R.id.featured_event_card_header)
        HeaderView eventCardHeader;

        FeaturedEventViewHolder(View itemView) {
            super(itemView);
        }
    }
}
