/*
 * RecyclerView adapter that mixes section headers and items in one flat list, with headers as
 * plain strings and items as Identifiable objects. setItems replaces the list, rebuilds the
 * section index and notifies. View type 1 marks a header and 0 an item, which routes creation and
 * binding to the header holder or to the abstract item hooks. The section arrays answer the
 * StickyHeaderSectionIndexer queries that StickyHeaderLayout uses.
 */
package com.brivivel.android.app.adapters.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.data.Identifiable;
import com.brivivel.android.app.utils.DataUtils;
import com.brivivel.android.app.utils.IdGenerator;
import com.brivivel.android.app.utils.StickyHeaderSectionIndexer;
import com.brivivel.android.app.widget.StickyHeaderLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSectionedItemAdapter<T extends Identifiable> extends RecyclerView
        .Adapter<BaseSectionedItemAdapter.BaseSectionedViewHolder> implements StickyHeaderSectionIndexer {

    //region Fields
    protected Context context;
    public rx.functions.Action1<T> itemClickListener;
    /**
     * Holds String headers and T items side by side, which is why reads go through Object and
     * instanceof checks.
     */
    protected List<Object> items;
    private IdGenerator<String> idGenerator;

    /**
     * For each list position, the index of the section it falls under, or -1 before the first
     * header.
     */
    private int[] itemSections;
    private String[] sections;
    /**
     * List position of each header, in section order.
     */
    private List<Integer> sectionPositions;
    //endregion

    //region Initialization

    protected BaseSectionedItemAdapter(Context context) {
        this.context = context;
        idGenerator = new IdGenerator<>();
        items = new ArrayList<>();
        // Stable ids let RecyclerView keep views matched to rows across notifyDataSetChanged.
        setHasStableIds(true);
    }
    //endregion

    //region Other methods

    @Override
    public final BaseSectionedViewHolder onCreateViewHolder(ViewGroup parent,
                                                            int viewType) {
        if (viewType == 0) {
            return onCreateItemViewHolder(parent);
        } else {
            return createSectionHeaderViewHolder(parent);
        }
    }

    @Override
    public final void onBindViewHolder(BaseSectionedViewHolder holder,
                                       int position) {
        if (holder instanceof SectionHeaderViewHolder) {
            bindSectionHeader(holder, position);
        } else {
            onBindItemViewHolder(holder, position);
        }
    }

    /**
     * The section data is cleared and rebuilt from scratch on each call, so it matches the new
     * list.
     */
    public void setItems(List<T> newItems) {
        items.clear();
        clearSections();

        items.addAll(newItems);

        buildSections();

        notifyDataSetChanged();
    }

    /**
     * Flattens grouped data into one list where each group name is followed by that group's items;
     * groups A and B give A, a1, a2, B, b1. The raw list lets the strings pass through
     * setItems(List<T>).
     */
    public void setItems(DataUtils.SortedData<T> groupedData) {
        List collapsedItems = new ArrayList<>();
        for (String section : groupedData.groups) {
            collapsedItems.add(section);
            collapsedItems.addAll(groupedData.data.get(section));
        }
        setItems(collapsedItems);
    }

    public T getItem(int position) {
        return (T) items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // section headers are stored as plain strings among the items
        return items.get(position) instanceof String ? 1 : 0;
    }

    /**
     * Ids come from idGenerator, keyed by the header text for headers and by getId() for items, so
     * the same key maps to the same id across updates.
     */
    @Override
    public long getItemId(int position) {
        Object item = items.get(position);
        if (item instanceof String) {
            return idGenerator.getId((String) item);
        } else if (item instanceof Identifiable) {
            return idGenerator.getId(((Identifiable) item).getId());
        } else {
            return super.getItemId(position);
        }
    }

    /**
     * Notifies so rows that are already bound pick up the new listener.
     */
    public void setOnItemClickListener(rx.functions.Action1<T> listener) {
        this.itemClickListener = listener;
        notifyDataSetChanged();
    }

    protected SectionHeaderViewHolder createSectionHeaderViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.adapter_item_section_header, parent, false);
        return new SectionHeaderViewHolder(view);
    }

    protected void bindSectionHeader(BaseSectionedViewHolder holder, int position) {
        if (holder instanceof SectionHeaderViewHolder) {
            SectionHeaderViewHolder header = (SectionHeaderViewHolder) holder;
            String title = (String) items.get(position);
            header.titleView.setText(title);
        }
    }

    protected abstract BaseSectionedViewHolder onCreateItemViewHolder(ViewGroup parent);

    protected abstract void onBindItemViewHolder(BaseSectionedViewHolder holder, int position);

    //region Sections

    private void clearSections() {
        sections = null;
        sectionPositions = null;
        itemSections = null;
    }

    /**
     * Example: items A, x, y, B, z give sections A, B, sectionPositions 0, 3 and itemSections 0,
     * 0, 0, 1, 1.
     */
    private void buildSections() {
        List<String> sectionList = new ArrayList<>();
        sectionPositions = new ArrayList<>();
        itemSections = new int[items.size()];

        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof String) {
                sectionList.add((String) item);
                sectionPositions.add(i);
            }
            // Records the latest header seen so far; items before any header get -1.
            itemSections[i] = sectionList.size() - 1;
        }

        sections = new String[sectionList.size()];
        sectionList.toArray(sections);
    }

    @Override
    public String[] getSections() {
        return sections;
    }

    @Override
    public int getPositionForSection(int section) {
        if (section >= 0 && sectionPositions != null && section < sectionPositions.size()) {
            return sectionPositions.get(section);
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns -1 before sections are built, for an empty list or for a negative position.
        // Positions past the end are clamped to the last entry, so with five items position 9
        // reads itemSections[4].
        if (itemSections == null || itemSections.length == 0 || position < 0) {
            return -1;
        }
        return itemSections[position > itemSections.length - 1 ? itemSections.length - 1 : position];
    }

    @Override
    public void updateHeaderView(StickyHeaderLayout stickyHeaderLayout, int position) {
        TextView headerText = (TextView) stickyHeaderLayout.findViewById(R.id.header_text_view);
        // Here position is a section index, not a list position, because it indexes getSections().
        headerText.setText(getSections()[position]);
    }
    //endregion

    public abstract static class BaseSectionedViewHolder extends RecyclerView.ViewHolder {
        public BaseSectionedViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class SectionHeaderViewHolder extends BaseSectionedViewHolder {
        TextView titleView;

        public SectionHeaderViewHolder(View itemView) {
            super(itemView);
            // The root view of the header layout is used directly as the title TextView.
            titleView = (TextView) itemView;
        }
    }
    //endregion
}
