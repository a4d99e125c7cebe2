package com.brivivel.android.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.dagger.components.DaggerAppStageComponent;
import com.brivivel.android.app.dagger.components.DaggerPhotoComponent;
import com.brivivel.android.app.dagger.components.PhotoComponent;
import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.squareup.picasso.Downloader;
import com.squareup.picasso.Picasso;
import com.yheriatovych.reductor.Store;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * The app-wide part of the program: the app's preferences, the access lock, the user's
 * briefcases, one component per app stage (the application itself or one of its events), made
 * when first asked for and kept, and the images, loaded with their progress.
 */
public class BaseBrivivelApplication extends Application {

    /** Loading progress (0-100) by image address; kept for the process, as Picasso is. */
    private static final Map<String, BehaviorSubject<Integer>> IMAGE_PROGRESS = new ConcurrentHashMap<>();

    /**
     * Keyed by componentKey. It is read and written only inside the synchronized methods below.
     */
    private final Map<String, AppStageComponent> appStageComponents = new HashMap<>();

    private SharedPreferences appPreferences;
    private Store<AccessSettings.State> accessStore;
    private RpcApi appRpcApi;
    private BriefcaseHelper briefcaseHelper;
    private ProfileReactiveDataset profileReactiveDataset;
    private PhotoComponent photoComponent;

    /**
     * Any context of the app leads to the one application object, so the cast holds for every
     * caller in this process.
     */
    public static BaseBrivivelApplication getApp(Context context) {
        return (BaseBrivivelApplication) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Planting only when no tree is there keeps out a second DebugTree, which would print
        // every log line twice.
        if (timber.log.Timber.treeCount() == 0) {
            timber.log.Timber.plant(new timber.log.Timber.DebugTree());
        }
        appPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        accessStore = Store.create(new AccessSettings.AccessReducer());
        try {
            // Picasso allows one singleton per process and throws IllegalStateException on a
            // second set, hence the catch.
            Picasso.setSingletonInstance(new Picasso.Builder(this)
                    .downloader(new ProgressDownloader(new OkHttpClient()))
                    .build());
        } catch (IllegalStateException e) {
            // an earlier application of this process has set it up already
            timber.log.Timber.d("Picasso is set up already");
        }
    }

    /**
     * The app-wide preferences: settings (server_url), the session, the user's ids.
     */
    public SharedPreferences getAppPreferences() {
        return appPreferences;
    }

    /**
     * The app's lock: whether the user has to enter an access code.
     */
    public Store<AccessSettings.State> getAccessStore() {
        return accessStore;
    }

    /**
     * The component of the app stage: the application itself (a null event id) or one of its
     * events.
     */
    public synchronized AppStageComponent getOrCreateAppStageComponent(String appId, String eventId) {
        // Each (appId, eventId) pair gets one component, made here on first request and returned
        // from then on.
        String key = componentKey(appId, eventId);
        AppStageComponent component = appStageComponents.get(key);
        if (component == null) {
            component = DaggerAppStageComponent.builder()
                    .context(this)
                    .appPreferences(appPreferences)
                    .appId(appId)
                    .eventId(eventId)
                    .accessStore(accessStore)
                    .briefcaseHelper(getBriefcaseHelper())
                    .profileReactiveDataset(getProfileReactiveDataset())
                    .build();
            appStageComponents.put(key, component);
        }
        return component;
    }

    /**
     * Forgets the stage's component and the user's attendee in it; the next request makes a new
     * one.
     */
    public synchronized void releaseAppStageComponent(String appId, String eventId) {
        appStageComponents.remove(componentKey(appId, eventId));
        // The stage preferences file is STAGE_PREFERENCES + appId + "_" + eventId, with an empty
        // event part for the app stage: appId "a" with no event gives STAGE_PREFERENCES + "a_".
        getSharedPreferences(DaggerAppStageComponent.STAGE_PREFERENCES + appId + "_" + (eventId != null ? eventId : ""),
                MODE_PRIVATE).edit().remove(MyAttendeeDataset.PREF_ATTENDEE_ID).apply();
    }

    private static String componentKey(String appId, String eventId) {
        // A null eventId becomes the text "null": appId "a" gives "a|null" for the app stage and
        // "a|e1" for event "e1".
        return appId + '|' + eventId;
    }

    /**
     * The client of the app's own stage, for what belongs to the user rather than to a stage.
     */
    private synchronized RpcApi getAppRpcApi() {
        if (appRpcApi == null) {
            // The app's own stage is this build's app_stage_id with no event.
            appRpcApi = new RpcApi(this, getString(R.string.app_stage_id), null);
        }
        return appRpcApi;
    }

    /**
     * The user's briefcases are one store for the whole app.
     */
    private synchronized BriefcaseHelper getBriefcaseHelper() {
        if (briefcaseHelper == null) {
            briefcaseHelper = new BriefcaseHelper(appPreferences, RpcApi.objectMapper(),
                    new SocialProvider(getAppRpcApi()));
        }
        return briefcaseHelper;
    }

    /**
     * The user's profile is one for the whole app, so a login in any stage shows in all.
     */
    private synchronized ProfileReactiveDataset getProfileReactiveDataset() {
        if (profileReactiveDataset == null) {
            profileReactiveDataset = new ProfileReactiveDataset(getAppRpcApi(), appPreferences);
        }
        return profileReactiveDataset;
    }

    public synchronized PhotoComponent getPhotoComponent() {
        if (photoComponent == null) {
            photoComponent = DaggerPhotoComponent.builder()
                    .context(this)
                    .build();
        }
        return photoComponent;
    }

    /**
     * The loading progress of the image, in percent: the last value at once, then each new one
     * while Picasso downloads it.
     */
    public Observable<Integer> getImageLoadingProgress(Uri uri) {
        return progressOf(uri.toString()).asObservable();
    }

    /**
     * There is one shared subject per address. putIfAbsent makes a thread that lost the race use
     * the winner's subject, so a listener and the downloader never hold different ones.
     */
    private static BehaviorSubject<Integer> progressOf(String url) {
        BehaviorSubject<Integer> progress = IMAGE_PROGRESS.get(url);
        if (progress == null) {
            // Starting at 0 gives a new subscriber a value at once.
            BehaviorSubject<Integer> created = BehaviorSubject.create(0);
            progress = IMAGE_PROGRESS.putIfAbsent(url, created);
            if (progress == null) {
                progress = created;
            }
        }
        return progress;
    }

    /**
     * Picasso's downloads over OkHttp, reporting how much of each image has been read.
     */
    private static final class ProgressDownloader implements Downloader {

        private final OkHttpClient client;

        ProgressDownloader(OkHttpClient client) {
            this.client = client;
        }

        @Override
        public Response load(Uri uri, int networkPolicy) throws IOException {
            okhttp3.Response response = client.newCall(new Request.Builder().url(uri.toString()).build()).execute();
            // A failed status is closed before throwing so the connection is given back. Picasso
            // then gets a ResponseException carrying the HTTP code.
            if (!response.isSuccessful()) {
                int code = response.code();
                response.close();
                throw new ResponseException(code + " " + response.message(), networkPolicy, code);
            }
            // contentLength is -1 when the server sends no length; then only the final 100 is
            // reported.
            long length = response.body().contentLength();
            BehaviorSubject<Integer> progress = progressOf(uri.toString());
            // Reset to 0, because the subject still holds the last value of an earlier download of
            // the same address.
            progress.onNext(0);
            InputStream stream = new ProgressInputStream(response.body().byteStream(), length, progress);
            // A cache response marks the image as loaded from the cache.
            return new Response(stream, response.cacheResponse() != null, length);
        }

        @Override
        public void shutdown() {
            // Stops OkHttp's worker threads; calls already handed to the executor still run.
            client.dispatcher().executorService().shutdown();
        }
    }

    /**
     * Counts the bytes Picasso reads and turns them into a percentage of the announced length.
     */
    private static final class ProgressInputStream extends FilterInputStream {

        private final long length;
        private final BehaviorSubject<Integer> progress;
        private long read;

        ProgressInputStream(InputStream in, long length, BehaviorSubject<Integer> progress) {
            super(in);
            this.length = length;
            this.progress = progress;
        }

        @Override
        public int read() throws IOException {
            int b = super.read();
            // A single-byte read counts as 1, and the end of the stream as -1.
            count(b == -1 ? -1 : 1);
            return b;
        }

        @Override
        public int read(byte[] buffer, int offset, int count) throws IOException {
            int n = super.read(buffer, offset, count);
            count(n);
            return n;
        }

        /**
         * The end of the stream (-1) always reports 100, even with an unknown length. Otherwise
         * progress is read * 100 / length in long arithmetic, capped at 100: 500 of 2000 bytes
         * gives 25, and 2100 of 2000 still gives 100.
         */
        private void count(int n) {
            if (n == -1) {
                progress.onNext(100);
                return;
            }
            read += n;
            if (length > 0) {
                progress.onNext((int) Math.min(100, read * 100 / length));
            }
        }
    }
}
