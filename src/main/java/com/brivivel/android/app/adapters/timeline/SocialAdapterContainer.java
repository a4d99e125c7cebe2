package com.brivivel.android.app.adapters.timeline;

import com.brivivel.android.app.activities.base.BaseAppActivity;

/**
 * The screen that shows a timeline adapter: the rows open their details through its activity, and
 * may hold back its pull to refresh while they take the vertical gestures.
 */
public interface SocialAdapterContainer {

    BaseAppActivity getBaseActivity();

    /**
     * true holds back pull to refresh; false gives it back.
     */
    void disableSwipeToRefresh(boolean disable);
}
