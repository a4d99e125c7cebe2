/*
 * Draws an event's venue on a Google map once the map is ready. It wipes whatever the map showed
 * before, turns off the map toolbar, centres the camera on the card's latitude and longitude, and
 * drops a venue pin there. Instances are made only through of, and each holds one card.
 */
package com.brivivel.android.app.adapters.events.card;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.events.EventCard;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

final class LocationMapReadyListener implements OnMapReadyCallback {

    private final EventCard card;

    private LocationMapReadyListener(EventCard card) {
        this.card = card;
    }

    public static OnMapReadyCallback of(EventCard card) {
        return new LocationMapReadyListener(card);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        // The same map is reused whenever its holder is bound to another card, so old markers are
        // removed before the new pin is added.
        map.clear();
        map.getUiSettings().setMapToolbarEnabled(false);

        // Only the camera target moves; the zoom stays at whatever level the map already has.
        LatLng point = new LatLng(card.lat(), card.lng());

        // Move the camera to the venue and mark it with a pin
        map.moveCamera(CameraUpdateFactory.newLatLng(point));

        MarkerOptions markerOptions = new MarkerOptions()
                .position(point)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_pin_venue));

        map.addMarker(markerOptions);
    }
}
