package com.brivivel.android.app.providers.datasets;

import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.yheriatovych.reductor.Actions;
import com.yheriatovych.reductor.Dispatcher;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The settings of the app stage: its hub settings, shared with the HubSettingsReactiveDataset,
 * and the access code that unlocks the app.
 */
public class AppSettingsProvider {

    private final RpcApi rpcApi;
    /**
     * Hub settings are not kept here: reads and reloads go to the shared dataset, so all its
     * watchers see the same values.
     */
    private final HubSettingsReactiveDataset hubSettingsDataset;
    private final Dispatcher accessDispatcher;
    /**
     * Built once and reused for every dispatch.
     */
    private final AccessSettings.AccessActions accessActions = Actions.from(AccessSettings.AccessActions.class);

    /**
     * @param accessDispatcher the store of the AccessSettings state, which the access-code screen
     *                         watches
     */
    public AppSettingsProvider(RpcApi rpcApi, HubSettingsReactiveDataset hubSettingsDataset, Dispatcher accessDispatcher) {
        this.rpcApi = rpcApi;
        this.hubSettingsDataset = hubSettingsDataset;
        this.accessDispatcher = accessDispatcher;
    }

    /**
     * The last hub settings; before the first ones have arrived this waits for them.
     */
    public HubSettings getHubSettings() {
        // Blocks the caller until the dataset gives its first settings.
        return hubSettingsUpdates().toBlocking().first();
    }

    /**
     * The last hub settings at once, then every newer one.
     */
    public Observable<HubSettings> hubSettingsUpdates() {
        return hubSettingsDataset.getUpdates();
    }

    /**
     * Fetches the hub settings at once; the result gives the new settings or the error.
     */
    public Observable<HubSettings> reload() {
        return hubSettingsDataset.update();
    }

    /**
     * Sends the access code to the server. The verdict comes only through the AccessSettings
     * store, on the main thread: granted, or access still required for a refused code or a
     * failed call.
     */
    public void setAccessCode(String code) {
        // observeOn puts both dispatches, the verdict and the failure, on the main thread.
        rpcApi.setAccessCode(code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(granted -> accessDispatcher.dispatch(granted
                                ? accessActions.accessGranted() : accessActions.accessRequired()),
                        error -> {
                            timber.log.Timber.e(error, "access code not accepted");
                            // A failed call counts as a refusal, so the app stays locked and the
                            // code is asked for again rather than granted.
                            accessDispatcher.dispatch(accessActions.accessRequired());
                        });
    }
}
