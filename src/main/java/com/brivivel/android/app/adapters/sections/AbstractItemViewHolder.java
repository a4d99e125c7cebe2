package com.brivivel.android.app.adapters.sections;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * A row holder of a sectioned list. The views are bound in the constructor, so subclasses can use
 * them right after super(itemView).
 */
public abstract class AbstractItemViewHolder<T> extends RecyclerView.ViewHolder {

    public AbstractItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Called on every bind, recycled holders included, so it must set every view it uses.
     */
    public abstract void onBindData(T data);
}
