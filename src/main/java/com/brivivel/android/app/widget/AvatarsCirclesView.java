/*
 * Lays out a horizontal row of circular avatars taken from a list of badges, with each avatar
 * after the first pulled over its neighbour by a negative margin. A layout-change listener works
 * out how many avatar slots fit the current width and then calls populate. populate does nothing
 * until the view has a measured width, and it also does nothing while the current list is already
 * shown. setAvatarsBadges copies the list and clears that flag so the children are rebuilt. When
 * the badges don't all fit, the last slot shows a "+N" counter instead of an avatar.
 */
package com.brivivel.android.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.profile.Badge;
import com.brivivel.android.app.utils.AvatarUtils;
import com.brivivel.android.app.utils.Utils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows a list of rounded avatars overlapping each other horizontally.
 * They have a border around to visually divide them.
 * Avatars are taken from badges provided to the view which may contain users with and without avatars.
 * Those without avatars are presented by LettersAvatars.
 */
public class AvatarsCirclesView extends LinearLayout {

    /**
     * Avatar side in pixels: 40dp unless the layout attribute overrides it.
     */
    int mAvatarSize;
    int mAvatarOverlap;
    /**
     * Number of slots that fit the width, recomputed on each layout. A zero or negative value
     * renders no avatars, because the loop in populate then never runs.
     */
    int mEffectiveCount;
    /**
     * Set at the end of a rebuild and cleared only by setAvatarsBadges, so repeated layouts don't
     * recreate the children.
     */
    private boolean isPopulated;
    private List<Badge> avatarsBadges = Collections.emptyList();

    public AvatarsCirclesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public AvatarsCirclesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        mAvatarSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, metrics);
        mAvatarOverlap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, metrics);

        @SuppressLint("ResourceType")
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AvatarsCirclesView, 0, 0);

        try {
            // Styleable values are read by raw index 0 and 1, so these must follow the attribute
            // order of R.styleable.AvatarsCirclesView.
            mAvatarSize = a.getDimensionPixelSize(0, mAvatarSize);
            mAvatarOverlap = a.getDimensionPixelSize(1, mAvatarOverlap);
        } finally {
            a.recycle();
        }

        // recalculate how many avatars fit into the width whenever the layout changes
        addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // Example: a width of 400px with no padding, size 40 and overlap 15 gives (400 - 40) /
            // 25 - 1 = 14 - 1 = 13 slots after integer division.
            mEffectiveCount = (getWidth() - getPaddingLeft() - getPaddingRight() - mAvatarSize)
                    / (mAvatarSize - mAvatarOverlap) - 1;
            // A count from a later layout is only drawn after setAvatarsBadges has cleared
            // isPopulated, because populate returns early while the flag is set.
            populate();
        });
    }

    public void setAvatarsBadges(List<Badge> badges) {
        // The caller's list is copied, so later changes to it don't affect what is drawn. A null
        // list throws here.
        avatarsBadges = new ArrayList<>(badges);
        isPopulated = false;
        // If the view is not measured yet, populate returns at once. The layout request later
        // fires the layout listener, which populates the row once a width is known.
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        populate();
        invalidate();
        requestLayout();
    }

    final synchronized void populate() {
        if (getMeasuredWidth() == 0 || isPopulated) {
            return; // don't know widget size yet or we already populated it
        }

        removeAllViews();

        final LayoutParams parentsParams = new LayoutParams(mAvatarSize, mAvatarSize);
        // The negative left margin slides each later avatar left by mAvatarOverlap so that it
        // covers part of the previous one.
        parentsParams.setMargins(-mAvatarOverlap, 0,
                getResources().getDimensionPixelSize(R.dimen.extra_small_margin), 0);

        final LayoutParams firstParams = new LayoutParams(mAvatarSize, mAvatarSize);
        firstParams.setMargins(0, 0,
                getResources().getDimensionPixelSize(R.dimen.extra_small_margin), 0);


        // Example: with 5 badges and 3 slots, the row is not full, so 3 views are made: two real
        // avatars and a third showing "+3" (5 - 3 + 1), which counts the hidden badges plus the
        // one it replaces.
        final boolean isFull = mEffectiveCount >= avatarsBadges.size();
        final int countToRender = isFull ? avatarsBadges.size() : mEffectiveCount;

        for (int i = 0; i < countToRender; i++) {
            final Badge badge = avatarsBadges.get(i);

            final RoundedImageView avatarView = new RoundedImageView(getContext());
            avatarView.setBackgroundResource(R.drawable.timeline_badge_icon_white_circle_bg);
            avatarView.setBorderWidth((float) Utils.dipToPixels(getContext(), 1));
            avatarView.setBorderColor(getResources().getColor(R.color.avatar_border));
            avatarView.setOval(true);

            addView(avatarView, (i == 0) ? firstParams : parentsParams);

            final String avatarUrl;
            final LettersAvatar placeholder;

            // Every slot shows a real avatar when all badges fit; otherwise only the last slot
            // becomes the counter.
            if (isFull || i < countToRender - 1) {
                avatarUrl = badge.attrs.icon;
                placeholder = AvatarUtils.getDefaultAvatarForBadge(getContext(), badge);
                placeholder.setSize(mAvatarSize);
            } else {
                avatarUrl = null;
                final int count = avatarsBadges.size() - countToRender + 1;
                final String letter = "+" + count;
                final int defaultColor = 0xff78b10e;
                placeholder = new LettersAvatar(getContext(), defaultColor, letter);
                placeholder.setBackgroundSize(mAvatarSize);

                // Counters of four or more characters, such as "+100", get a smaller font so that
                // they fit inside the circle.
                final float textSizeFactor = letter.length() >= 4 ? 0.3f : 0.4f;
                placeholder.setTextSize(textSizeFactor * mAvatarSize);
            }

            AvatarUtils.loadAvatarOrDefault(getContext(), avatarUrl, avatarView, placeholder, mAvatarSize);
        }

        isPopulated = true;
    }
}
