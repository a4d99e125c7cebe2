/*
 * Filters a loaded feature's items against the current search query, hands the resulting list to
 * subclasses through bindList, and separately reports search terms once they settle. After a
 * feature loads, each distinct query from searchObs becomes a list. That list is empty when the
 * feature has no items, and is the whole list when the query is empty. Otherwise it holds the
 * items that Utils.match accepts, either directly or, for grouped features, by their group name.
 * From view creation onward, a non-empty query that stays unchanged for two seconds is reported
 * once through KeenHelper with the fragment's featureId.
 */
package com.brivivel.android.app.fragments.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.brivivel.android.app.R;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.features.GroupedFeature;
import com.brivivel.android.app.model.features.HasItems;
import com.brivivel.android.app.model.features.HasPriority;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.items.GroupedItem;
import com.brivivel.android.app.model.features.items.SearchableItem;
import com.brivivel.android.app.utils.Utils;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import timber.log.Timber;

public abstract class SearchableFeatureFragment<Z extends SearchableItem & HasPriority, T
    extends Feature & HasItems<Z>> extends AbstractFeatureFragment<T> {

    @Override
    protected void onFeatureLoaded(final T feature, AppStageConfig config) {
        // distinctUntilChanged skips a query equal to the previous one, so the list is not rebuilt
        // for an unchanged query.
        addSubscription(super.searchObs
            .distinctUntilChanged()
            .flatMap(new Func1<String, Observable<List<Z>>>() {
                @Override
                public Observable<List<Z>> call(final String query) {
                    Timber.d("search query = %s", query);

                    // A feature without items yields an empty list rather than null, so bindList
                    // never receives null.
                    if (feature.getItems() == null) {
                        return Observable.just(Collections.<Z>emptyList());
                    } else if (TextUtils.isEmpty(query)) {
                        return Observable.just(feature.getItems());
                    }

                    // toList gathers the surviving items in their original order and emits exactly
                    // one list when the source ends. That list may be empty.
                    return Observable
                        .from(feature.getItems())
                        .filter(new Func1<Z, Boolean>() {
                            @SuppressWarnings("unchecked")
                            @Override
                            public Boolean call(Z item) {
                                // An item that matches the query directly is kept without looking
                                // at its group.
                                if (Utils.match(query, item)) {
                                    return true;
                                } else if (feature instanceof GroupedFeature && ((GroupedFeature) feature).isGrouped()) {
                                    // In grouped features an item also matches by its group name
                                    final GroupedFeature gf = (GroupedFeature) feature;
                                    final String name = gf.getGroupName((GroupedItem) item);

                                    // An item whose group has no name is matched against the
                                    // localized "uncategorized" label, so typing that label finds
                                    // items without a group.
                                    return Utils.match(query, name != null ? name : getString(R.string.uncategorized));
                                }
                                // Non-grouped features, or grouped features not in grouped mode,
                                // have no fallback, so an item that does not match is dropped.
                                return false;
                            }
                        })
                        .toList();
                }
            })
            .subscribe(
                new Action1<List<Z>>() {
                    @Override
                    public void call(List<Z> items) {
                        // No scheduler is applied, so bindList runs on the thread on which
                        // searchObs emitted the query.
                        bindList(items, feature);
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only logged. Under the Rx contract an error ends this
                        // subscription, so later queries stop updating the list.
                        Timber.e("ERROR", throwable);
                    }
                }
            )
        );
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final KeenHelper keenHelper = getBaseActivity().getKeenHelper();

        // Intermediate keystrokes are dropped by debounce, empty queries by the filter, and
        // repeats by distinctUntilChanged. For example, typing "ab", pausing two seconds, then
        // changing to "abc" and back to "ab" within two seconds reports "ab" only once.
        addSubscription(searchObs
            .debounce(2L, TimeUnit.SECONDS)
            .filter(new Func1<String, Boolean>() {
                @Override
                public Boolean call(String query) {
                    return !TextUtils.isEmpty(query);
                }
            })
            .distinctUntilChanged()
            .subscribe(
                new Action1<String>() {
                    @Override
                    public void call(String query) {
                        Timber.d("feature search report for \"%s\"", query);

                        keenHelper.reportFeatureSearch(query, featureId);
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Timber.e(throwable, "some error during listening for feature search");
                    }
                }
            )
        );
    }

    /**
     * Receives the filtered, non-null list each time the query changes, in the order given by
     * feature.getItems().
     */
    public abstract void bindList(List<Z> list, T feature);
}
