/*
 * Binds an event to a navigation row. It shows the card's name, loads the card's cropped icon into
 * the icon view with Picasso, and attaches the shared checkout click listener.
 */
package com.brivivel.android.app.adapters.navigation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.events.EventCard;
import com.brivivel.android.app.utils.Utils;
import com.squareup.picasso.Picasso;

public class EventViewHolder extends AbstractNavigationViewHolder<Event> {

    @BindView(R.id.checkout)
    ImageView checkoutView;
    @BindColor(R.color.steel)
    int colorCheckout;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.name)
    TextView name;

    public EventViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindData(Event event) {
        EventCard eventCard = event.card();
        name.setText(eventCard.name());

        Picasso
                .with(itemView.getContext())
                .load((String) Utils.nullSafe(CropUrlCallable.create(eventCard)))
                .placeholder(R.drawable.placeholder_event)
                .error(R.drawable.placeholder_event)
                .fit()
                .into(icon);

        checkoutView.setOnClickListener(CheckoutClickListener.getInstance());
    }
}
