/*
 * Shows stripped attendee records with name, optional company and position, and an avatar that
 * falls back to a letters drawable. swap replaces the list and redraws every row. Stable ids come
 * from passing each record's id through one IdGenerator, so RecyclerView can match rows across
 * swaps. Clicks report the bound record to an optional listener.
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
import com.brivivel.android.app.model.attendee.AttendeeStripped;
import com.brivivel.android.app.utils.AvatarUtils;
import com.brivivel.android.app.utils.IdGenerator;
import com.brivivel.android.app.utils.Utils;

import java.util.Collections;
import java.util.List;

import rx.functions.Action1;

public class MentionsAdapter extends RecyclerView.Adapter<MentionsAdapter.MentionsViewHolder> {
    private final LayoutInflater inflater;
    private final Context context;
    private final AvatarUtils.AvatarHoldersHelper<MentionsViewHolder> mLettersAvatarHelper;
    private final IdGenerator<String> idGenerator;
    private List<AttendeeStripped> items;

    private boolean hideProfileCompany;
    private boolean hideProfilePosition;
    Action1<AttendeeStripped> onItemClickListener;

    public MentionsAdapter(Context context) {
        this.context = context;
        // Empty until the first swap, so the count is zero before that.
        this.items = Collections.emptyList();
        this.inflater = LayoutInflater.from(context);
        this.mLettersAvatarHelper = new AvatarUtils.AvatarHoldersHelper<>();
        this.idGenerator = new IdGenerator<>();
        // Set in the constructor, before any observer is attached; getItemId supplies the ids.
        setHasStableIds(true);
    }

    public void swap(List<AttendeeStripped> items) {
        // Keeps the caller's list itself rather than a copy, so later changes to it show up on the
        // next bind.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public MentionsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MentionsViewHolder(inflater.inflate(R.layout.adapter_item_attendee_mention, parent, false));
    }

    @Override
    public void onBindViewHolder(MentionsViewHolder holder, int position) {
        AttendeeStripped item = getItem(position);
        Utils.setValueOrHide(item.getName(), holder.name);
        // Company and position take the hide flags set through setProfileFieldsVisibility.
        Utils.setValueOrHide(item.company, holder.company, hideProfileCompany);
        Utils.setValueOrHide(item.position, holder.position, hideProfilePosition);
        // A new attrs function is created on each bind.
        BitmapDrawable defaultDrawable = mLettersAvatarHelper.getAvatarDrawable(context, holder, holder.icon, item, MentionsAttrsFunc.create(), holder.dSize);
        AvatarUtils.loadAvatarOrDefault(context, item.getIconUrl(), holder.icon, defaultDrawable, holder.dSize);

        holder.itemView.setOnClickListener(MentionsItemClickListener.create(this, position));
    }

    // Attributes used to build the letters avatar
    static String[] getAvatarAttrs(AttendeeStripped stripped) {
        // Three attrs here, without the icon that the leaderboard version adds.
        return new String[]{stripped.firstName, stripped.lastName, stripped.id};
    }

    // Body of the item click listener created in onBindViewHolder
    static void onItemClick(MentionsAdapter adapter, int position, View view) {
        // The listener is optional here, so clicks before setOnItemClickListener do nothing.
        if (adapter.onItemClickListener != null) {
            adapter.onItemClickListener.call(adapter.getItem(position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public long getItemId(int position) {
        // The same id string yields the same generator result across swaps, which keeps stable ids
        // consistent.
        return idGenerator.getId(items.get(position).getId());
    }

    static class MentionsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name)
        TextView name;

        @BindView(R.id.position)
        TextView position;

        @BindView(R.id.company)
        TextView company;

        @BindView(R.id.icon)
        ImageView icon;

        @BindDimen(R.dimen.margin_large)
        int dSize;

        MentionsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Takes effect on the next bind; no refresh is triggered here.
     */
    public void setProfileFieldsVisibility(boolean hideProfileCompany, boolean hideProfilePosition) {
        this.hideProfileCompany = hideProfileCompany;
        this.hideProfilePosition = hideProfilePosition;
    }

    public AttendeeStripped getItem(int position) {
        return items.get(position);
    }

    public void setOnItemClickListener(Action1<AttendeeStripped> listener) {
        this.onItemClickListener = listener;
    }
}
