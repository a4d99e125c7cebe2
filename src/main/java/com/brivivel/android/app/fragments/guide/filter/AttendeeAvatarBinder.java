package com.brivivel.android.app.fragments.guide.filter;

import android.util.Pair;
import android.widget.ImageView;

import rx.functions.Action1;

/**
 * Hands each emitted color pair, with the two image views captured at creation (the search close
 * button and the filter icon), to the fragment's applyColors. The views stay referenced until this
 * action is released.
 */
final class AttendeeAvatarBinder implements Action1<Pair> {

    private final AttendeeFilteredListFragment fragment;

    private final ImageView photoView;
    private final ImageView badgeView;

    private AttendeeAvatarBinder(AttendeeFilteredListFragment fragment,
                                 ImageView photoView,
                                 ImageView badgeView) {

        this.fragment = fragment;
        this.photoView = photoView;
        this.badgeView = badgeView;
    }

    public static Action1<Pair> create(AttendeeFilteredListFragment fragment,
                                       ImageView photoView,
                                       ImageView badgeView) {
        return new AttendeeAvatarBinder(fragment, photoView, badgeView);
    }

    @Override
    public void call(Pair pair) {
        fragment.applyColors(photoView, badgeView, pair);
    }
}
