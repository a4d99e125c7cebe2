// Stand-in for play-services-base's DeferredLifecycleHelper, which the served play-services-maps
// MapView extends and which no dependency of the build holds. Google Play services are an outside
// service that is not on the device, so no delegate is ever made, as on a device without them:
// the MapView stays an empty frame, its lifecycle calls do nothing and getMapAsync only queues.
package com.google.android.gms.dynamic;

import android.os.Bundle;
import android.widget.FrameLayout;

public abstract class DeferredLifecycleHelper<T extends LifecycleDelegate> {

    protected abstract void createDelegate(OnDelegateCreatedListener<T> listener);

    /**
     * This stub always returns null; the real helper returns the delegate once it has been
     * created.
     */
    public T getDelegate() {
        return null;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public static void showGooglePlayUnavailableMessage(FrameLayout frame) {
    }
}
