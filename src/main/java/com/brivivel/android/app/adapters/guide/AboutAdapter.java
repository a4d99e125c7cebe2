/*
 * Lists about-guide sections as tappable titles in a RecyclerView. Items arrive through swap,
 * either from the two-argument constructor or from a later call. Each row is inflated from
 * adapter_item_about and shows the section title. A tap passes that row's section to the listener
 * set through setOnClicklListener, which is read at tap time, so a listener set after binding
 * still receives taps.
 */
package com.brivivel.android.app.adapters.guide;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.base.ListRecyclerViewAdapter;
import com.brivivel.android.app.model.features.items.AboutSection;

import java.util.List;

import rx.functions.Action1;

public class AboutAdapter extends ListRecyclerViewAdapter<AboutSection, AboutAdapter.AboutSectionViewHolder> {

    private final Context ctx;

    /**
     * Package-private so the static onItemClick can read it. It stays null until a listener is
     * set, and until then taps do nothing.
     */
    Action1<AboutSection> mListener;

    public AboutAdapter(Context ctx) {
        this.ctx = ctx;
    }

    public AboutAdapter(Context ctx, List<AboutSection> items) {
        this(ctx);
        swap(items);
    }

    @Override
    public AboutSectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(ctx);

        // attachToRoot is false because the RecyclerView attaches the row itself; parent is passed
        // only so the row's layout params resolve against it.
        return new AboutSectionViewHolder(inflater.inflate(R.layout.adapter_item_about, parent, false));
    }

    @Override
    public void onBindViewHolder(AboutSectionViewHolder holder, int position) {
        final AboutSection item = getItem(position);
        holder.textView.setText(item.title);
        // The click looks the item up again by the position captured at bind time instead of
        // reusing the item local.
        holder.itemView.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.call(getItem(position));
            }
        });
    }

    // Body of AboutItemClickListener; does the same as the click lambda in onBindViewHolder
    static void onItemClick(AboutAdapter adapter, int position, View view) {
        if (adapter.mListener != null) {
            adapter.mListener.call(adapter.getItem(position));
        }
    }

    public void setOnClicklListener(Action1<AboutSection> listener) {
        mListener = listener;
    }

    static class AboutSectionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text)
        TextView textView;

        AboutSectionViewHolder(View itemView) {
            super(itemView);
            // Binds the text field in the constructor, so the holder is usable as soon as
            // onCreateViewHolder returns it.
            ButterKnife.bind(this, itemView);
        }
    }
}
