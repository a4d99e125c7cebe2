package com.brivivel.android.app.model.features.items;

import android.content.Context;
import android.os.Bundle;

/**
 * One page of a PagenableFeature.
 */
public interface PagenableItem {
    /**
     * Arguments of the page's query fragment.
     */
    Bundle getArgs();

    /**
     * Null or empty shows the feature name as the page title.
     */
    String getPageTitle(Context context);
}
