package com.brivivel.android.app.adapters.guide;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * The news rows: only the view holder that its committed binding fills.
 */
public class NewsAdapter {

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView photoImageView;
        ImageView placeholderImageView;
        TextView timeTextView;
        TextView titleTextView;
        TextView descriptionTextView;

        /**
         * Binding runs in the constructor, so the fields are set before any data is bound.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
