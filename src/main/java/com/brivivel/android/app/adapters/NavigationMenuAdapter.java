package com.brivivel.android.app.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.navigation.AbstractNavigationViewHolder;
import com.brivivel.android.app.adapters.navigation.EventViewHolder;
import com.brivivel.android.app.adapters.navigation.FeatureViewHolder;
import com.brivivel.android.app.adapters.navigation.NavigationItem;
import com.brivivel.android.app.adapters.navigation.NavigationSection;
import com.brivivel.android.app.adapters.sections.action.ItemActionListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The drawer menu: the header view first, then each non-empty section in the order of its id, as a
 * section row followed by the section's features or events.
 */
public class NavigationMenuAdapter extends RecyclerView.Adapter<AbstractNavigationViewHolder> {

    private final View headerView;

    /**
     * Rows of each section by section id; an emptied section keeps an empty list.
     */
    private final Map<Integer, List<NavigationItem>> sections = new TreeMap<>();
    /**
     * The rows as shown. Only buildItems changes this list, rebuilding it from headerView and
     * sections.
     */
    private final List<NavigationItem> items = new ArrayList<>();

    private ItemActionListener<AbstractNavigationViewHolder, NavigationItem> itemActionListener;

    public NavigationMenuAdapter(View headerView) {
        this.headerView = headerView;
        // Before any section arrives, the list holds only the header row.
        buildItems();
    }

    public void setItemActionListener(ItemActionListener<AbstractNavigationViewHolder, NavigationItem> itemActionListener) {
        this.itemActionListener = itemActionListener;
        // Everything is rebound so the new listener's actions also reach rows already on screen.
        notifyDataSetChanged();
    }

    /**
     * Replaces the section's features or events; an empty list hides the section with its row.
     */
    public void updateItems(NavigationSection section, List<?> values) {
        List<NavigationItem> rows = new ArrayList<>();
        // Null and empty values both give an empty list, and that empty list still replaces the
        // section's earlier rows.
        if (values != null && !values.isEmpty()) {
            // The section's own row comes first, above its values.
            rows.add((NavigationItem) section.createSectionItem());
            for (Object value : values) {
                // Each value is tagged with its section's content type and id.
                rows.add(new NavigationItem(value, section.getContentType(), section.getId()));
            }
        }
        sections.put(section.getId(), rows);

        buildItems();
        notifyDataSetChanged();
    }

    private void buildItems() {
        items.clear();
        // The header always comes first, with section id -1, ahead of every section.
        items.add(new NavigationItem(headerView, NavigationItem.Type.HEADER, -1));
        for (List<NavigationItem> rows : sections.values()) {
            items.addAll(rows);
        }
        // The selection listener compares these positions, so they are set before any bind.
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setAdapterPosition(i);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType().getId();
    }

    @Override
    public AbstractNavigationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // This indexes values() with the type id from getItemViewType, so each Type's id must
        // equal its ordinal.
        switch (NavigationItem.Type.values()[viewType]) {
            case HEADER:
                // Inflated without a parent, the header has no layout params of its own yet.
                if (headerView.getLayoutParams() == null) {
                    headerView.setLayoutParams(new RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                // Every HEADER holder wraps the single headerView given to the constructor.
                return new HeaderViewHolder(headerView);
            case SECTION:
                return new SectionViewHolder(inflater.inflate(R.layout.adapter_item_navigation_section, parent, false));
            case EVENT:
                return new EventViewHolder(inflater.inflate(R.layout.adapter_item_navigation_event, parent, false));
            default:
                // Every type not listed above gets a feature row.
                return new FeatureViewHolder(inflater.inflate(R.layout.adapter_item_navigation_feature, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(AbstractNavigationViewHolder holder, int position) {
        NavigationItem item = items.get(position);
        holder.onBindData(item.get());
        // Actions come after the bind, so they override what the bind set on the same views.
        if (itemActionListener != null) {
            itemActionListener.addAction(holder, item);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The header row is the view given to the adapter, filled by its own helper.
     */
    static class HeaderViewHolder extends AbstractNavigationViewHolder<Object> {

        HeaderViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindData(Object data) {
        }
    }

    /**
     * The row above a section: a divider, a title, or both, as the section asks.
     */
    static class SectionViewHolder extends AbstractNavigationViewHolder<NavigationSection> {

        private final View dividerView;
        private final TextView titleView;

        SectionViewHolder(View itemView) {
            super(itemView);
            dividerView = itemView.findViewById(R.id.navigation_section_divider);
            titleView = (TextView) itemView.findViewById(R.id.navigation_section_title);
        }

        @Override
        public void onBindData(NavigationSection section) {
            // GONE rather than INVISIBLE, so a section without a divider takes no space for one.
            dividerView.setVisibility(section.isWithDivider() ? View.VISIBLE : View.GONE);
            // A title id of 0 means the section has no title, so the title view is hidden rather
            // than set.
            if (section.getTitleId() != 0) {
                titleView.setText(section.getTitleId());
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
            }
        }
    }
}
