package com.brivivel.android.app.adapters.guide;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.List;

import twitter4j.Status;

/**
 * The tweets of the Twitter feed, newest first as given. A retweet shows the original tweet and
 * its author, with the name of who retweeted it.
 */
public class TwitterAdapter extends RecyclerView.Adapter<TwitterAdapter.ViewHolder> {

    private final Context context;
    private final LayoutInflater inflater;
    private List<Status> statuses = Collections.emptyList();

    public TwitterAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Ids are the tweet ids, so one list must not hold the same tweet twice.
        setHasStableIds(true);
    }

    /**
     * Shows the given tweets, kept as given, in place of the current ones.
     */
    public void setStatuses(List<Status> statuses) {
        this.statuses = statuses;
        notifyDataSetChanged();
    }

    public Status getItem(int position) {
        return statuses.get(position);
    }

    @Override
    public int getItemCount() {
        return statuses.size();
    }

    @Override
    public long getItemId(int position) {
        return statuses.get(position).getId();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.adapter_item_tweet, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Status status = getItem(position);
        // A retweet whose original is missing is shown as the retweet itself.
        Status shown = status.isRetweet() && status.getRetweetedStatus() != null
                ? status.getRetweetedStatus() : status;

        holder.text.setText(shown.getText());
        holder.username.setText(shown.getUser() != null ? shown.getUser().getName() : null);
        // shown differs from status only for a resolved retweet; without a retweeting user the
        // line is hidden.
        if (shown != status && status.getUser() != null) {
            holder.usernameRt.setText(context.getString(R.string.retweeted_by_s, status.getUser().getName()));
            holder.usernameRt.setVisibility(View.VISIBLE);
        } else {
            holder.usernameRt.setVisibility(View.GONE);
        }
        holder.time.setText(shown.getCreatedAt() != null
                ? DateUtils.getRelativeTimeSpanString(shown.getCreatedAt().getTime()) : null);

        // the source is the link of the app the tweet was sent from; only its text is shown
        String source = TextUtils.isEmpty(shown.getSource()) ? null
                : Html.fromHtml(shown.getSource()).toString();
        // fromHtml drops the link markup and keeps its text; a source with no text hides the row.
        Utils.setValueOrHide(TextUtils.isEmpty(source) ? null : context.getString(R.string.via_s, source),
                holder.source);

        // Without a user the url is null and Picasso shows the placeholder; fit() waits for the
        // view's measured size.
        Picasso.with(context)
                .load(shown.getUser() != null ? shown.getUser().getBiggerProfileImageURL() : null)
                .placeholder(R.drawable.wide_guide_placeholder)
                .error(R.drawable.wide_guide_placeholder)
                .fit()
                .centerCrop()
                .into(holder.imageView);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.username)
        TextView username;
        @BindView(R.id.rt_username)
        TextView usernameRt;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.icon)
        ImageView imageView;
        @BindView(R.id.source)
        TextView source;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
