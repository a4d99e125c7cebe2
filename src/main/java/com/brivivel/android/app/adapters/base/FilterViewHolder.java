package com.brivivel.android.app.adapters.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

/**
 * A row of a filter list with a check image that shows whether the filter is selected.
 */
public class FilterViewHolder extends RecyclerView.ViewHolder {

    private final ImageView checkView;

    public FilterViewHolder(View itemView, ImageView checkView) {
        super(itemView);
        this.checkView = checkView;
    }

    /**
     * The holder keeps no selection state, so each bind has to set the image, or a recycled row
     * keeps the previous row's mark.
     */
    public void setDrawable(int drawableRes) {
        checkView.setImageResource(drawableRes);
    }
}
