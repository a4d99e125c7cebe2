/*
 * Lists speakers in a sectioned list. A single SpeakerDelegate, registered both as the only
 * delegate and as the fallback, creates, binds and handles clicks for every item row. The
 * constructors chain down to one that takes a bookmarkable flag. The shorter ones default to
 * bookmarks on and an empty list. getSectionTitle supplies the one-letter label for the fast
 * scroller.
 */
package com.brivivel.android.app.adapters.guide;

import android.content.Context;
import android.view.ViewGroup;

import com.brivivel.android.app.adapters.base.BaseSectionedItemAdapter;
import com.brivivel.android.app.adapters.delegates.SpeakerDelegate;
import com.brivivel.android.app.model.features.items.Speaker;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.futuremind.recyclerviewfastscroll.SectionTitleProvider;

import java.util.Collections;
import java.util.List;

public class SpeakersAdapter extends BaseGuideSectionedAdapter<Speaker> implements SectionTitleProvider {
    private final com.hannesdorfmann.adapterdelegates3.AdapterDelegatesManager<List<Object>> delegatesManager;
    private final SpeakerDelegate delegate;

    public SpeakersAdapter(Context context,
                           FollowBookmarkController bookmarkController) {
        this(context, bookmarkController, Collections.<Speaker>emptyList());
    }

    public SpeakersAdapter(Context context,
                           FollowBookmarkController bookmarkController,
                           List<Speaker> items) {
        this(context, bookmarkController, items, true);
    }

    public SpeakersAdapter(Context context,
                           FollowBookmarkController bookmarkController,
                           List<Speaker> items,
                           boolean bookmarkable) {
        super(context);
        this.delegate = SpeakerDelegate.create(context, bookmarkController, this, bookmarkable);
        this.delegatesManager = new com.hannesdorfmann.adapterdelegates3.AdapterDelegatesManager<List<Object>>()
                .addDelegate(delegate)
                .setFallbackDelegate(delegate);

        setItems(items);
    }

    @Override
    public SpeakerDelegate.SpeakerViewHolder onCreateItemViewHolder(ViewGroup parent) {
        // View type 0 is passed because only one delegate exists; the cast works only if that
        // delegate returns a SpeakerViewHolder.
        return (SpeakerDelegate.SpeakerViewHolder) delegatesManager.onCreateViewHolder(parent, 0);
    }

    @Override
    public void onBindItemViewHolder(BaseSectionedItemAdapter.BaseSectionedViewHolder viewHolder,
                                     int position) {
        // The manager gets the whole inherited items list and the adapter position, so the
        // delegate reads from the same list the base adapter counts.
        delegatesManager.onBindViewHolder(items, position, viewHolder);
    }

    @Override
    public String getSectionTitle(int position) {
        // Returns the first character of the section title for this position. For example, a
        // section titled "Keynotes" gives "K". It returns null when there are no sections or the
        // position maps to a negative section index.
        return getSections() != null && getSectionForPosition(position) >= 0 ?
                getSections()[getSectionForPosition(position)].substring(0, 1) : null;
    }

    @Override
    public void setOnItemClickListener(rx.functions.Action1<Speaker> listener) {
        this.delegate.setClickListener(listener);
    }
}
