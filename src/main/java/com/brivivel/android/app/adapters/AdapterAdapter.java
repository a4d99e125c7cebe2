package com.brivivel.android.app.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Shows the rows of a RecyclerView adapter in a ListView: each row is created and bound by the
 * wrapped adapter through its own view holders, kept as the row views' tags. The wrapped
 * adapter's changes (e.g. a row rebound after its star changed) refresh the list.
 */
public class AdapterAdapter<VH extends RecyclerView.ViewHolder, A extends RecyclerView.Adapter<VH> & AdapterAdapter.ItemAdapter>
        extends BaseAdapter {

    /**
     * A RecyclerView adapter that also gives the item shown at a position.
     */
    public interface ItemAdapter {
        Object getItem(int position);
    }

    private final A adapter;
    private final int viewTypeCount;

    /**
     * @param viewTypeCount how many view types the wrapped adapter uses; they must be 0 to
     *                      viewTypeCount - 1
     */
    public AdapterAdapter(A adapter, int viewTypeCount) {
        this.adapter = adapter;
        this.viewTypeCount = viewTypeCount;
        // Every kind of change from the wrapped adapter becomes a full refresh, since a
        // BaseAdapter can only report that its whole data set changed.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getCount() {
        return adapter.getItemCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids pass through unchanged; hasStableIds tells the ListView whether it may rely on them
        // across refreshes.
        return adapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        // ListView keeps one recycle bin per type from 0 to this count minus one, so a wrapped
        // type outside that range cannot be recycled.
        return viewTypeCount;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        // a ListView hands back only rows of the same view type, so the tagged holder fits
        VH holder = convertView != null ? (VH) convertView.getTag() : null;
        // A row made here stores its holder in its own tag, so the next reuse of that view finds
        // the holder again.
        if (holder == null) {
            holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
            holder.itemView.setTag(holder);
        }
        // Runs for new and reused rows alike, because a reused row still shows the data of its
        // earlier position.
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }
}
