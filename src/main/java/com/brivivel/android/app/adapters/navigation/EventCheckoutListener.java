/*
 * Applies the inherited item-click behaviour only to event rows, and tells the base class which
 * view inside an event row is the checkout view.
 */
package com.brivivel.android.app.adapters.navigation;

import android.view.View;

import com.brivivel.android.app.adapters.sections.action.ItemClickListenerImpl;

public class EventCheckoutListener extends ItemClickListenerImpl<AbstractNavigationViewHolder, NavigationItem> {

    @Override
    public void addAction(AbstractNavigationViewHolder holder, NavigationItem navigationItem) {
        if (navigationItem.getType() == NavigationItem.Type.EVENT) {
            super.addAction(holder, navigationItem);
        }
    }

    @Override
    protected View getCheckoutView(AbstractNavigationViewHolder holder) {
        // The cast assumes event rows are bound to an EventViewHolder.
        return ((EventViewHolder) holder).checkoutView;
    }
}
