/*
 * Lists leaderboard attendees with score text, a coloured rating bar scaled against the top score,
 * and a place number with icon, plus an optional trailing footer row. swap takes the first item's
 * score as the maximum, so lists must arrive best first. Showing the footer raises the item count
 * by one; getItemViewType gives that last index type 1, which onCreateViewHolder inflates as the
 * footer. Bookmark and click listeners capture the bound position.
 */
package com.brivivel.android.app.adapters;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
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
import com.brivivel.android.app.adapters.base.ListRecyclerViewAdapter;
import com.brivivel.android.app.model.attendee.LeaderboardAttendee;
import com.brivivel.android.app.utils.AvatarUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.RatingBarView;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;

import java.util.List;

import rx.functions.Action1;
import rx.functions.Func1;

public class LeaderboardAttendeeAdapter extends ListRecyclerViewAdapter<LeaderboardAttendee, RecyclerView.ViewHolder> {

    /**
     * Shared function that turns an attendee into the strings used for its letters avatar.
     */
    public static final Func1<LeaderboardAttendee, String[]> LEADERBOARD_ATTRS_FUNC = LeaderboardAttrsFunc.create();
    private boolean showCompany = true;
    private boolean showPosition = true;
    private int leftPadding;
    private final Context mContext;
    /**
     * Score of the first item from the latest non-empty swap; an empty swap keeps the previous
     * value.
     */
    private int maxScore;
    private boolean showFooter;
    private final FollowBookmarkController bookmarkController;
    private final AvatarUtils.AvatarHoldersHelper<AttendeeViewHolder> mLettersAvatarHelper;

    /**
     * Package-private so the static onItemClick can read it.
     */
    Action1<LeaderboardAttendee> clickListener;

    // Attributes used to build the letters avatar
    static String[] getAvatarAttrs(LeaderboardAttendee attendee) {
        return new String[]{attendee.firstName, attendee.lastName, attendee.id, attendee.icon};
    }

    public LeaderboardAttendeeAdapter(BaseAppActivity context, FollowBookmarkController bookmarkController) {
        this.mContext = context;
        this.bookmarkController = bookmarkController;
        this.mLettersAvatarHelper = new AvatarUtils.AvatarHoldersHelper<>();
    }

    @Override
    public void swap(List<LeaderboardAttendee> data) {
        super.swap(data);
        // Skips the empty case, where get(0) would throw.
        if (!data.isEmpty()) {
            maxScore = data.get(0).score;
        }
    }

    public void setOnItemClickListener(Action1<LeaderboardAttendee> clickListener) {
        this.clickListener = clickListener;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types other than 0 and 1 give null; getItemViewType returns only these two.
        return viewType == 0 ? new AttendeeViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_item_attendee, parent, false))
                : viewType == 1 ? new FooterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.leaderboard_footer, parent, false))
                : null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders have nothing to bind.
        if (holder instanceof AttendeeViewHolder) {
            AttendeeViewHolder attendeeHolder = (AttendeeViewHolder) holder;
            LeaderboardAttendee item = getItem(position);

            BitmapDrawable defaultDrawable = mLettersAvatarHelper.getAvatarDrawable(mContext, attendeeHolder, attendeeHolder.photo, item, LEADERBOARD_ATTRS_FUNC, attendeeHolder.dSize);
            AvatarUtils.loadAvatarOrDefault(mContext, item.icon, attendeeHolder.photo, defaultDrawable, attendeeHolder.dSize);
            Utils.setValueOrHide(item.name, attendeeHolder.name);
            if (showPosition) {
                Utils.setValueOrHide(item.position, attendeeHolder.position);
            } else {
                attendeeHolder.position.setVisibility(View.GONE);
            }
            if (showCompany) {
                Utils.setValueOrHide(item.company, attendeeHolder.company);
            } else {
                attendeeHolder.company.setVisibility(View.GONE);
            }

            // The bookmark controller takes a full attendee, so the leaderboard entry is converted
            // on every bind.
            bookmarkController.bindBookmarkButton(item.toFullAttendee(), attendeeHolder.bookmarksButton, LeaderboardBookmarkListener.create(this, position));

            attendeeHolder.ratingLayout.setVisibility(View.VISIBLE);
            // The plural form follows the score, so 1 and 5 points can use different wording for
            // the same resource.
            attendeeHolder.points.setText(getRatingText(item.score));
            // The bar's fill is this score relative to maxScore, the first item's score.
            setupRatingBar(attendeeHolder.ratingBar, item.leaderboardPosition, item.score, maxScore);
            attendeeHolder.placeLayout.setVisibility(View.VISIBLE);
            attendeeHolder.ratingPositionIcon.setImageResource(Utils.getPlaceIconRes(item.leaderboardPosition));
            attendeeHolder.place.setText(getRatingPlaceText(item.leaderboardPosition));
            // Places 1 and 3 get white text over their icon; place 2 and all others get steel.
            int textColor =  item.leaderboardPosition == 1 || item.leaderboardPosition == 3 ? android.R.color.white : R.color.steel;
            attendeeHolder.place.setTextColor(mContext.getResources().getColor(textColor));

            View action = attendeeHolder.itemView;
            if (clickListener != null) {
                action.setOnClickListener(LeaderboardItemClickListener.create(this, position));
            }
            if (leftPadding != 0) {
                action.setPadding(leftPadding, action.getPaddingTop(),
                        action.getPaddingRight(), action.getPaddingBottom());
            }
        }
    }

    // Body of the item click listener created in onBindViewHolder
    static void onItemClick(LeaderboardAttendeeAdapter adapter, int position, View view) {
        // clickListener is non-null when this listener is created, because onBindViewHolder
        // creates it only then.
        adapter.clickListener.call(adapter.getItem(position));
    }

    private void setupRatingBar(RatingBarView ratingBar, int position, int rating, int maxRating) {
        // Places 1 to 3 get gold, silver and bronze gradients; any other value, including zero or
        // negative, gets the metal one.
        switch (position) {
            case 1:
                ratingBar.setStartColor(mContext.getResources().getColor(R.color.gold_start_color));
                ratingBar.setEndColor(mContext.getResources().getColor(R.color.gold_end_color));
                break;
            case 2:
                ratingBar.setStartColor(mContext.getResources().getColor(R.color.silver_start_color));
                ratingBar.setEndColor(mContext.getResources().getColor(R.color.silver_end_color));
                break;
            case 3:
                ratingBar.setStartColor(mContext.getResources().getColor(R.color.bronze_start_color));
                ratingBar.setEndColor(mContext.getResources().getColor(R.color.bronze_end_color));
                break;
            default:
                ratingBar.setStartColor(mContext.getResources().getColor(R.color.metal_start_color));
                ratingBar.setEndColor(mContext.getResources().getColor(R.color.metal_end_color));
        }
        ratingBar.setRating(rating);
        ratingBar.setMaxRating(maxRating);
    }

    private String getRatingText(int points) {
        return mContext.getResources().getQuantityString(R.plurals.d_rating_points, points, points);
    }

    private String getRatingPlaceText(int place) {
        return String.valueOf(place);
    }

    @Override
    public int getItemCount() {
        // With the footer shown, the footer sits one past the data: 10 items give a count of 11
        // and a footer at index 10.
        int count = super.getItemCount();
        return showFooter ? count + 1 : count;
    }

    @Override
    public int getItemViewType(int position) {
        // getItemCount here already includes the footer, so its last index is the footer slot.
        if (showFooter && position == getItemCount()-1) {
            return 1;
        }

        return 0;
    }

    private static class FooterViewHolder extends RecyclerView.ViewHolder {

        FooterViewHolder(View itemView) {
            super(itemView);
        }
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

    public void setShowFooter(boolean visible) {
        showFooter = visible;
        // A full refresh is needed because the item count changes.
        notifyDataSetChanged();
    }

    static class AttendeeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.photo_image_view)
        ImageView photo;

        @BindView(R.id.name)
        TextView name;

        @BindView(R.id.position)
        TextView position;

        @BindView(R.id.company)
        TextView company;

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

        @BindDimen(R.dimen.margin_large)
        int dSize;

        AttendeeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
