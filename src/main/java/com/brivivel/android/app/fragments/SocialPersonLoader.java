/*
 * Func0 holding one SocialPerson. Each call returns ImagePickFragment.loadPersonPhotos for that
 * person, so the work runs when the loader is called rather than when it is created.
 */
package com.brivivel.android.app.fragments;

import com.androidsocialnetworks.lib.SocialPerson;

final class SocialPersonLoader implements rx.functions.Func0 {

    private final SocialPerson person;

    private SocialPersonLoader(SocialPerson person) {
        this.person = person;
    }

    public static rx.functions.Func0 create(SocialPerson person) {
        return new SocialPersonLoader(person);
    }

    @Override
    public Object call() {
        return ImagePickFragment.loadPersonPhotos(this.person);
    }
}
