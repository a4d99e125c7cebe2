/*
 * Shows attendees in a sectioned list, optionally split under one-character header strings
 * depending on the chosen sorting. setItems copies the incoming list, then either passes it
 * straight to the sectioned base adapter or first interleaves headers built from a per-sorting key
 * function. setSorting re-runs this on the kept copy. Binding fills each row from the attendee's
 * badge attributes, hides the leaderboard-only place and rating views, and wires bookmark and
 * click listeners to the bound position. The show and padding flags are read only at bind time, so
 * they affect rows bound afterwards.
 */
package com.brivivel.android.app.adapters;

import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.adapters.attendee.AttendeeSorting;
import com.brivivel.android.app.adapters.base.BaseSectionedItemAdapter;
import com.brivivel.android.app.adapters.guide.BaseGuideSectionedAdapter;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.profile.BadgeAttributes;
import com.brivivel.android.app.utils.AvatarUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.RatingBarView;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.futuremind.recyclerviewfastscroll.SectionTitleProvider;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

public class AttendeeAdapter extends BaseGuideSectionedAdapter<Attendee> implements SectionTitleProvider {
    private int leftPadding;
    private boolean showCompany = true;
    private boolean showPosition = true;
    private boolean showBookmark = true;

    /**
     * Header-free copy of the last list given to setItems; setSorting rebuilds the sections from
     * it.
     */
    private List<Attendee> attendees = new ArrayList<>();
    /**
     * NONE and RATING both hand the items to the base adapter with no headers added.
     */
    private AttendeeSorting attendeeSorting = AttendeeSorting.NONE;

    private FollowBookmarkController bookmarkController;

    /**
     * Supplies the letters avatar drawable that is used as the fallback image for each holder.
     */
    private final AvatarUtils.AvatarHoldersHelper<AttendeeViewHolder> mLettersAvatarHelper;

    public AttendeeAdapter(BaseAppActivity context, FollowBookmarkController bookmarkController) {
        super(context);
        this.bookmarkController = bookmarkController;
        this.mLettersAvatarHelper = new AvatarUtils.AvatarHoldersHelper<>();
    }

    public AttendeeAdapter(BaseAppActivity context, FollowBookmarkController bookmarkController, List<Attendee> data) {
        this(context, bookmarkController);
        setItems(data);
    }

    @Override
    protected BaseSectionedItemAdapter.BaseSectionedViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return createAttendeeViewHolder(parent);
    }

    /**
     * Protected so a subclass can supply a different row holder; onCreateItemViewHolder always
     * goes through it.
     */
    protected AttendeeViewHolder createAttendeeViewHolder(ViewGroup parent) {
        return new AttendeeViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_item_attendee, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(BaseSectionedItemAdapter.BaseSectionedViewHolder holder, int position) {
        if (holder instanceof AttendeeViewHolder) {
            AttendeeViewHolder attendeeHolder = (AttendeeViewHolder) holder;
            Attendee item = getItem(position);
            // Each attendee must carry a badge with attrs; both are read without null checks.
            BadgeAttributes attrs = item.badge.attrs;

            // The letters avatar is built first and passed to loadAvatarOrDefault as the fallback
            // for the icon URL.
            BitmapDrawable defaultDrawable = mLettersAvatarHelper.getAvatarDrawable(context, attendeeHolder, attendeeHolder.photo, item.badge, attendeeHolder.dSize);
            AvatarUtils.loadAvatarOrDefault(context, attrs.icon, attendeeHolder.photo, defaultDrawable, attendeeHolder.dSize);
            Utils.setValueOrHide(Utils.getFullName(item.badge), attendeeHolder.name);
            if (showPosition) {
                Utils.setValueOrHide(attrs.position, attendeeHolder.position);
            } else {
                attendeeHolder.position.setVisibility(View.GONE);
            }
            if (showCompany) {
                Utils.setValueOrHide(attrs.company, attendeeHolder.company);
            } else {
                attendeeHolder.company.setVisibility(View.GONE);
            }
            if (showBookmark) {
                // The bookmark listener captures the position at bind time.
                bookmarkController.bindBookmarkButton(item, attendeeHolder.bookmarksButton, AttendeeBookmarkListener.create(this, position));
            } else {
                attendeeHolder.bookmarksButton.setVisibility(View.GONE);
            }
            // The row layout is shared with the leaderboard adapter, so place and rating views are
            // hidden on every bind, including recycled holders.
            attendeeHolder.placeLayout.setVisibility(View.GONE);
            attendeeHolder.ratingLayout.setVisibility(View.GONE);
            View action = attendeeHolder.itemView;
            if (itemClickListener != null) {
                action.setOnClickListener(AttendeeItemClickListener.create(this, position));
            }
            // Zero means keep the layout's own left padding; the other three sides are always kept
            // as they are.
            if (leftPadding != 0) {
                action.setPadding(leftPadding, action.getPaddingTop(),
                        action.getPaddingRight(), action.getPaddingBottom());
            }
        }
    }

    // Body of the item click listener created in onBindItemViewHolder
    static void onItemClick(AttendeeAdapter adapter, int position, View view) {
        // itemClickListener is non-null here because the listener calling this is created only
        // when it was set at bind time.
        adapter.itemClickListener.call(adapter.getItem(position));
    }

    @Override
    public void setItems(List<Attendee> data) {
        // The list is copied, so setSorting can rebuild sections later without the caller's list.
        attendees = new ArrayList<>(data);
        // Keys only decide where headers go; the order of the list is kept as given, so the data
        // must already be ordered by the same key for each header to appear once.
        switch (attendeeSorting) {
            case NAME:
                buildSectionsFromFirstSymbols(attendees, NameSortKeyFunc.create());
                break;
            case LASTNAME:
                buildSectionsFromFirstSymbols(attendees, LastNameSortKeyFunc.create());
                break;
            case RATING:
                super.setItems(attendees);
                break;
            case COMPANY:
                buildSectionsFromFirstSymbols(attendees, CompanySortKeyFunc.create());
                break;
            default:
                super.setItems(attendees);
                break;
        }
    }

    // Sort keys used by the section builders
    static String getNameSortKey(Attendee attendee) {
        return Utils.getFullName(attendee.badge);
    }

    /**
     * A null or empty last name falls under the single-space header in
     * buildSectionsFromFirstSymbols.
     */
    static String getLastNameSortKey(Attendee attendee) {
        return attendee.badge.attrs.lastName;
    }

    static String getCompanySortKey(Attendee attendee) {
        return attendee.badge.attrs.company;
    }

    // Inserts an upper-cased header before each run of items sharing the same first symbol
    private void buildSectionsFromFirstSymbols(List<Attendee> data, Func1<Attendee, String> sortKeyFunc) {
        // Raw list mixing String header entries and Attendee items, in display order.
        List items = new ArrayList<>();
        String firstLetter = null;
        // section marks the start of the run not yet copied; starting at size makes the final
        // subList empty when data is empty, so nothing is added.
        int section = data.size();
        for (int i = 0; i < data.size(); i++) {
            String sortKey = sortKeyFunc.call(data.get(i));
            String currentFirstLetter;
            // Null or empty keys are grouped under a single-space header.
            if (TextUtils.isEmpty(sortKey)) {
                currentFirstLetter = " ";
            } else {
                // Taking the whole code point keeps a character outside the Basic Multilingual
                // Plane intact instead of splitting its surrogate pair.
                int codePoint = sortKey.codePointAt(0);
                currentFirstLetter = new String(new int[]{codePoint}, 0, 1);
            }

            if (firstLetter == null) {
                firstLetter = currentFirstLetter;
                section = 0;
                items.add(firstLetter.toUpperCase());
            } else if (currentFirstLetter.compareToIgnoreCase(firstLetter) != 0) {
                firstLetter = currentFirstLetter;
                items.addAll(data.subList(section, i));
                section = i;
                items.add(firstLetter.toUpperCase());
            }
        }

        // Copies the last run, which the loop never flushes.
        items.addAll(data.subList(section, data.size()));
        super.setItems(items);
    }

    /**
     * No new data is needed; the stored copy is re-sectioned with the new sorting.
     */
    public void setSorting(AttendeeSorting sorting) {
        this.attendeeSorting = sorting;
        setItems(attendees);
    }

    @Override
    public String getSectionTitle(int position) {
        // Returns null when there are no sections or the position maps to a negative section
        // index.
        return getSections() != null && getSectionForPosition(position) >= 0 ? getSections()[getSectionForPosition(position)] : null;
    }

    public void showPosition(boolean showPosition) {
        this.showPosition = showPosition;
    }

    public void showCompany(boolean showCompany) {
        this.showCompany = showCompany;
    }

    public void setLeftPadding(int padding) {
        leftPadding = padding;
    }

    public void setShowBookmark(boolean showBookmark) {
        this.showBookmark = showBookmark;
    }

    static class AttendeeViewHolder extends BaseSectionedItemAdapter.BaseSectionedViewHolder {

        @BindView(R.id.photo_image_view)
        ImageView photo;

        @BindView(R.id.name)
        TextView name;

        @BindView(R.id.position)
        TextView position;

        @BindView(R.id.company)
        TextView company;

        /**
         * Pixel size passed to the avatar helpers for both the letters drawable and the loaded
         * image.
         */
        @BindDimen(R.dimen.margin_large)
        int dSize;

        @BindView(R.id.bookmark_btn)
        ImageView bookmarksButton;

        @BindView(R.id.place_layout)
        View placeLayout;

        @BindView(R.id.rating_position_icon)
        ImageView ratingPositionIcon;

        @BindView(R.id.place)
        TextView place;

        @BindView(R.id.rating_layout)
        View ratingLayout;

        @BindView(R.id.points)
        TextView points;

        @BindView(R.id.rating_bar)
        RatingBarView ratingBar;

        AttendeeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
