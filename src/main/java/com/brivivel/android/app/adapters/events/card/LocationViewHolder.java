/*
 * Binds an event card's venue, address and location map into a list row. The map is created once
 * with the holder and redrawn for each card through LocationMapReadyListener.
 */
package com.brivivel.android.app.adapters.events.card;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.sections.AbstractItemViewHolder;
import com.brivivel.android.app.model.events.EventCard;
import com.brivivel.android.app.utils.Utils;
import com.google.android.gms.maps.MapView;

public class LocationViewHolder extends AbstractItemViewHolder<EventCard> {

    @BindView(R.id.map_view)
    MapView mapView;

    @BindView(R.id.text_location_venue)
    TextView venueView;

    @BindView(R.id.text_location_address)
    TextView addressView;

    @BindView(R.id.clickable_frame)
    View clickDelegate;

    public LocationViewHolder(View itemView) {
        super(itemView);
        // MapView needs its onCreate lifecycle call before getMapAsync can deliver a map; no saved
        // state is passed.
        mapView.onCreate((Bundle) null);
    }

    @Override
    public void onBindData(EventCard data) {
        venueView.setText(data.venue());
        // The venue is set unconditionally, while the address goes through Utils.setValueOrHide.
        Utils.setValueOrHide(data.address(), addressView);
        // The listener captures this card. The pin is placed for it once the map is ready, which
        // can be after this method has returned.
        mapView.getMapAsync(LocationMapReadyListener.of(data));
    }
}
