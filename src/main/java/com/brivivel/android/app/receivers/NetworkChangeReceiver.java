package com.brivivel.android.app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import rx.Emitter;
import rx.Observable;

/**
 * Hears the system's connectivity broadcasts while someone listens to
 * {@link #networkStateUpdates(Context)}. Registered at run time only, so the manifest names it
 * not; reading the state needs the ACCESS_NETWORK_STATE permission.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    private final Emitter<Boolean> emitter;

    NetworkChangeReceiver(Emitter<Boolean> emitter) {
        this.emitter = emitter;
    }

    /**
     * Whether the device is online: at once, then on every change, each value once.
     */
    public static Observable<Boolean> networkStateUpdates(Context context) {
        // The application context outlives any activity, so the registration does not keep the
        // caller's activity alive.
        final Context appContext = context.getApplicationContext();
        // LATEST keeps only the newest state while the subscriber lags; distinctUntilChanged then
        // drops broadcasts that repeat the last state.
        return Observable.<Boolean>create(emitter -> {
            // The current state goes out before registering, so a subscriber gets a value even
            // when no broadcast comes.
            emitter.onNext(isOnline(appContext));
            final NetworkChangeReceiver receiver = new NetworkChangeReceiver(emitter);
            appContext.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            // Each subscription registers its own receiver and unregisters it on unsubscribe.
            emitter.setCancellation(() -> appContext.unregisterReceiver(receiver));
        }, Emitter.BackpressureMode.LATEST)
                .distinctUntilChanged();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        emitter.onNext(isOnline(context));
    }

    static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager != null ? manager.getActiveNetworkInfo() : null;
        return networkInfo != null && networkInfo.isConnected();
    }
}
