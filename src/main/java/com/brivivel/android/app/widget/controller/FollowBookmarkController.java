/*
 * Keeps an in-memory map of the followed items stored through BriefcaseHelper, keyed by target id,
 * and uses it to toggle and show a star bookmark. The constructor fills the map. A click flips the
 * item's entry in the map and saves a FollowBriefcase that records the new state, so the map and
 * the stored records change together.
 */
package com.brivivel.android.app.widget.controller;

import android.widget.ImageView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.annotations.BriefcaseEventId;
import com.brivivel.android.app.data.Followable;
import com.brivivel.android.app.model.briefcase.bookmarks.FollowBriefcase;
import com.brivivel.android.app.persistance.BriefcaseHelper;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action0;

public class FollowBookmarkController {

    private final BriefcaseHelper mBriefcaseHelper;

    private final String mBriefcaseEventId;
    Map<String, FollowBriefcase> mFollowBriefcases = new HashMap<>();

    public FollowBookmarkController(BriefcaseHelper briefcaseHelper, @BriefcaseEventId String briefcaseEventId) {
        mBriefcaseHelper = briefcaseHelper;
        mBriefcaseEventId = briefcaseEventId;
        updateBookmarks();
    }


    public void updateBookmarks() {
        // The map is rebuilt from scratch. Hidden briefcases are left out, so their items read as
        // not bookmarked, and a repeated target id keeps the last record seen.
        mFollowBriefcases.clear();
        mBriefcaseHelper.forEach(FollowBriefcase.class, followBriefcase -> {
            if (!followBriefcase.isBriefcaseHidden()) {
                mFollowBriefcases.put(followBriefcase.getTargetId(), followBriefcase);
            }
        });
    }

    public boolean onBookmarkClicked(Followable followable) {
        boolean wasBookmarked = mFollowBriefcases.get(followable.getId()) != null;
        // The record carries the new state, for example false when unfollowing, and it is saved in
        // either case rather than deleted.
        FollowBriefcase followBriefcase = new FollowBriefcase(mBriefcaseEventId, followable, !wasBookmarked);
        if (wasBookmarked) {
            mFollowBriefcases.remove(followable.getId());
        } else {
            mFollowBriefcases.put(followable.getId(), followBriefcase);
        }
        mBriefcaseHelper.saveLocal(followBriefcase);
        return !wasBookmarked;
    }

    public boolean isBookmared(Followable followable) {
        return mFollowBriefcases.get(followable.getId()) != null;
    }

    /**
     * The icon is set from the state at bind time. A click toggles the bookmark and then runs
     * onClickListener, if one was given.
     */
    public void bindBookmarkButton(Followable followable, ImageView ivOptions, Action0 onClickListener) {
        boolean isBookmarked = isBookmared(followable);
        ivOptions.setImageResource(isBookmarked ? R.drawable.ic_star_active : R.drawable.ic_star_empty);
        ivOptions.setOnClickListener(view -> {
            onBookmarkClicked(followable);
            if (onClickListener != null) {
                onClickListener.call();
            }
        });
    }

}
