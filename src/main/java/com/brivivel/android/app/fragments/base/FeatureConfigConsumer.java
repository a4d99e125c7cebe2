/*
 * Adapts AbstractFeatureFragment to an RxJava Action1. Each emitted value is cast to
 * AppStageConfig and passed, with the captured fragment, to the static onApplicationConfig, so any
 * other value type throws ClassCastException.
 */
package com.brivivel.android.app.fragments.base;

import com.brivivel.android.app.model.config.AppStageConfig;

final class FeatureConfigConsumer implements rx.functions.Action1 {

    private final AbstractFeatureFragment fragment;

    private FeatureConfigConsumer(
        AbstractFeatureFragment fragment
    ) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(AbstractFeatureFragment fragment) {
        return new FeatureConfigConsumer(fragment);
    }

    @Override
    public void call(Object obj) {
        AbstractFeatureFragment.onApplicationConfig(fragment, (AppStageConfig) obj);
    }
}
