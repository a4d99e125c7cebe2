/*
 * A Func0 that defers reading an ad's target type: calling it reads
 * advertisement.entities.target.getType(), so a null link anywhere in that chain surfaces only at
 * call time.
 */
package com.brivivel.android.app.keen;

import com.brivivel.android.app.model.ads.Advertisement;

import rx.functions.Func0;

final class KeenAdTargetTypeCall implements Func0 {
    private final Advertisement advertisement;

    private KeenAdTargetTypeCall(
            Advertisement advertisement) {
        this.advertisement = advertisement;
    }

    public static Func0 create(
            Advertisement ad) {
        return new KeenAdTargetTypeCall(ad);
    }

    @Override
    public Object call() {
        return advertisement.entities.target.getType();
    }
}
