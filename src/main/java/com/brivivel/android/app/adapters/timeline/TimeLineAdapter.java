package com.brivivel.android.app.adapters.timeline;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.PhotoDetailsFragment;
import com.brivivel.android.app.fragments.PostDetailsFragment;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.timeline.TimeLineDisplayGroup;
import com.brivivel.android.app.model.timeline.TimeLineItem;
import com.brivivel.android.app.model.timeline.TimelineDetails;
import com.brivivel.android.app.model.timeline.quickpoll.QuickPollTimeLineItem;
import com.brivivel.android.app.providers.timeline.TimeLineAgregator;
import com.brivivel.android.app.utils.AvatarUtils;
import com.brivivel.android.app.utils.IdGenerator;
import com.brivivel.android.app.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Timeline items, newest first as given: posts and photos with their author, time, text, picture,
 * likes and comments, and quick polls with their question. A post opens its details; a photo
 * opens full screen among the photos of its upload, which the row shows together. As
 * the details change the likes and comments, opening them asks the container for a reload, so the
 * list is current when the user comes back. Content that a moderator hid is listed only for its
 * author (see TimeLineAgregator), with a note that others do not see it.
 */
public class TimeLineAdapter extends RecyclerView.Adapter<TimeLineAdapter.TimeLineViewHolder> {

    private static final int TYPE_CONTENT = 0;
    private static final int TYPE_QUICK_POLL = 1;

    private final SocialAdapterContainer container;
    /**
     * Maps string item ids to long stable ids; as setHasStableIds requires, the same string must
     * always give the same number.
     */
    private final IdGenerator<String> idGenerator = new IdGenerator<>();
    /**
     * Fires once for each opened detail screen; subscribers reload the list.
     */
    private final PublishSubject<Void> updatesRequests = PublishSubject.create();

    private List<TimeLineItem> items = Collections.emptyList();
    private String myAttendeeId;

    public TimeLineAdapter(SocialAdapterContainer container) {
        this.container = container;
        setHasStableIds(true);
    }

    /**
     * The viewer's attendee id, which tells the viewer's own hidden content apart.
     */
    public void setMyAttendeeId(String myAttendeeId) {
        this.myAttendeeId = myAttendeeId;
        // Every row is bound again, since the hidden note depends on who is viewing.
        notifyDataSetChanged();
    }

    /**
     * Emits when the list should be loaded again from its newest item.
     */
    public Observable<Void> getUpdatesRequests() {
        return updatesRequests.asObservable();
    }

    public void swap(List<? extends TimeLineItem> items) {
        // Copied, so later changes to the caller's list do not reach the adapter without a notify.
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    public TimeLineItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return idGenerator.getId(items.get(position).getId());
    }

    @Override
    public int getItemViewType(int position) {
        // Both types inflate the same layout; the type keeps quick-poll holders apart from content
        // holders in the recycled pool.
        return items.get(position) instanceof QuickPollTimeLineItem ? TYPE_QUICK_POLL : TYPE_CONTENT;
    }

    @Override
    public TimeLineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TimeLineViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_item_timeline, parent, false));
    }

    @Override
    public void onBindViewHolder(TimeLineViewHolder holder, int position) {
        TimeLineItem item = getItem(position);
        // Anything that is not TimelineDetails, quick polls included, is drawn as a plain entry.
        if (item instanceof TimelineDetails) {
            bindContent(holder, (TimelineDetails) item);
        } else {
            bindOther(holder, item);
        }
    }

    private void bindContent(TimeLineViewHolder holder, TimelineDetails content) {
        Context context = holder.itemView.getContext();
        // Without an owner the avatar's pending load is cancelled, so a former item's picture
        // cannot land on this row.
        if (content.owner != null && content.owner.attrs != null) {
            AvatarUtils.loadAvatarForBadge(context, content.owner, holder.avatar, holder.avatarSize);
            holder.name.setText(Utils.getFullName(content.owner));
        } else {
            Picasso.with(context).cancelRequest(holder.avatar);
            holder.avatar.setImageDrawable(null);
            holder.name.setText(null);
        }
        Utils.setValueOrHide(content.createdAt != null
                ? DateUtils.getRelativeTimeSpanString(content.createdAt.getTime()) : null, holder.time);

        String text = content.attrs != null ? content.attrs.get("text") : null;
        // The note is shown only to the owner, who is the only one listed this content; a hidden
        // item with no text still gets the note.
        if (content.hidden != null && content.hidden.status()
                && TimeLineAgregator.isOwner(content.owner, myAttendeeId)) {
            text = context.getString(R.string.timeline_hidden_for_others_s, text != null ? text : "");
        }
        Utils.setValueOrHide(text, holder.text);

        final String photoUrl = content.attrs != null ? content.attrs.get("url") : null;
        if (!TextUtils.isEmpty(photoUrl)) {
            holder.image.setVisibility(View.VISIBLE);
            Picasso.with(context)
                    .load(photoUrl)
                    .placeholder(R.drawable.wide_guide_placeholder)
                    .error(R.drawable.wide_guide_placeholder)
                    .fit()
                    .centerCrop()
                    .into(holder.image);
            // The main picture is photo 0 of the upload.
            holder.image.setOnClickListener(view -> openDetails(
                    PhotoDetailsFragment.newInstance(content.group, 0)));
        } else {
            // A recycled row may still be loading a former picture; it is cancelled before the
            // view is hidden.
            Picasso.with(context).cancelRequest(holder.image);
            holder.image.setOnClickListener(null);
            holder.image.setVisibility(View.GONE);
        }
        // the other photos of the upload, each opening the photos at itself
        holder.photos.removeAllViews();
        // Old thumbnails were removed above, since holders are recycled. photoUrl is checked
        // first, so group is read only for a photo item; i starts at 1, as entry 0 is the main
        // picture.
        for (int i = 1; !TextUtils.isEmpty(photoUrl) && i < content.group.entry.size(); i++) {
            // The strip's layout height becomes each thumbnail's side, so the strip needs an exact
            // height.
            holder.photos.addView(photoView(context, content.group, i, holder.photos.getLayoutParams().height));
        }
        holder.photos.setVisibility(holder.photos.getChildCount() > 0 ? View.VISIBLE : View.GONE);

        // Null lists count as zero; the quantity strings pick the form by count, e.g. "1 like" and
        // "0 comments".
        int likes = content.likes != null ? content.likes.size() : 0;
        int comments = content.comments != null ? content.comments.size() : 0;
        holder.counts.setText(context.getString(R.string.timeline_counts_s_s,
                context.getResources().getQuantityString(R.plurals.timeline_likes_d, likes, likes),
                context.getResources().getQuantityString(R.plurals.timeline_comments_d, comments, comments)));
        holder.counts.setVisibility(View.VISIBLE);

        // a post opens its thread; a photo's thread opens as a photo post
        holder.itemView.setOnClickListener(view -> openDetails(
                PostDetailsFragment.newInstance(content.id, !TextUtils.isEmpty(photoUrl), false)));
    }

    private ImageView photoView(Context context, TimeLineDisplayGroup group, int position, int size) {
        ImageView photo = new ImageView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.margin_small);
        photo.setLayoutParams(params);
        photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        photo.setContentDescription(context.getString(R.string.details));
        Picasso.with(context)
                .load(group.entry.get(position).attrs.get("url"))
                .placeholder(R.drawable.wide_guide_placeholder)
                .error(R.drawable.wide_guide_placeholder)
                .fit()
                .centerCrop()
                .into(photo);
        photo.setOnClickListener(view -> openDetails(PhotoDetailsFragment.newInstance(group, position)));
        return photo;
    }

    private void bindOther(TimeLineViewHolder holder, TimeLineItem item) {
        Context context = holder.itemView.getContext();
        // A recycled content holder may still be loading; cancelling keeps those pictures from
        // covering this row.
        Picasso.with(context).cancelRequest(holder.avatar);
        Picasso.with(context).cancelRequest(holder.image);
        holder.avatar.setImageResource(R.drawable.timeline_badge_icon_white_circle_bg);
        holder.name.setText(item instanceof QuickPollTimeLineItem ? R.string.timeline_quick_poll
                : R.string.timeline_entry);
        holder.time.setVisibility(View.GONE);
        // a quick poll reads its question
        Utils.setValueOrHide(item instanceof QuickPollTimeLineItem ? ((QuickPollTimeLineItem) item).entry.question : null,
                holder.text);
        holder.image.setOnClickListener(null);
        holder.image.setVisibility(View.GONE);
        holder.photos.setVisibility(View.GONE);
        holder.counts.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(null);
        // setOnClickListener(null) leaves the view clickable, with its touch feedback, so
        // clickability is turned off here.
        holder.itemView.setClickable(false);
    }

    /**
     * Every path to details goes through here, so each one also sends a reload request.
     */
    final void openDetails(BaseAppFragment fragment) {
        container.getBaseActivity().switchContent(fragment, true);
        updatesRequests.onNext(null);
    }

    static class TimeLineViewHolder extends RecyclerView.ViewHolder {

        final ImageView avatar;
        final TextView name;
        final TextView time;
        final TextView text;
        final ImageView image;
        final LinearLayout photos;
        final TextView counts;
        final int avatarSize;

        TimeLineViewHolder(View itemView) {
            super(itemView);
            // Views are looked up by hand, so a missing id gives null here, not an exception.
            avatar = ButterKnife.findById(itemView, R.id.photo_image_view);
            name = ButterKnife.findById(itemView, R.id.name);
            time = ButterKnife.findById(itemView, R.id.time);
            text = ButterKnife.findById(itemView, R.id.text);
            image = ButterKnife.findById(itemView, R.id.image_view);
            photos = ButterKnife.findById(itemView, R.id.photos);
            counts = ButterKnife.findById(itemView, R.id.counts);
            // In pixels, read once per holder; this is the size passed to the avatar loader.
            avatarSize = itemView.getResources().getDimensionPixelSize(R.dimen.margin_large);
        }
    }
}
