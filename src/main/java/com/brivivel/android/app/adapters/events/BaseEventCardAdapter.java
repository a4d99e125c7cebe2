/*
 * RecyclerView adapter base that shows events as cards, optionally followed by one trailing "show
 * all" item. getItemViewType and onCreateViewHolder pick the holder kind from the position.
 * onBindViewHolder fills the shared name and date views, and subclasses supply the card layout and
 * any extra binding through the two abstract hooks. Clicks go through small listener objects that
 * read the package-visible action fields at click time, so the actions can be set before or after
 * binding.
 */
package com.brivivel.android.app.adapters.events;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.events.EventCard;
import com.brivivel.android.app.utils.Utils;

import java.util.Collections;
import java.util.List;

public abstract class BaseEventCardAdapter extends RecyclerView.Adapter<BaseEventCardAdapter.BaseCardViewHolder> {

    /**
     * View type for a regular event card; any type other than TYPE_SHOW_ALL_ITEM also builds a
     * card holder.
     */
    private static final int TYPE_NORMAL_ITEM = 0;
    private static final int TYPE_SHOW_ALL_ITEM = 1;

    protected final LayoutInflater inflater;
    protected final Context context;

    /**
     * Starts as an empty list so counting and binding work before setEvents is called.
     */
    private List<Event> events = Collections.emptyList();
    /**
     * Package-visible so ShowAllClickListener and EventCardClickListener can read these fields
     * when clicked; either may be null.
     */
    rx.functions.Action0 showAllAction;
    rx.functions.Action1<Event> eventCardAction;
    /**
     * When true, one extra item is counted after the events.
     */
    private boolean showAll;

    public BaseEventCardAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    abstract static class BaseCardViewHolder extends RecyclerView.ViewHolder {

        BaseCardViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class EventCardViewHolder extends BaseCardViewHolder {

        @BindView(R.id.event_card_name)
        TextView eventCardName;

        @BindView(R.id.event_card_date)
        TextView eventCardDate;

        EventCardViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class AllItemViewHolder extends BaseCardViewHolder {

        AllItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public BaseCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type except TYPE_SHOW_ALL_ITEM falls through to an event card.
        switch (viewType) {
            case TYPE_SHOW_ALL_ITEM:
                return createAllItemViewHolder(parent);
            default:
                return createEventCardViewHolder(parent);
        }
    }

    @Override
    public void onBindViewHolder(BaseCardViewHolder holder, int position) {
        // The show-all item has no event behind it, so this must return before getEventAt, whose
        // index would be one past the end of the list.
        if (holder instanceof AllItemViewHolder) {
            holder.itemView.setOnClickListener(ShowAllClickListener.create(this));
            return;
        }

        if (!(holder instanceof EventCardViewHolder)) {
            return;
        }

        final EventCard card = getEventAt(position).card();
        final EventCardViewHolder cardHolder = (EventCardViewHolder) holder;
        cardHolder.eventCardName.setText(card.name());

        String dateString = Utils.getDateSpan(context, card.startDate(), card.endDate());
        // isEnded is true when the card's end date is before today; nullSafe is given false as its
        // fallback.
        boolean isEnded = (boolean) Utils.nullSafe(EndedCheckCallable.create(card), false);

        // For ended events, the end year is added after a comma to the date span.
        if (isEnded) {
            dateString += ", " + card.endDate().getYear();
        }

        Utils.setValueOrHide(dateString, cardHolder.eventCardDate);
        // The listener keeps this position and looks the event up again when clicked.
        holder.itemView.setOnClickListener(EventCardClickListener.create(this, position));
        // Subclass binding runs last, after the shared views and the click listener are set.
        bindEventCardViewHolder(cardHolder, position);
    }

    @Override
    public int getItemCount() {
        // Example: three events with showAll true give a count of 4.
        return showAll ? events.size() + 1 : events.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the show-all item, and only while showAll is on; with three
        // events, position 3 gets TYPE_SHOW_ALL_ITEM and positions 0 to 2 get TYPE_NORMAL_ITEM.
        return showAll && position == getItemCount() - 1 ? TYPE_SHOW_ALL_ITEM : TYPE_NORMAL_ITEM;
    }

    Event getEventAt(int position) {
        return events.get(position);
    }

    /**
     * Keeps the passed list itself and redraws every item.
     */
    public void setEvents(List<Event> events) {
        this.events = events;
        notifyDataSetChanged();
    }

    /**
     * Only stores the flag; nothing here notifies the RecyclerView, so the change shows once the
     * adapter is next refreshed, for example by setEvents.
     */
    public void showAll(boolean showAll) {
        this.showAll = showAll;
    }

    public void setShowAllAction(rx.functions.Action0 showAllAction) {
        this.showAllAction = showAllAction;
    }

    public void setEventCardAction(rx.functions.Action1<Event> eventCardAction) {
        this.eventCardAction = eventCardAction;
    }

    /**
     * Called from onBindViewHolder with the holder made by createEventCardViewHolder and the same
     * position.
     */
    abstract void bindEventCardViewHolder(EventCardViewHolder viewHolder, int position);

    /**
     * Must return a holder whose layout contains the name and date views bound in
     * EventCardViewHolder.
     */
    abstract EventCardViewHolder createEventCardViewHolder(ViewGroup parent);

    /**
     * Package-visible so subclasses may replace the show-all layout.
     */
    AllItemViewHolder createAllItemViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.adapter_item_event_all, parent, false);
        return new AllItemViewHolder(view);
    }
}
