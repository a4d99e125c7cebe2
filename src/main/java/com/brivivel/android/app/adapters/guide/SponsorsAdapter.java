/*
 * Lists sponsors in a sectioned list. A single SponsorDelegate, registered both as the only
 * delegate and as the fallback, creates, binds and handles clicks for every item row. The
 * constructors chain down to one that takes a bookmarkable flag. The shorter ones default to
 * bookmarks on and an empty list. getSectionTitle supplies the one-letter label for the fast
 * scroller.
 */
package com.brivivel.android.app.adapters.guide;

import android.content.Context;
import android.view.ViewGroup;

import com.brivivel.android.app.adapters.delegates.SponsorDelegate;
import com.brivivel.android.app.model.features.items.Sponsor;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.futuremind.recyclerviewfastscroll.SectionTitleProvider;

import java.util.Collections;
import java.util.List;

public class SponsorsAdapter extends BaseGuideSectionedAdapter<Sponsor> implements SectionTitleProvider {
    private final com.hannesdorfmann.adapterdelegates3.AdapterDelegatesManager<List<Object>> delegatesManager;
    private final SponsorDelegate delegate;

    public SponsorsAdapter(Context context,
                           FollowBookmarkController controller) {
        this(context, controller, Collections.<Sponsor>emptyList());
    }

    public SponsorsAdapter(Context context,
                           FollowBookmarkController controller,
                           List<Sponsor> items) {
        this(context, controller, items, true);
    }

    public SponsorsAdapter(Context context,
                           FollowBookmarkController bookmarkController,
                           List<Sponsor> items,
                           boolean bookmarkable) {
        super(context);
        this.delegate = SponsorDelegate.create(context, bookmarkController, this, bookmarkable);
        this.delegatesManager = new com.hannesdorfmann.adapterdelegates3.AdapterDelegatesManager<List<Object>>()
                .addDelegate(delegate)
                .setFallbackDelegate(delegate);

        setItems(items);
    }

    @Override
    protected BaseSectionedViewHolder onCreateItemViewHolder(ViewGroup parent) {
        // Always asks for view type 0, since the single delegate serves every row.
        return (BaseSectionedViewHolder) delegatesManager.onCreateViewHolder(parent, 0);
    }

    @Override
    protected void onBindItemViewHolder(BaseSectionedViewHolder viewHolder,
                                        int position) {
        delegatesManager.onBindViewHolder(items, position, viewHolder);
    }

    @Override
    public String getSectionTitle(int position) {
        // Gives the first letter of the section title for this position, for example "Gold" gives
        // "G". It gives null when there are no sections or the section index is negative.
        return getSections() != null && getSectionForPosition(position) >= 0 ?
                getSections()[getSectionForPosition(position)].substring(0, 1) : null;
    }

    /**
     * Passes the flag straight to the delegate; rows that are already bound are not redrawn here.
     */
    public void setShowLevel(boolean showLevel) {
        this.delegate.setShowLevel(showLevel);
    }

    @Override
    public void setOnItemClickListener(rx.functions.Action1<Sponsor> listener) {
        this.delegate.setClickListener(listener);
        // Rebinds all rows so that holders already on screen pick up the new listener.
        notifyDataSetChanged();
    }
}
