// Stand-in for RecyclerViewMergeAdapter (me.mvdw.recyclerviewmergeadapter, not served by any
// registry). It holds only the members the app calls.
package me.mvdw.recyclerviewmergeadapter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows several adapters, and single views, one after another in one RecyclerView. Each
 * sub-adapter's view types get their own merged view types, and its change notifications are
 * passed on shifted by the number of items before it.
 */
@SuppressWarnings("unchecked")
public class RecyclerViewMergeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<RecyclerView.Adapter> adapters = new ArrayList<>();
    /** Merged view type n stands for viewTypes.get(n). */
    private final List<ViewTypeKey> viewTypes = new ArrayList<>();
    private final Map<ViewTypeKey, Integer> mergedViewTypes = new HashMap<>();

    /**
     * The context is not needed by this stand-in.
     */
    public RecyclerViewMergeAdapter(Context context) {
    }

    /**
     * Appends a single view as a row of its own.
     */
    public void addView(View view) {
        addAdapter(new ViewsAdapter(view));
    }

    /**
     * Appends an adapter after the ones added before.
     */
    public void addAdapter(final RecyclerView.Adapter adapter) {
        adapters.add(adapter);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(offsetOf(adapter) + positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(offsetOf(adapter) + positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(offsetOf(adapter) + positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(offsetOf(adapter) + positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // RecyclerView can only be told of single-item moves.
                if (itemCount == 1) {
                    int offset = offsetOf(adapter);
                    notifyItemMoved(offset + fromPosition, offset + toPosition);
                } else {
                    notifyDataSetChanged();
                }
            }
        });
        notifyDataSetChanged();
    }

    /**
     * Finds the sub-adapter that shows the given merged position, and the position inside it.
     */
    public LocalAdapter getAdapterOffsetForItem(int position) {
        int offset = 0;
        for (RecyclerView.Adapter adapter : adapters) {
            int count = adapter.getItemCount();
            if (position >= offset && position < offset + count) {
                return new LocalAdapter(adapter, position - offset);
            }
            offset += count;
        }
        throw new IndexOutOfBoundsException("Position " + position + ", item count " + offset);
    }

    private int offsetOf(RecyclerView.Adapter adapter) {
        int offset = 0;
        for (RecyclerView.Adapter a : adapters) {
            if (a == adapter) {
                break;
            }
            offset += a.getItemCount();
        }
        return offset;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (RecyclerView.Adapter adapter : adapters) {
            count += adapter.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        LocalAdapter local = getAdapterOffsetForItem(position);
        ViewTypeKey key = new ViewTypeKey(local.mAdapter, local.mAdapter.getItemViewType(local.mLocalPosition));
        Integer merged = mergedViewTypes.get(key);
        if (merged == null) {
            merged = viewTypes.size();
            viewTypes.add(key);
            mergedViewTypes.put(key, merged);
        }
        return merged;
    }

    @Override
    public long getItemId(int position) {
        LocalAdapter local = getAdapterOffsetForItem(position);
        return local.mAdapter.getItemId(local.mLocalPosition);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewTypeKey key = viewTypes.get(viewType);
        return key.adapter.onCreateViewHolder(parent, key.viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LocalAdapter local = getAdapterOffsetForItem(position);
        local.mAdapter.onBindViewHolder(holder, local.mLocalPosition);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        LocalAdapter local = getAdapterOffsetForItem(position);
        local.mAdapter.onBindViewHolder(holder, local.mLocalPosition, payloads);
    }

    /**
     * A sub-adapter and a position inside it.
     */
    public static class LocalAdapter {
        public RecyclerView.Adapter mAdapter;
        public int mLocalPosition;

        public LocalAdapter(RecyclerView.Adapter adapter, int localPosition) {
            mAdapter = adapter;
            mLocalPosition = localPosition;
        }
    }

    /**
     * Holds a view added with addView, as a single row.
     */
    public static class ViewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final View view;

        public ViewsAdapter(View view) {
            this.view = view;
        }

        @Override
        public int getItemCount() {
            return 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }
    }

    private static final class ViewTypeKey {
        final RecyclerView.Adapter adapter;
        final int viewType;

        ViewTypeKey(RecyclerView.Adapter adapter, int viewType) {
            this.adapter = adapter;
            this.viewType = viewType;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof ViewTypeKey)) {
                return false;
            }
            ViewTypeKey other = (ViewTypeKey) o;
            return adapter == other.adapter && viewType == other.viewType;
        }

        @Override
        public int hashCode() {
            return 31 * System.identityHashCode(adapter) + viewType;
        }
    }
}
