package com.brivivel.android.app.adapters.sections.action;

import android.support.v7.widget.RecyclerView;

import com.brivivel.android.app.adapters.sections.SectionedItem;

/**
 * Gives a bound row its actions. The adapter calls it after each bind, so a listener decides by
 * the item which rows it serves.
 */
public interface ItemActionListener<VH extends RecyclerView.ViewHolder, I extends SectionedItem> {

    /**
     * Runs on every bind, so it must replace, not add to, earlier actions.
     */
    void addAction(VH holder, I item);
}
