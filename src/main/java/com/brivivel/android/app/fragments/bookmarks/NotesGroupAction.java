/*
 * Forwards each emitted FeatureBriefcaseGroup to the static
 * FavoritesNotesPagerFragment.handleGroup, together with the pager fragment captured at creation,
 * so the handler can update that instance.
 */
package com.brivivel.android.app.fragments.bookmarks;

import com.brivivel.android.app.adapters.bookmarks.FeatureBriefcaseGroup;

final class NotesGroupAction implements rx.functions.Action1 {

    private final FavoritesNotesPagerFragment fragment;

    private NotesGroupAction(FavoritesNotesPagerFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(FavoritesNotesPagerFragment fragment) {
        return new NotesGroupAction(fragment);
    }

    @Override
    public void call(Object group) {
        // The cast happens before the call, so a wrongly typed emission fails here and never
        // reaches handleGroup.
        FavoritesNotesPagerFragment.handleGroup(fragment, (FeatureBriefcaseGroup) group);
    }
}
