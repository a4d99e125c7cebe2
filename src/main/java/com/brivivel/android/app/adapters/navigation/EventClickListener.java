package com.brivivel.android.app.adapters.navigation;

import com.brivivel.android.app.adapters.sections.action.ItemClickListenerImpl;

/**
 * Hands a tapped "happening now" event row to the click listener; rows of other types are left to
 * their own listeners.
 */
public class EventClickListener extends ItemClickListenerImpl<AbstractNavigationViewHolder, NavigationItem> {

    @Override
    public void addAction(AbstractNavigationViewHolder holder, NavigationItem navigationItem) {
        // Only event rows; features and other drawer rows keep whatever click their own listener
        // gives.
        if (navigationItem.getType() == NavigationItem.Type.EVENT) {
            super.addAction(holder, navigationItem);
        }
    }
}
