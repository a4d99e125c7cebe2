package com.brivivel.android.app.adapters.navigation;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * A row of the drawer menu. The views are bound in the constructor; a row that can be chosen shows
 * whether it is the selected one.
 */
public abstract class AbstractNavigationViewHolder<T> extends RecyclerView.ViewHolder {

    public AbstractNavigationViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public abstract void onBindData(T data);

    /**
     * Overrides that restyle the row must call this, so itemView's selected state matches the
     * colours.
     */
    public void setSelected(boolean selected) {
        itemView.setSelected(selected);
    }
}
