package com.brivivel.android.app.adapters.base;

import android.content.Context;

import java.util.List;

/**
 * A list adapter over a list that is given once and never changes; each row is the layout resource
 * bound through a holder of holderClass.
 */
public abstract class ImmutableListCustomViewAdapter<T, H> extends AbstractCustomViewAdapter<T, H> {

    private final List<T> items;

    public ImmutableListCustomViewAdapter(Context context, int resource, List<T> items, Class<H> holderClass) {
        super(context, resource, holderClass);
        // Held as given, not copied, so the caller must not change the list afterwards; nothing
        // here would notify the view.
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }
}
