package com.brivivel.android.app.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows fixed header views above the rows of another adapter. The wrapped adapter keeps its own
 * positions: its row n is shown at n plus the number of headers, and its changes are passed on
 * with that offset.
 */
public class HeaderViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header n has the view type HEADER_VIEW_TYPE + n, far below the types an adapter uses, so
     * that the one holder of each header is the only one reused for it.
     */
    private static final int HEADER_VIEW_TYPE = Integer.MIN_VALUE;

    private final List<View> headers;
    private final RecyclerView.Adapter adapter;

    public HeaderViewAdapter(List<View> headers, RecyclerView.Adapter adapter) {
        // Copied, so later changes to the caller's list cannot shift positions this adapter has
        // already reported.
        this.headers = new ArrayList<>(headers);
        this.adapter = adapter;
        // Header ids never change, so whether ids are stable depends only on the wrapped adapter.
        setHasStableIds(adapter.hasStableIds());
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // A full change stays a full change, and it covers the header rows too.
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // With 2 headers, a change to wrapped rows 3 and 4 is reported for rows 5 and 6
                // here.
                notifyItemRangeChanged(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + headers.size(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // RecyclerView moves one row at a time
                notifyItemMoved(fromPosition + headers.size(), toPosition + headers.size());
            }
        });
    }

    @Override
    public int getItemCount() {
        return headers.size() + adapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            // With 2 headers, position 1 gets the type Integer.MIN_VALUE + 1.
            return HEADER_VIEW_TYPE + position;
        }
        return adapter.getItemViewType(position - headers.size());
    }

    @Override
    public long getItemId(int position) {
        if (position < headers.size()) {
            // negative, so that no id of the wrapped adapter's rows matches a header's
            return -1 - position;
        }
        return adapter.getItemId(position - headers.size());
    }

    @Override
    @SuppressWarnings("unchecked")
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // For any non-negative type the subtraction wraps to a negative number, so only header
        // types pass the range check. For example, type 0 gives Integer.MIN_VALUE.
        int header = viewType - HEADER_VIEW_TYPE;
        if (header >= 0 && header < headers.size()) {
            return new HeaderViewHolder(headers.get(header));
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header holders are left as they were given; only the wrapped adapter's rows are bound,
        // at their own positions.
        if (!(holder instanceof HeaderViewHolder)) {
            adapter.onBindViewHolder(holder, position - headers.size());
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof HeaderViewHolder)) {
            // The wrapped adapter is told only about holders it created itself.
            adapter.onViewRecycled(holder);
        }
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
