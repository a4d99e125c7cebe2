/*
 * A stateless singleton that combines three emitted values into one Triple, so that a three-source
 * combination can emit them as a single item.
 */
package com.brivivel.android.app.fragments.bookmarks;

import com.brivivel.android.app.adapters.bookmarks.FeatureBriefcaseGroup;
import com.brivivel.android.app.utils.Triple;

import java.util.List;

final class BookmarkTripleFunc implements rx.functions.Func3 {

    private static final BookmarkTripleFunc INSTANCE = new BookmarkTripleFunc();

    private BookmarkTripleFunc() {}

    public static rx.functions.Func3 instance() {
        return INSTANCE;
    }

    @Override
    public Object call
            (Object s, Object group, Object noteBriefcases) {
        // The casts fix the argument order: String first, then FeatureBriefcaseGroup, then List. A
        // value of any other type throws ClassCastException.
        return Triple.create((String) s, (FeatureBriefcaseGroup) group, (List) noteBriefcases);
    }
}
