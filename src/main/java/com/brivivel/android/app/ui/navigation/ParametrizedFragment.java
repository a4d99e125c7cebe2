package com.brivivel.android.app.ui.navigation;

import com.brivivel.android.app.ui.navigation.params.BaseFragmentParams;

/**
 * A screen built from navigation params; BaseAppFragment.getParams reads them back from its
 * arguments.
 */
public interface ParametrizedFragment<P extends BaseFragmentParams> {
}
