/*
 * Tracks which feature row of the navigation list is highlighted and forwards row clicks to
 * callbacks registered per item type. addAction marks each FEATURE row as selected or not, stores
 * the item as the row's tag and makes this object the row's click listener. onClick reads that tag
 * back, moves the selection and calls the callback. The selection is kept as an adapter position;
 * until a position has been chosen, a default item is used instead.
 */
package com.brivivel.android.app.adapters.navigation;

import android.view.View;

import com.brivivel.android.app.adapters.sections.action.ItemActionListener;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.fake.ContactScanFeature;
import com.brivivel.android.app.model.features.fake.EventCodeFeature;
import com.brivivel.android.app.model.features.fake.FavoritesNotesFeature;

import java.util.EnumMap;

import rx.functions.Action1;

public class FeatureSelectionListener implements View.OnClickListener,
        ItemActionListener<AbstractNavigationViewHolder, NavigationItem> {

    public static final int SELECTION_NONE = -1;

    /**
     * Holds at most one callback per type; registering again for the same type replaces the
     * earlier callback.
     */
    private final EnumMap<NavigationItem.Type, Action1> mClickListeners =
            new EnumMap<>(NavigationItem.Type.class);
    private NavigationItem mSelection;
    /**
     * SELECTION_NONE means no position has been chosen yet, so isSelected compares items against
     * mSelection instead.
     */
    private int mCurrentSelection = SELECTION_NONE;

    public <T> void registerClickListener(NavigationItem.Type type, Action1<T> listener) {
        mClickListeners.put(type, listener);
    }

    public void unregisterClickListener(NavigationItem.Type type) {
        mClickListeners.remove(type);
    }

    public void setDefaultSelection(NavigationItem selection) {
        this.mSelection = selection;
    }

    public void setSelectedPosition(int position) {
        this.mCurrentSelection = position;
    }

    public int getSelectedPosition() {
        return this.mCurrentSelection;
    }

    @Override
    public void addAction(AbstractNavigationViewHolder holder, NavigationItem navigationItem) {

        if (navigationItem.getType() == NavigationItem.Type.FEATURE) {
            // select only selectable features
            holder.setSelected(isSelectable(navigationItem) && isSelected(navigationItem));
            holder.itemView.setTag(navigationItem);
            holder.itemView.setOnClickListener(this);
        }
    }

    private boolean isSelectable(NavigationItem navigationItem) {
        // don't select some special features
        Feature f = (Feature) navigationItem.get();
        return !(f instanceof FavoritesNotesFeature
                || f instanceof ContactScanFeature
                || f instanceof EventCodeFeature);
    }

    private boolean isSelected(NavigationItem navigationItem) {
        // Example: with mCurrentSelection at 3, only the item at adapter position 3 counts as
        // selected. With -1, only an item equal to the default selection counts.
        return mCurrentSelection == SELECTION_NONE
                ? navigationItem.equals(mSelection)
                : mCurrentSelection == navigationItem.getAdapterPosition();
    }

    @Override
    public void onClick(View v) {
        NavigationItem navigationItem = (NavigationItem) v.getTag();
        // Clicking the row that is already selected does nothing. A non-selectable special feature
        // still gets its callback, but the selection stays where it was.
        if (!isSelected(navigationItem)) {
            selectItem(navigationItem);
            if (mClickListeners.containsKey(navigationItem.getType())) {
                mClickListeners.get(navigationItem.getType()).call(navigationItem.get());
            }
        }
    }

    private void selectItem(NavigationItem navigationItem) {
        if (isSelectable(navigationItem)) {
            mCurrentSelection = navigationItem.getAdapterPosition();
        }
    }
}
