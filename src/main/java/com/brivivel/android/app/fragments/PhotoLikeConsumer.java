package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.timeline.TimelineDetails;

/**
 * Captures the flag, photo id and pager position at the time of the fetch request. The result is
 * therefore applied to that position even if the pager has moved since. The emitted value must be
 * a TimelineDetails.
 */
final class PhotoLikeConsumer implements rx.functions.Action1 {

    private final PhotoDetailsFragment fragment;
    private final boolean type;
    private final String id;
    private final int position;

    private PhotoLikeConsumer(PhotoDetailsFragment fragment,
                              boolean type,
                              String id,
                              int position) {
        this.fragment = fragment;
        this.type = type;
        this.id = id;
        this.position = position;
    }

    public static rx.functions.Action1 create(PhotoDetailsFragment fragment,
                                  boolean type,
                                  String id,
                                  int position) {
        return new PhotoLikeConsumer(fragment, type, id, position);
    }

    @Override
    public void call(Object v) {
        PhotoDetailsFragment
                .onDetailsFetched(this.fragment, this.type, this.id,
                        this.position, (TimelineDetails) v);
    }
}
