/*
 * Shows places in a sectioned list whose rows show name, address, a group pin icon and an optional
 * bookmark button. Entries live in the inherited items list. setPlacesGroups rebuilds that list so
 * that each group's name comes just before its places, and the two overrides create and fill the
 * place rows. The FollowBookmarkController draws the bookmark state and calls back to redraw the
 * row when that state changes.
 */
package com.brivivel.android.app.adapters.guide;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.features.items.Group;
import com.brivivel.android.app.model.features.items.Place;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;

import java.util.List;

public class PlacesAdapter extends BaseGuideSectionedAdapter<Place> {
    private FollowBookmarkController bookmarkController;
    /**
     * Defaults to true; setShowBookmark changes only this flag and does not redraw rows that are
     * already bound.
     */
    private boolean showBookmark = true;

    public PlacesAdapter(Context context,
                         FollowBookmarkController bookmarkController) {
        super(context);
        this.bookmarkController = bookmarkController;
    }

    public PlacesAdapter(Context context,
                         FollowBookmarkController bookmarkController,
                         List<Place> items) {
        this(context, bookmarkController);
        setItems(items);
    }

    protected PlacesViewHolder createPlaceViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_place, parent, false);
        return new PlacesViewHolder(view);
    }

    @Override
    protected BaseSectionedViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return createPlaceViewHolder(parent);
    }

    @Override
    protected void onBindItemViewHolder(BaseSectionedViewHolder viewHolder, final int position) {
        if (viewHolder instanceof PlacesViewHolder) {
            PlacesViewHolder holder = (PlacesViewHolder) viewHolder;
            final Place place = getItem(position);

            Utils.setValueOrHide(place.name, holder.nameTextView);
            Utils.setValueOrHide(place.address, holder.addressTextView);
            holder.mapPin.setImageDrawable(context.getResources().getDrawable(place.getGroupIcon(context)));

            // The place is captured when the row is bound, so a click reports the item that row
            // showed at that time.
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.call(place);
                    }
                });
            }

            if (showBookmark) {
                // The callback redraws this row after a bookmark change, using the position
                // captured when the row was bound.
                bookmarkController.bindBookmarkButton(place, holder.bookmarksButton, new rx.functions.Action0() {
                    @Override
                    public void call() {
                        notifyItemChanged(position);
                    }
                });
            } else {
                // INVISIBLE rather than GONE keeps the button's space, so hiding it does not shift
                // the row layout.
                holder.bookmarksButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setPlacesGroups(List<Pair<Group, List<Place>>> places) {
        // Replaces the whole contents: for each pair the group's name is added first, then its
        // places in order, so two groups with 2 and 3 places give 7 entries.
        items.clear();
        for (Pair<Group, List<Place>> group : places) {
            items.add(group.first.name);
            for (Place place : group.second) {
                items.add(place);
            }
        }
        notifyDataSetChanged();
    }

    public void setShowBookmark(boolean showBookmark) {
        this.showBookmark = showBookmark;
    }

    static class PlacesViewHolder extends BaseSectionedViewHolder {
        @BindView(R.id.name_text_view)
        TextView nameTextView;
        @BindView(R.id.address_text_view)
        TextView addressTextView;
        @BindView(R.id.map_pin)
        ImageView mapPin;
        @BindView(R.id.bookmark_button)
        ImageView bookmarksButton;

        PlacesViewHolder(View v) {
            super(v);

            ButterKnife.bind(this, v);
        }
    }
}
