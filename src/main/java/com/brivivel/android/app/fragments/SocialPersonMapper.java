/*
 * Stateless shared mapper that casts each emitted value to SocialPerson and returns
 * ImagePickFragment.mapSocialPerson's result. Values of any other type throw ClassCastException.
 */
package com.brivivel.android.app.fragments;

import com.androidsocialnetworks.lib.SocialPerson;

final class SocialPersonMapper implements rx.functions.Func1 {

    private static final SocialPersonMapper instance
            = new SocialPersonMapper();

    private SocialPersonMapper() {}

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object v) {
        return ImagePickFragment.mapSocialPerson((SocialPerson) v);
    }
}
