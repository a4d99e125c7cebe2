/*
 * Shows exhibitors in a sectioned guide list with fast-scroll section titles. All row creation and
 * binding go to a single ExhibitorDelegate. It is registered as both the normal and the fallback
 * delegate of an AdapterDelegatesManager, so every item reaches it whatever its type. The delegate
 * receives this adapter and the bookmark controller and also holds the item click listener, which
 * is why changing the listener rebinds every row.
 */
package com.brivivel.android.app.adapters.guide;

import android.content.Context;
import android.view.ViewGroup;

import com.brivivel.android.app.adapters.base.BaseSectionedItemAdapter;
import com.brivivel.android.app.adapters.delegates.ExhibitorDelegate;
import com.brivivel.android.app.model.features.items.Exhibitor;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.futuremind.recyclerviewfastscroll.SectionTitleProvider;

import java.util.Collections;
import java.util.List;

import rx.functions.Action1;

public class ExhibitorsAdapter extends BaseGuideSectionedAdapter<Exhibitor>
        implements SectionTitleProvider {

    private final com.hannesdorfmann.adapterdelegates3.AdapterDelegatesManager<List<Object>> delegatesManager;
    private final ExhibitorDelegate delegate;

    public ExhibitorsAdapter(Context context,
                             FollowBookmarkController followBookmarkController) {
        // Starts with an empty exhibitor list.
        this(context, followBookmarkController, Collections.emptyList());
    }

    public ExhibitorsAdapter(Context context,
                             FollowBookmarkController followBookmarkController,
                             List<Exhibitor> exhibitors) {
        // Section headers are shown unless the four-argument constructor is told otherwise.
        this(context, followBookmarkController, exhibitors, true);
    }

    public ExhibitorsAdapter(Context context,
                             FollowBookmarkController followBookmarkController,
                             List<Exhibitor> exhibitors,
                             boolean showSectionHeaders) {
        super(context);

        delegate = ExhibitorDelegate.create(
                context,
                showSectionHeaders,
                this,
                followBookmarkController
        );

        // Registering the delegate as fallback too means an item it declines is still handled by
        // it, rather than leaving the manager with no delegate for that item.
        delegatesManager = new com.hannesdorfmann.adapterdelegates3.AdapterDelegatesManager<List<Object>>()
                .addDelegate(delegate)
                .setFallbackDelegate(delegate);

        setItems(exhibitors);
    }

    @Override
    public BaseSectionedItemAdapter.BaseSectionedViewHolder onCreateItemViewHolder(ViewGroup parent) {
        // View type 0 is passed for every row, which is the type the first added delegate gets, so
        // this delegate creates each holder. The cast relies on it returning a
        // BaseSectionedViewHolder.
        return (BaseSectionedItemAdapter.BaseSectionedViewHolder) delegatesManager.onCreateViewHolder(parent, 0);
    }

    @Override
    public void onBindItemViewHolder(BaseSectionedItemAdapter.BaseSectionedViewHolder holder, int position) {
        delegatesManager.onBindViewHolder(items, position, holder);
    }

    @Override
    public String getSectionTitle(int position) {
        // Returns the first character of the section title for the position, so a section "Acme"
        // gives "A". It returns null when there are no sections or the position maps to a negative
        // section index.
        return getSections() != null && getSectionForPosition(position) >= 0
                ? getSections()[getSectionForPosition(position)].substring(0, 1)
                : null;
    }

    @Override
    public void setOnItemClickListener(Action1<Exhibitor> listener) {
        // The new listener reaches existing rows only when they are bound again, hence the full
        // notifyDataSetChanged.
        delegate.setClickListener(listener);
        notifyDataSetChanged();
    }
}
