/*
 * RxJava mapping that captures a boolean flag and a String key and returns
 * FavoritesNotesByEventFragment.groupBriefcasesByEvent of them with each emitted List.
 */
package com.brivivel.android.app.fragments;

import java.util.List;

import rx.functions.Func1;

final class FavoritesFlagKeyFunc implements Func1 {
    private final boolean flag;
    private final String key;

    private FavoritesFlagKeyFunc(boolean flag, String str) {
        this.flag = flag;
        this.key = str;
    }

    public static Func1 create(boolean flag, String str) {
        return new FavoritesFlagKeyFunc(flag, str);
    }

    @Override
    public Object call(Object obj) {
        // No fragment is needed, since the target is static and takes only these values.
        return FavoritesNotesByEventFragment.groupBriefcasesByEvent(this.flag, this.key, (List) obj);
    }
}
