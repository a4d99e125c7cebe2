package com.brivivel.android.app.fragments.base;

/**
 * One page of a pageable feature (PagerAdapter makes it with its no-argument constructor): its
 * arguments are its item's own, with the feature's id, icon and name under
 * "BaseQueryFragment.PARAM_FEATURE_ID", "BaseQueryFragment.PARAM_ICON" and
 * "BaseQueryFragment.PARAM_FEATURE_NAME".
 */
public abstract class BaseQueryFragment extends BaseAppFragment {
}
