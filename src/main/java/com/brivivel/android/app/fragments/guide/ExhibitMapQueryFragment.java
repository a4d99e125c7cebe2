package com.brivivel.android.app.fragments.guide;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.guide.MapFeature;
import com.brivivel.android.app.model.features.items.Booth;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.ProgressLayout;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.File;
import java.io.IOException;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Shows one booth of an exhibit map (a map feature), with every booth of that map below it; a
 * tap on another booth shows that one. Each map is kept in a file of the cache directory, so it
 * shows at once the next time, also offline, before the config answers.
 */
public class ExhibitMapQueryFragment extends BaseAppFragment {

    private static final String ARG_FEATURE_ID = "ExhibitMapQueryFragment.ARG_FEATURE_ID";
    private static final String ARG_BOOTH_ID = "ExhibitMapQueryFragment.ARG_BOOTH_ID";

    ProgressLayout mProgressLayout;
    TextView mBoothNameView;
    TextView mMapNameView;
    LinearLayout mBoothsLayout;

    String featureId;
    /**
     * The shown map, once one has been loaded.
     */
    ExhibitMap map;
    /**
     * Keeps the last booth id, so every map that arrives replays the current query through
     * switchMap. It also holds the first id from onCreate until a map has loaded.
     */
    private final rx.subjects.BehaviorSubject<String> queries = rx.subjects.BehaviorSubject.create();

    public static ExhibitMapQueryFragment newInstance(String featureId, String boothId) {
        Bundle args = new Bundle();
        args.putString(ARG_FEATURE_ID, featureId);
        args.putString(ARG_BOOTH_ID, boothId);
        ExhibitMapQueryFragment fragment = new ExhibitMapQueryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exhibit_map_query;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        featureId = getArguments().getString(ARG_FEATURE_ID);
        // This runs before the view exists; the subject holds the id until the map chain
        // subscribes.
        queries.onNext(getArguments().getString(ARG_BOOTH_ID));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mProgressLayout = (ProgressLayout) view.findViewById(R.id.progress_layout);
        mBoothNameView = (TextView) view.findViewById(R.id.exhibit_booth_name);
        mMapNameView = (TextView) view.findViewById(R.id.exhibit_map_name);
        mBoothsLayout = (LinearLayout) view.findViewById(R.id.exhibit_booths_layout);
        mProgressLayout.switchState(ProgressLayout.State.PROGRESS);

        // Read here on the main thread and captured for the io work below.
        final File cacheDir = getActivity().getCacheDir();
        // The cached file first (when there is one), then the config's copy, which is cached again.
        Observable<ExhibitMap> cached = Observable.fromCallable(ExhibitMapFileLoader.create(this, featureId, cacheDir))
                .filter(value -> value != null)
                .cast(ExhibitMap.class);
        // A feature that is not a map makes ExhibitMap.of throw. That error ends the whole chain
        // in handleError, also after a cached map has shown.
        Observable<ExhibitMap> fresh = getBaseActivity().getHoustonProvider().getApplicationConfig()
                .map(config -> ExhibitMap.of(config.data.getFeatureById(featureId)))
                .observeOn(Schedulers.io())
                .doOnNext(loaded -> saveMapFile(loaded, featureId, cacheDir));

        // concat subscribes to the config only after the cached load completes, so a cached map
        // always shows first. Each map first sets the map field, then switchMap resubscribes to
        // queries and redraws the current booth with it.
        addSubscription(Observable.concat(cached, fresh)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(loaded -> map = loaded)
                .switchMap(loaded -> queries)
                .subscribe(ExhibitMapQueryHandler.create(this), ExhibitMapErrorHandler.create(this)));
    }

    /**
     * Shows the booth with this id and the booths of its map; an id that the map does not hold
     * shows nothing_found.
     */
    static void handleQuery(ExhibitMapQueryFragment fragment, String nodeId) {
        // Not null here: queries reach this method only after a map has passed through doOnNext.
        ExhibitMap map = fragment.map;
        // A null id, or one the map does not hold, finds nothing.
        Booth booth = map.find(nodeId);
        if (booth == null) {
            fragment.mProgressLayout.switchState(ProgressLayout.State.ERROR, fragment.getString(R.string.nothing_found));
            return;
        }
        fragment.mProgressLayout.switchState(ProgressLayout.State.CONTENT);
        fragment.mBoothNameView.setText(booth.name);
        Utils.setValueOrHide(map.name, fragment.mMapNameView);

        Context context = fragment.getActivity();
        LayoutInflater inflater = LayoutInflater.from(context);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.margin_normal);
        // Cleared first, so that each new query or map does not add its rows twice.
        fragment.mBoothsLayout.removeAllViews();
        TextView header = (TextView) inflater.inflate(R.layout.adapter_item_section_header, fragment.mBoothsLayout, false);
        header.setText(R.string.booth);
        fragment.mBoothsLayout.addView(header);
        for (final Booth other : Utils.emptyIfNull(map.booths)) {
            TextView row = new TextView(context);
            row.setText(other.name);
            row.setPadding(padding, padding, padding, padding);
            // The queried booth is marked in bold; the others show themselves when tapped.
            row.setTypeface(null, other == booth ? Typeface.BOLD : Typeface.NORMAL);
            // The new id goes through the same chain and is looked up in the map shown then.
            row.setOnClickListener(v -> fragment.queries.onNext(other.id));
            fragment.mBoothsLayout.addView(row);
        }
    }

    /**
     * The map of the node cached in cacheDir, or null when none was cached or it cannot be read.
     */
    static Object loadMapFile(ExhibitMapQueryFragment fragment, String nodeId, File cacheDir) {
        File file = mapFile(nodeId, cacheDir);
        // A missing file gives null, which the filter drops, so the cached part emits nothing.
        if (!file.exists()) {
            return null;
        }
        try {
            // A file that cannot be read or parsed is logged and treated like a missing one.
            return RpcApi.objectMapper().readValue(file, ExhibitMap.class);
        } catch (IOException e) {
            timber.log.Timber.w(e, "can not read exhibit map %s", nodeId);
            return null;
        }
    }

    private static void saveMapFile(ExhibitMap map, String nodeId, File cacheDir) {
        try {
            // A failed write is only logged; the map from the config still shows.
            RpcApi.objectMapper().writeValue(mapFile(nodeId, cacheDir), map);
        } catch (IOException e) {
            timber.log.Timber.w(e, "can not cache exhibit map %s", nodeId);
        }
    }

    private static File mapFile(String nodeId, File cacheDir) {
        // One file per feature id; the id goes into the file name as it stands.
        return new File(cacheDir, "exhibit_map_" + nodeId + ".json");
    }

    static void handleError(ExhibitMapQueryFragment fragment, Throwable throwable) {
        timber.log.Timber.e(throwable, "exhibit map error");
        fragment.mProgressLayout.switchState(ProgressLayout.State.ERROR);
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.booth);
    }

    @Override
    public boolean startInModalMode() {
        return true;
    }

    /**
     * What a cached map file holds: the map's name and its booths.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ExhibitMap {
        public String name;
        public List<Booth> booths;

        /**
         * A feature that is no map (or none) throws, which reaches the subscriber as an error.
         */
        static ExhibitMap of(Feature feature) {
            // This also rejects a null feature, since instanceof is false for null.
            if (!(feature instanceof MapFeature)) {
                throw new IllegalStateException("Feature not found");
            }
            ExhibitMap map = new ExhibitMap();
            map.name = feature.name();
            // Never null after this, but a map read from the cache may carry null booths, so
            // readers still guard against null.
            map.booths = Utils.emptyIfNull(((MapFeature) feature).booths);
            return map;
        }

        Booth find(String boothId) {
            for (Booth booth : Utils.emptyIfNull(booths)) {
                // Booths without an id never match, and neither does a null query id.
                if (booth.id != null && booth.id.equals(boothId)) {
                    return booth;
                }
            }
            return null;
        }
    }
}
