/*
 * Recycler adapter for filter rows drawn as checkboxes. A row shows the active checkbox when its
 * key from getFilterKey is in the selectedFilters set and the empty one otherwise. Rows for which
 * isGroupItem holds report view type 1 and the others report 0.
 */
package com.brivivel.android.app.adapters.base;

import android.content.Context;

import com.brivivel.android.app.R;

import java.util.Set;

public abstract class CheckableFilterAdapter<F, FH extends FilterViewHolder> extends ListRecyclerViewAdapter<F, FH> {

    /**
     * The set is kept by reference, so changes made to it elsewhere show on the next bind.
     */
    private final Set<String> selectedFilters;
    /**
     * Package-private so FilterClickListener can call it.
     */
    rx.functions.Action1<F> listener;

    protected final Context context;


    public CheckableFilterAdapter(Context context, Set<String> selectedFilters) {
        super();
        this.context = context;
        this.selectedFilters = selectedFilters;
    }

    @Override
    public void onBindViewHolder(FH holder, int position) {
        F item = getItem(position);

        if (selectedFilters.contains(getFilterKey(item))) {
            holder.setDrawable(R.drawable.ic_checkbox_active);
        } else {
            holder.setDrawable(R.drawable.ic_checkbox);
        }

        if (listener != null) {
            holder.itemView.setOnClickListener(FilterClickListener.create(this, item));
        }
    }

    @Override
    public int getItemViewType(int position) {
        F item = getItem(position);
        return isGroupItem(item) ? 1 : 0;
    }

    protected abstract String getFilterKey(F item);

    protected abstract boolean isGroupItem(F filterItem);

    public void setOnItemClickListener(rx.functions.Action1<F> listener) {
        this.listener = listener;
    }

}
