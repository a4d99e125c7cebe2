/*
 * Sectioned list adapter that shows each event as a card with a name, a date span, an icon and an
 * optional checkout button. The base class handles sections and calls onCreateItemViewHolder and
 * onBindItemViewHolder for item rows. Binding fills the views and attaches click listeners that
 * forward the event at the bound position to itemClickListener or checkoutAction. showCheckout and
 * setCheckoutAction take effect only for rows bound after they are called.
 */
package com.brivivel.android.app.adapters.events;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.base.BaseSectionedItemAdapter;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.events.EventCard;
import com.brivivel.android.app.utils.Utils;
import com.squareup.picasso.Picasso;

public class ListEventCardAdapter extends BaseSectionedItemAdapter<Event> {

    /**
     * Decides the checkout view's visibility at bind time.
     */
    private boolean showCheckout;
    /**
     * Package-visible so ListCheckoutClickListener can call it.
     */
    rx.functions.Action1<Event> checkoutAction;

    public ListEventCardAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseSectionedViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return createEventViewHolder(parent);
    }

    @Override
    protected void onBindItemViewHolder(final BaseSectionedViewHolder holder, final int position) {
        // Other holder kinds are left untouched.
        if (!(holder instanceof EventViewHolder)) {
            return;
        }

        final EventViewHolder eventViewHolder = (EventViewHolder) holder;
        final EventCard card = getItem(position).card();

        eventViewHolder.eventCardName.setText(card.name());
        // GONE rather than INVISIBLE, so the hidden button takes no space.
        eventViewHolder.eventCardCheckout.setVisibility(showCheckout ? View.VISIBLE : View.GONE);

        String dateString = Utils.getDateSpan(context, card.startDate(), card.endDate());
        // Same ending rule as the base card adapter: an end date before today appends the end year
        // to the span.
        boolean isEnded = (boolean) Utils.nullSafe(ListEndedCheckCallable.create(card), false);

        if (isEnded) {
            dateString += ", " + card.endDate().getYear();
        }

        Utils.setValueOrHide(dateString, eventViewHolder.eventCardDate);

        // The crop URL of the card icon's origin comes through Utils.nullSafe, is cast to String
        // and is loaded into the icon view.
        Picasso.with(context)
                .load((String) Utils.nullSafe(ListIconUrlCallable.create(card)))
                .into(eventViewHolder.eventCardIcon);

        final View itemView = holder.itemView;
        // Listeners are attached only when an action exists; a recycled row that had one keeps its
        // earlier listener.
        if (itemClickListener != null) {
            itemView.setOnClickListener(ListEventClickListener.create(this, position));
        }

        if (checkoutAction != null) {
            eventViewHolder.eventCardCheckout.setOnClickListener(ListCheckoutClickListener.create(this, position));
        }
    }

    /**
     * Protected so subclasses can supply a different layout, which must still contain the four ids
     * bound in EventViewHolder.
     */
    protected EventViewHolder createEventViewHolder(ViewGroup parent) {
        return new EventViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_item_event_card, parent, false));
    }

    public void setCheckoutAction(rx.functions.Action1<Event> checkoutAction) {
        this.checkoutAction = checkoutAction;
    }

    /**
     * Only stored; rows pick up the value when they are next bound.
     */
    public void showCheckout(boolean showCheckout) {
        this.showCheckout = showCheckout;
    }

    static class EventViewHolder extends BaseSectionedViewHolder {

        @BindView(R.id.event_card_name)
        TextView eventCardName;

        @BindView(R.id.event_card_date)
        TextView eventCardDate;

        @BindView(R.id.event_card_icon)
        ImageView eventCardIcon;

        @BindView(R.id.event_card_checkout)
        View eventCardCheckout;

        /**
         * ButterKnife.bind fills the four fields above through the matching ViewBinding class.
         */
        EventViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
