package com.brivivel.android.app.adapters.base;

import android.support.v7.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * A RecyclerView adapter over one list of items; subclasses create and bind the rows.
 */
public abstract class ListRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Starts empty, so counts are 0 before the first swap.
     */
    private List<T> items = Collections.emptyList();

    public ListRecyclerViewAdapter() {
    }

    /**
     * Shows the given list, kept as given, in place of the current one.
     */
    public void swap(List<T> items) {
        // Held as given, not copied, and must not be null, since getItemCount reads its size.
        // Every row is rebound.
        this.items = items;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
