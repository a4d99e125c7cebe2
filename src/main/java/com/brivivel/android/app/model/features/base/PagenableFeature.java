package com.brivivel.android.app.model.features.base;

import com.brivivel.android.app.fragments.base.BaseQueryFragment;
import com.brivivel.android.app.model.features.HasItems;
import com.brivivel.android.app.model.features.items.PagenableItem;

/**
 * A feature shown as a pager: one page per item, each page an instance of the same query
 * fragment given the item's arguments.
 */
public interface PagenableFeature<Z extends PagenableItem> extends Feature, HasItems<Z> {
    /**
     * A class rather than an instance, so that a new fragment can be created for every page.
     */
    Class<? extends BaseQueryFragment> getPageQueryFragment();
}
