/*
 * Event card adapter with a compact layout that adds an icon to the base class's name and date
 * views. It creates a SimpleEventViewHolder for every card row. After the base class binds the
 * text and clicks, it loads the card icon's crop URL into the image view with Picasso.
 */
package com.brivivel.android.app.adapters.events;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.events.EventCard;
import com.brivivel.android.app.utils.Utils;
import com.squareup.picasso.Picasso;

public class SimpleEventCardAdapter extends BaseEventCardAdapter {


    /**
     * Its icon field is filled by the ButterKnife.bind call in the EventCardViewHolder
     * constructor.
     */
    static class SimpleEventViewHolder extends EventCardViewHolder {

        @BindView(R.id.event_card_icon)
        ImageView eventCardIcon;

        SimpleEventViewHolder(View itemView) {
            super(itemView);
        }
    }

    public SimpleEventCardAdapter(Context context) {
        super(context);
    }

    @Override
    EventCardViewHolder createEventCardViewHolder(ViewGroup parent) {
        return new SimpleEventViewHolder(inflater.inflate(R.layout.adapter_item_event_card_simple, parent, false));
    }

    @Override
    void bindEventCardViewHolder(EventCardViewHolder viewHolder, int position) {
        // The check keeps holders of other types from being cast; this adapter creates only
        // SimpleEventViewHolder for cards.
        if (viewHolder instanceof SimpleEventViewHolder) {
            EventCard card = getEventAt(position).card();
            SimpleEventViewHolder holder = (SimpleEventViewHolder) viewHolder;
            Picasso.with(context)
                    .load((String) Utils.nullSafe(SimpleIconUrlCallable.create(card)))
                    .into(holder.eventCardIcon);
        }
    }
}
