package com.brivivel.android.app.adapters.sections.action;

import android.support.v7.widget.RecyclerView;

import com.brivivel.android.app.adapters.sections.SectionedItem;

import java.util.Arrays;
import java.util.List;

/**
 * Passes each bound row to all of its listeners, in the order given, so one adapter hook serves
 * several kinds of rows.
 */
public class CompositeActionListenerImpl<VH extends RecyclerView.ViewHolder, I extends SectionedItem>
        implements ItemActionListener<VH, I> {

    private final List<ItemActionListener<VH, I>> listeners;

    @SafeVarargs
    public CompositeActionListenerImpl(ItemActionListener<VH, I>... listeners) {
        // A fixed-size list over the given array; with no listeners addAction does nothing.
        this.listeners = Arrays.asList(listeners);
    }

    @Override
    public void addAction(VH holder, I item) {
        for (ItemActionListener<VH, I> listener : listeners) {
            // Each listener filters by item itself, so all of them are called for every row.
            listener.addAction(holder, item);
        }
    }
}
