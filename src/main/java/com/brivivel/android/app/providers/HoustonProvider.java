package com.brivivel.android.app.providers;

import android.util.Pair;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.config.AppConfigDetails;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.yheriatovych.reductor.Actions;
import com.yheriatovych.reductor.Store;
import com.yheriatovych.reductor.rx.RxStore;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The app stage's config and colours for the screens: the config as {@link AppConfigsProvider}
 * keeps it, delivered on the main thread, and the bar colours of the colours store. The
 * appearance of each application config is dispatched to that store, whose epic turns it into
 * colours and saves them for the next start.
 */
public class HoustonProvider {

    private final AppConfigsProvider appConfigsProvider;
    private final Store<AppearanceSettings.Colors> appColorsStore;
    private final AppearanceSettings.AppearanceActions appearanceActions =
            Actions.from(AppearanceSettings.AppearanceActions.class);

    // the config whose appearance was dispatched last
    private AppStageConfig appearanceConfig;

    public HoustonProvider(AppConfigsProvider appConfigsProvider, Store<AppearanceSettings.Colors> appColorsStore) {
        this.appConfigsProvider = appConfigsProvider;
        this.appColorsStore = appColorsStore;
    }

    /**
     * The last config at once (when there is one), then each newer one, on the main thread.
     */
    public Observable<AppStageConfig> getApplicationConfig() {
        // Every subscriber runs this step, so dispatchAppearance skips configs already dispatched.
        // It runs on the thread the config arrives on, not the main thread.
        return appConfigsProvider.appStageConfigUpdates()
                .doOnNext(this::dispatchAppearance)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The bar colours (first the background, second the text and icons on it), then each change,
     * on the main thread.
     */
    public Observable<Pair<Integer, Integer>> getApplicationColors() {
        // Pair compares both colours, so a store change that leaves the bar colours as they were
        // emits nothing.
        return RxStore.asObservable(appColorsStore)
                .map(HoustonProvider::toPair)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The colours there are now, at once on the subscribing thread, so it can be read blocking.
     */
    public Observable<Pair<Integer, Integer>> getSavedApplicationColors() {
        // The state is read at subscription, not when this is called. There is no observeOn, so
        // toBlocking returns on the calling thread.
        return Observable.fromCallable(() -> toPair(appColorsStore.getState()));
    }

    /**
     * Fetches the config again; emits true once the new config is published, false when the
     * fetch failed (the last config stays), on the main thread.
     */
    public Observable<Boolean> refresh() {
        // The error never reaches the subscriber. After false the stream completes.
        return appConfigsProvider.reload()
                .map(config -> true)
                .onErrorReturn(error -> {
                    timber.log.Timber.e(error, "can not refresh the app stage config");
                    return false;
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Dispatches the appearance of an application config once per config, however many screens
     * listen to it.
     */
    private void dispatchAppearance(AppStageConfig config) {
        // The check and the swap happen as one step, so two subscribers handed the same config
        // dispatch it once. The dispatch itself runs outside the lock.
        synchronized (this) {
            if (config == appearanceConfig) {
                return;
            }
            appearanceConfig = config;
        }
        // A config without details or appearance dispatches nothing, and the colours stay as they
        // were.
        if (config != null && config.data instanceof AppConfigDetails) {
            AppConfigDetails details = (AppConfigDetails) config.data;
            if (details.appearance != null) {
                appColorsStore.dispatch(appearanceActions.setAppearance(details.appearance));
            }
        }
    }

    private static Pair<Integer, Integer> toPair(AppearanceSettings.Colors colors) {
        return Pair.create(colors.background(), colors.foreground());
    }
}
