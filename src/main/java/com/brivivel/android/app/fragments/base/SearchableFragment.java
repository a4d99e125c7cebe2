/*
 * Adds a search action to a fragment's options menu and exposes what the user does with it as Rx
 * streams. Typed text is lowercased and published on searchQuerySubject, with null standing for an
 * empty query. Expanding and collapsing the action go through a private state subject and come out
 * as two Void streams. A third subject holds the search item's visibility, which combines
 * isSearchEnabled with the caller's request, and the menu item follows it. onCreateOptionsMenu
 * inflates and wires the item and tints the toolbar parts with the activity's foreground color;
 * onPrepareOptionsMenu attaches the expand and collapse listener.
 */
package com.brivivel.android.app.fragments.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.utils.MenuTint;
import com.brivivel.android.app.utils.Utils;

import java.lang.reflect.Field;

import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;

public abstract class SearchableFragment extends BaseAppFragment {

    /**
     * Starts out holding null, so a new subscriber gets the empty query at once. Every later value
     * is either null or lowercase, non-empty text.
     */
    protected final BehaviorSubject<String> searchQuerySubject = BehaviorSubject.create((String) null);
    /**
     * onBackpressureDrop discards queries that a slow consumer has not requested instead of
     * buffering them.
     */
    public final rx.Observable<String> searchObs = searchQuerySubject.asObservable().onBackpressureDrop();
    /**
     * As a PublishSubject it replays nothing, so subscribers see only the EXPAND and COLLAPSE
     * events that follow their subscription.
     */
    private final rx.subjects.PublishSubject<SearchState> mSearchStateSubject = rx.subjects.PublishSubject.create();
    /**
     * Emits one null for each COLLAPSE, which menuClosed sends for both the close button and the
     * collapse of the action.
     */
    public final rx.Observable<Void> mSearchClosedObservable = mSearchStateSubject
        .asObservable()
        .filter(new Func1<SearchState, Boolean>() {
            @Override
            public Boolean call(SearchState searchState) {
                return searchState.equals(SearchState.COLLAPSE);
            }
        })
        .map(new Func1() {
            @Override
            public Object call(final Object o) {
                return null;
            }
        })
        .onBackpressureDrop();

    public final rx.Observable<Void> mSearchExpandObservable = mSearchStateSubject
        .asObservable()
        .filter(new Func1<SearchState, Boolean>() {
            @Override
            public Boolean call(SearchState searchState) {
                return searchState.equals(SearchState.EXPAND);
            }
        })
        .map(new Func1() {
            @Override
            public Object call(final Object o) {
                return null;
            }
        })
        .onBackpressureDrop();
    /**
     * Created empty; its first value comes from setSearchVisible in onCreate. It replays the
     * latest value, so the menu subscription made later still receives it.
     */
    private final BehaviorSubject<Boolean> mSearchVisibilitySubject = BehaviorSubject.create();
    /**
     * Replaced on every onCreateOptionsMenu, so a menu item from an earlier menu stops getting
     * visibility updates.
     */
    private rx.subscriptions.CompositeSubscription colorsTintSubscription;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        setSearchVisible(isSearchEnabled());
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removing any existing search item first keeps repeated inflation from adding a second
        // search action.
        if (menu.findItem(R.id.action_search) != null) {
            menu.removeItem(R.id.action_search);
        }

        inflater.inflate(R.menu.menu_search, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setSaveFromParentEnabled(false);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Every text change is published. An empty string becomes null and other text is
                // lowercased, so "Jazz" is published as "jazz".
                searchQuerySubject.onNext(TextUtils.isEmpty(s) ? null : s.toLowerCase());
                return true;
            }
        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Closing goes through menuClosed, as collapsing the action does, so both paths
                // emit COLLAPSE and clear the query.
                menuClosed();
                return true;
            }
        });

        // The previous subscription is ended first. The new one is also registered through
        // addSubscription, so it ends along with the fragment's other subscriptions.
        if (colorsTintSubscription != null) {
            colorsTintSubscription.unsubscribe();
        }
        colorsTintSubscription = new rx.subscriptions.CompositeSubscription();
        addSubscription(colorsTintSubscription);
        colorsTintSubscription.add(mSearchVisibilitySubject
            .asObservable()
            .subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    searchItem.setVisible(aBoolean);
                }
            }));

        // Visibility is published again now that the item exists. If no activity is attached, the
        // item is hidden even when search is enabled.
        setSearchVisible(getActivity() != null);
        // A fresh menu starts with an empty query, so any earlier filter is cleared.
        searchQuerySubject.onNext((String) null);

        SearchView.SearchAutoComplete searchTextView = (SearchView.SearchAutoComplete) searchView
            .findViewById(R.id.search_src_text);

        ImageView closeButton = (ImageView) searchView.findViewById(R.id.search_close_btn);

        final AppearanceSettings.Colors appColors = getBaseActivity().getAppColors();
        MenuTint.colorIcons(getActivity(), menu, appColors.foreground());
        tintCollapseButton(getBaseActivity().getToolbar(), appColors.foreground());
        closeButton.setImageDrawable(Utils.tintedDrawable(closeButton.getDrawable(), appColors.foreground()));
        // The mask ANDs the alpha with 0xcc and keeps the color bits, so the hint is a more
        // transparent text color. For example, 0xff202020 becomes 0xcc202020.
        searchTextView.setHintTextColor(0xccffffff & appColors.foreground());
        searchTextView.setTextColor(appColors.foreground());
    }


    /**
     * Any exception is caught and printed, so a failed lookup leaves the collapse button untinted
     * rather than crashing the menu setup.
     */
    protected void tintCollapseButton(Toolbar toolbar, int color) {
        try {
            // The collapse button and its icon are read from Toolbar's private fields by reflection
            Field collapseButtonViewField = toolbar.getClass().getDeclaredField("mCollapseButtonView");
            Field collapseIconField = toolbar.getClass().getDeclaredField("mCollapseIcon");
            collapseButtonViewField.setAccessible(true);
            collapseIconField.setAccessible(true);

            ImageButton collapseButton = (ImageButton) collapseButtonViewField.get(toolbar);
            Drawable tintedCollapseIcon = Utils.tintedDrawable((Drawable) collapseIconField.get(toolbar), color);

            if (collapseButton != null) {
                collapseButton.setImageDrawable(tintedCollapseIcon);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    final void menuClosed() {
        // COLLAPSE is sent before the query is cleared, so subscribers to the closed stream run
        // before query subscribers receive null.
        mSearchStateSubject.onNext(SearchState.COLLAPSE);
        searchQuerySubject.onNext((String) null);
    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.action_search);
        // A new listener is set on every prepare and replaces the earlier one on the same item.
        // Both callbacks return true so the expand or collapse goes ahead.
        MenuItemCompat.setOnActionExpandListener(item, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(final MenuItem item) {
                mSearchStateSubject.onNext(SearchState.EXPAND);
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(final MenuItem item) {
                menuClosed();
                return true;
            }
        });
    }


    /**
     * Subclasses return false to keep the search item hidden whatever setSearchVisible is given.
     */
    protected boolean isSearchEnabled() {
        return true;
    }

    public void setSearchVisible(boolean visible) {
        // Visibility is the AND of isSearchEnabled and the request. For example,
        // setSearchVisible(true) on a fragment whose isSearchEnabled returns false still publishes
        // false.
        mSearchVisibilitySubject.onNext(isSearchEnabled() && visible);
    }

    public enum SearchState {
        EXPAND,
        COLLAPSE
    }
}
