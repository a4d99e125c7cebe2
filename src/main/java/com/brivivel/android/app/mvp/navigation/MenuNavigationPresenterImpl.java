/*
 * Drives the navigation menu view: once a view is bound, it subscribes to the app stage config,
 * hub settings, profile and events streams, and pushes custom features, basic features, event
 * search features, the current event list and footer visibility to the view on the main thread.
 * The constructor builds the shared profile and config streams, so every subscription made later
 * reuses the latest value instead of starting its own fetch. The annotated fields are filled by
 * the members injector only after the constructor returns, so the constructor must not read them.
 * bindView must run before onFeatureSelected or checkout, because both add work to the
 * innerSubscription it creates.
 */
package com.brivivel.android.app.mvp.navigation;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Pair;

import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.dagger.annotations.EventId;
import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.fake.ContactScanFeature;
import com.brivivel.android.app.model.features.fake.EventCodeFeature;
import com.brivivel.android.app.model.features.fake.EventFeature;
import com.brivivel.android.app.model.features.fake.EventSearchFeature;
import com.brivivel.android.app.model.features.fake.FakeAttendeeFeature;
import com.brivivel.android.app.model.features.fake.FavoritesNotesFeature;
import com.brivivel.android.app.model.features.fake.HomeFeature;
import com.brivivel.android.app.model.features.fake.TimeLineFeature;
import com.brivivel.android.app.model.features.guide.WebViewFeature;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.datasets.EventsReactiveDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Completable;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MenuNavigationPresenterImpl extends BasePresenter<MenuNavigationPresenter.View> implements MenuNavigationPresenter {

    /**
     * Set by MenuNavigationPresenterImpl_MembersInjector after construction, like the annotated
     * fields below. It stays null until then.
     */
    RpcApi rpcApi;
    @AppId
    String appId;

    @EventId
    String eventId;

    @ForApplication
    SharedPreferences globalPreferences;

    final Context context;
    final KeenHelper keenHelper;
    final EventsReactiveDataset eventsReactiveDataset;
    final ProfileReactiveDataset profileReactiveDataset;

    private final AppSettingsProvider appSettingsProvider;
    private final AppMetadataHelper appMetadataHelper;
    private final Observable<AppStageConfig> appConfigObservable;
    private final Observable<Profile> profileObservable;
    /**
     * Created anew on each bindView and added to the bind's subscriptions, so browser opens and
     * checkouts started here are cancelled together with the view's other subscriptions.
     */
    private CompositeSubscription innerSubscription;

    MenuNavigationPresenterImpl(Context context,
                                KeenHelper keenHelper,
                                AppSettingsProvider appSettingsProvider,
                                AppConfigsProvider configsProvider,
                                EventsReactiveDataset eventsReactiveDataset,
                                AppMetadataHelper appMetadataHelper,
                                ProfileReactiveDataset profileReactiveDataset) {
        this.context = context;
        this.keenHelper = keenHelper;
        this.appSettingsProvider = appSettingsProvider;
        this.eventsReactiveDataset = eventsReactiveDataset;
        this.appMetadataHelper = appMetadataHelper;
        this.profileReactiveDataset = profileReactiveDataset;

        // Merges a single refresh, whose errors are swallowed into an empty stream, with the
        // ongoing updates. ReplayingShare shares one upstream among subscribers and hands the last
        // profile to late subscribers, so openInBrowser's first() gets a value at once if one has
        // already arrived.
        this.profileObservable = Observable.merge(this.profileReactiveDataset.update().onErrorResumeNext(Observable.empty()), this.profileReactiveDataset.getUpdates())
                .compose(com.jakewharton.rx.transformer.ReplayingShare.instance())
                ;

        // replay(1).autoConnect() connects on the first subscriber and keeps the latest config.
        // The four subscriptions made in setupFeatures and setupEvents therefore share one
        // upstream and each receives the current config immediately.
        this.appConfigObservable = configsProvider.appStageConfigUpdates().replay(1).autoConnect();
    }

    @Override
    protected void bindView(View view, CompositeSubscription subscriptions) {
        this.innerSubscription = new CompositeSubscription();

        subscriptions.add(
                innerSubscription
        );

        subscriptions.add(
                appSettingsProvider.hubSettingsUpdates()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(settings -> view.onShowFooter(settings.showPoweredBy))
        );

        // The back button shows only in a multi-event app that was given an event id; a
        // single-event app or a null eventId hides it.
        view.showBackToEvents(!appMetadataHelper.isSingle() && eventId != null);

        setupFeatures(subscriptions);

        setupEvents(subscriptions);
    }

    /**
     * Accepts AppStageConfig, HubSettings and notify about retrieved features.
     */
    private void setupFeatures(CompositeSubscription subscriptions) {
        // Seeded with false so that combineLatest below can emit before the events dataset
        // delivers anything. In a single app it stays false for good, and EventCodeFeature is
        // never offered.
        Observable<Boolean> eventCodeFlag;

        if (appMetadataHelper.isSingle()) {
            eventCodeFlag = Observable.just(false);
        } else {
            // After the initial false, each events response emits its hasHidden flag.
            eventCodeFlag = Observable.concat(
                    Observable.just(false),
                    eventsReactiveDataset.getUpdates().map(response -> response.hasHidden)
            );
        }

        // only custom-defined features
        subscriptions.add(
            appConfigObservable
                    .observeOn(Schedulers.computation())
                    .map(config -> config.data.features)
                    .distinctUntilChanged()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(list -> withView(view -> {
                        view.onCustomFeaturesReceived(list);
                    }))
        );

        // standard out of the box features.
        Observable<Boolean> leadsFlag;

        // Starts with false for the same combineLatest reason. switchMap drops the previous
        // profile stream whenever hub settings change. With leads enabled, it emits true only for
        // a non-null profile that is verified and complete; otherwise it emits false.
        leadsFlag = Observable.concat(
                Observable.just(false),
                appSettingsProvider.hubSettingsUpdates().switchMap(hubSettings -> {
                    if (hubSettings.leadsEnabled) {
                        // Each hub settings emission with leads enabled starts another profile
                        // refresh and its own shared stream, separate from profileObservable.
                        return Observable.merge(profileReactiveDataset.update().onErrorResumeNext(Observable.empty()), profileReactiveDataset.getUpdates())
                                .compose(com.jakewharton.rx.transformer.ReplayingShare.instance())
                                .filter(RxUtils.notNull)
                                .map(profile -> profile.isVerified && profile.isComplete());
                    } else {
                        return Observable.just(false);
                    }
                })
        );

        // combineLatest emits once all four inputs have produced a value and again on any later
        // change. Because both flags start with false, the first menu is gated only by config and
        // hub settings.
        subscriptions.add(
                Observable.combineLatest(
                        appConfigObservable,
                        appSettingsProvider.hubSettingsUpdates(),
                        eventCodeFlag,
                        leadsFlag,
                        (appStageConfig, hubSettings, showEventCode, showContactScan) -> com.brivivel.android.app.utils.Triple.create(Pair.create(appStageConfig, hubSettings), showEventCode, showContactScan))
                        .map(input -> {
                            // The combiner nests config and settings in a Pair inside the Triple;
                            // the lines below unpack them.
                            com.brivivel.android.app.utils.Triple<Pair<AppStageConfig, HubSettings>, Boolean, Boolean> t3 = input;

                            AppStageConfig appStageConfig = t3.first.first;
                            HubSettings hubSettings = t3.first.second;
                            Boolean showEventCode = t3.second;
                            Boolean showContactScan = t3.third;

                            List<Feature> features = new ArrayList<>();

                            // Event configs get timeline, attendees, favorites/notes and, when
                            // showContactScan holds, contact scan. Other configs get home, events,
                            // the optional event code and favorites/notes. For example, an event
                            // app with leads disabled gets three features, TimeLine, FakeAttendee
                            // and FavoritesNotes.
                            if (appStageConfig.data.isEventOrSingleEvent()) {
                                features.add(
                                        new TimeLineFeature(hubSettings, context));

                                features.add(
                                        new FakeAttendeeFeature(hubSettings, context));

                                features.add(
                                        new FavoritesNotesFeature(context));

                                if (showContactScan) {
                                    features.add(
                                            new ContactScanFeature(context));
                                }

                            } else {
                                features.add(
                                        new HomeFeature(context));
                                features.add(
                                        new EventFeature(context));

                                if (showEventCode) {
                                    features.add(
                                            new EventCodeFeature(context));
                                }

                                features.add(
                                        new FavoritesNotesFeature(context));
                            }

                            // distinctUntilChanged below compares these lists with List.equals. A
                            // rebuilt list counts as a repeat only if each Feature compares equal
                            // to its counterpart.
                            return features;
                        })
                        .distinctUntilChanged()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(list -> withView(view -> {
                            view.onBasicFeaturesReceived(list);
                        }))
        );

        // event search feature
        subscriptions.add(
                appConfigObservable
                        .filter(c -> c.data.isEventOrSingleEvent())
                        .map(config -> {
                            // Only event configs pass the filter. For other configs nothing is
                            // emitted, and onEventFeaturesReceived is never called.
                            List<Feature> list = new ArrayList<>();
                            list.add(new EventSearchFeature(context));
                            return list;
                        })
                        .distinctUntilChanged()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(list -> withView(view -> {
                            view.onEventFeaturesReceived(list);
                        }))
        );
    }

    /**
     * For apps outside an event, notifies about the events the user is checked in to
     * that are happening now, sorted by last use.
     */
    private void setupEvents(CompositeSubscription subscriptions) {
        // Only for configs outside an event. switchMap restarts the event updates on each such
        // config, filtering runs on the io scheduler, and the in-place LRU sort and view delivery
        // happen on the main thread.
        subscriptions.add(
                appConfigObservable
                        .filter(config -> !config.data.isEventOrSingleEvent())
                        .switchMap(config -> eventsReactiveDataset.getUpdates())
                        .observeOn(Schedulers.io())
                        .flatMap(response -> Observable.from(Utils.emptyIfNull(response.items))
                                .filter(event -> {
                                    // Keeps an event only if its attendee exists, is checked in,
                                    // has access and the event is happening now. A null items list
                                    // yields an empty list rather than an error.
                                    Attendee attendee = event.attendee();
                                    return attendee != null && attendee.checkedIn && event.access() && Utils.isHappeningNow(event);
                                })
                                .toList())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(list -> {
                            // The ordering reads globalPreferences, the same store that
                            // onEventSelected passes to Utils.eventOpened.
                            Utils.sortEventsByLRU(list, globalPreferences);
                            withView(view -> view.onEventsReceived(list));
                        })
        );
    }

    /**
     * A WebViewFeature whose openExternal is set goes to the browser and is not shown in-app.
     * Every other feature is passed to onShowFeature.
     */
    @Override
    public void onFeatureSelected(Feature feature) {
        if (feature instanceof WebViewFeature) {
            if (openInBrowser((WebViewFeature) feature)) {
                return;
            }
        }

        withView(view -> view.onShowFeature(feature));
    }

    /**
     * Returns true whenever openExternal is set, even when the URL opens later, once a profile
     * arrives. openExternal is read through Utils.nullSafe with false as the fallback.
     */
    private boolean openInBrowser(WebViewFeature feature) {
        boolean handled = false;

        if (Utils.nullSafe(() -> feature.webview.openExternal, false)) {
            handled = true;
            String url = feature.webview.url;

            Uri uri = Uri.parse(url);

            // When placeholders are present, it waits for the first profile, fills contact info
            // into the URL and then opens it. The wait is tied to innerSubscription, so unbinding
            // cancels it.
            if (Utils.areFeaturePlaceholdersPresent(uri)) {
                innerSubscription.add(profileObservable
                        .first()
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(profile -> Utils.replaceUrlParamsWithContactInfo(profile, uri))
                        .subscribe(this::openUrlInBrowser
                        )
                );
            } else {
                openUrlInBrowser(url);
            }
        }
        return handled;
    }

    final void openUrlInBrowser(String url) {
        withView(view -> view.onShowBrowser(url));
    }

    @Override
    public void onEventSelected(Event event) {
        // Records the open in globalPreferences before navigating; setupEvents sorts its event
        // list by those records.
        Utils.eventOpened(event.id(), globalPreferences);
        withView(view -> view.onShowEvent(event, appId));
    }

    @Override
    public void checkout(Event event) {
        // Runs the checkout RPC first. The deferred block reports the checkout and refreshes the
        // events dataset only after the RPC completes, so a failed checkout reports nothing. An
        // error from either step is logged and onEventCheckout is not called.
        innerSubscription.add(rpcApi.checkoutEvent(event.id())
                .andThen(Completable.defer(() -> {
                    keenHelper.reportCheckout(event.id());
                    return eventsReactiveDataset.update().toCompletable();
                }))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> withView(MenuNavigationPresenter.View::onEventCheckout),
                        throwable -> timber.log.Timber.e(throwable, "checkout failed")));
    }

}
