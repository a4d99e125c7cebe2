/*
 * Base for RecyclerView adapter delegates that each handle one model class within a shared
 * List<Object>: isForViewType claims positions whose element is an instance of that class, and
 * onBindViewHolder casts the element and holder, passes them to the subclass's bindItemView, then
 * wires an optional click callback.
 */
package com.brivivel.android.app.adapters.delegates;

import android.support.v7.widget.RecyclerView;

import com.brivivel.android.app.adapters.base.BaseSectionedItemAdapter;

import java.util.List;

public abstract class BaseGuideDelegate<Item, ItemViewHolder extends BaseSectionedItemAdapter.BaseSectionedViewHolder> extends com.hannesdorfmann.adapterdelegates3.AdapterDelegate<List<Object>> {
    private final Class<Item> itemClass;
    rx.functions.Action1<Item> clickListener;

    public BaseGuideDelegate setClickListener(rx.functions.Action1<Item> clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    protected BaseGuideDelegate(Class<Item> itemClass) {
        this.itemClass = itemClass;
    }

    @Override
    protected boolean isForViewType(List<Object> items, int position) {
        // isInstance also matches subclasses, and a null element never matches.
        return itemClass.isInstance(items.get(position));
    }

    @Override
    protected void onBindViewHolder(List<Object> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        Object item = items.get(position);
        final BaseSectionedItemAdapter.BaseSectionedViewHolder baseSectionedViewHolder = (BaseSectionedItemAdapter.BaseSectionedViewHolder) holder;
        bindItemView((ItemViewHolder) baseSectionedViewHolder, (Item) item, position);
        // Checked once per bind, so setClickListener must run before rows are bound for them to
        // get a click listener.
        if (clickListener != null) {
            baseSectionedViewHolder.itemView.setOnClickListener(GuideItemClickListener.create(this, item));
        }
    }

    abstract void bindItemView(ItemViewHolder holder, Item item, int position);
}
